/*
 * Shared harness for the tests: it launches the ad server once per JVM as a child java process,
 * routes HTTP to it through the proxy properties, boots the MIDlet in the headless emulator and
 * keeps the resulting QuizCanvas in a static field. Every helper works on that canvas, so start
 * has to run before tap, back, screen or hideAndShow. Private fields are read and written by
 * reflection, and waitFor polls until emulator state such as a new MIDlet or a displayable switch
 * shows up.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.am.celebrities_quiz.MainMID;
import com.am.celebrities_quiz.QuizCanvas;

/**
 * Starts the stand-in ad server and the MIDlet in the headless emulator, 240x400, with the HTTP
 * proxy pointed at the server, as the README's start command does.
 */
final class Phone {

    /** What the ad server printed. */
    static final List<String> server = new CopyOnWriteArrayList<>();

    /**
     * Replaced on each fresh launch; helpers read it without locking.
     */
    static QuizCanvas canvas;

    /** The MIDlet running, on the menu; a new one when the last was destroyed. */
    static synchronized QuizCanvas start() throws Exception {
        // A live MIDlet is reused and action 12 is sent to it instead of relaunching.
        if (canvas != null && !destroyed()) {
            canvas.handleAction(12);
            return canvas;
        }
        // The list stays empty only until the server's first output line, so the server is started
        // at most once.
        if (server.isEmpty()) {
            int port;
            // Binding port 0 picks a free port; the socket closes right away so the server can
            // bind the same port.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "stubs/adserver/AdServer.java", "" + port).redirectErrorStream(true).start();
            // The hook stops the server process when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // A background thread copies each output line into the list, which is why it is a
            // CopyOnWriteArrayList.
            new Thread(() -> out.lines().forEach(server::add)).start();
            waitFor(() -> !server.isEmpty());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + port);
        }
        // The previous instance is kept so the wait below can tell when Headless has created a new
        // MIDlet.
        MainMID old = MainMID.getInstance();
        Headless.main(new String[] {"--resizableDevice", "240", "400", "--appclassloader", "system",
                "com.am.celebrities_quiz.MainMID", "--propertiesjad", "src/main/jad/MANIFEST.MF"});
        // The emulator comes up on other threads; the cast below needs a current displayable.
        waitFor(() -> MainMID.getInstance() != old && Display.getDisplay(MainMID.getInstance()).getCurrent() != null);
        canvas = (QuizCanvas) Display.getDisplay(MainMID.getInstance()).getCurrent();
        waitFor(() -> screen() != null);
        return canvas;
    }

    static boolean destroyed() {
        // Once the MIDlet is destroyed, the bridge's current MIDlet no longer matches MainMID's
        // instance.
        return MIDletBridge.getCurrentMIDlet() != MainMID.getInstance();
    }

    static Object screen() {
        return field(canvas, "currentScreen");
    }

    /**
     * Only fields declared on the owner's own class are found, not inherited ones; a lookup
     * failure becomes an AssertionError so the test fails.
     */
    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * The declaring class is passed explicitly and owner may be null, which lets static fields
     * such as Settings.instance be cleared.
     */
    static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    static void tap(int x, int y) {
        // A press and a release at the same point make one tap.
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    /** The Back command, as the phone's Back key gives it. */
    static void back() {
        canvas.commandAction((Command) field(canvas, "backCommand"), canvas);
    }

    /** Another displayable over the canvas, then the canvas again: hideNotify, then showNotify. */
    static void hideAndShow() throws InterruptedException {
        Display display = Display.getDisplay(MainMID.getInstance());
        Form form = new Form("other");
        display.setCurrent(form);
        waitFor(() -> display.getCurrent() == form);
        display.setCurrent(canvas);
        waitFor(() -> display.getCurrent() == canvas);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 polls 100 ms apart give about 30 seconds before the final check fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
