/*
 * Keeps an ordered list of ImageButtons with their positions and draws them in order, offset by dx
 * and dy. Every pointer event goes to all of them. Subclasses add buttons in layout through
 * addButton, whose action sends a fixed code to the owning Screen. The screen size is static,
 * shared by all subclasses and set through setScreenSize.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the menu-like screens: it draws the added buttons and hands them the pointer events.
 */
public abstract class MenuBase implements Widget {

    /**
     * These are shared by every menu screen and stay zero until setScreenSize is called.
     */
    protected static int screenWidth, screenHeight;

    private Vector buttons = new Vector();

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    protected final void addWidget(ImageButton button, int x, int y) {
        button.x = x;
        button.y = y;
        buttons.addElement(button);
    }

    /**
     * Adds a 120x36 button at x, y that sends code to owner.
     */
    protected final ImageButton addButton(final Screen owner, final int code, String text, int x, int y) {
        ImageButton button = new ImageButton(label(text), new Runnable() {
            public void run() {
                owner.handleAction(code);
            }
        });
        addWidget(button, x, y);
        return button;
    }

    protected static Image label(String text) {
        return ImageUtil.createLabel(120, 36, text, null, 0xffffff, 0x404040);
    }

    /**
     * The sound button's label as Settings has it.
     */
    protected static String soundLabel() {
        return Settings.isSoundOn() ? "SOUND ON" : "SOUND OFF";
    }

    public void paint(Graphics g, int dx, int dy) {
        for (int i = 0; i < buttons.size(); i++) {
            ImageButton button = (ImageButton) buttons.elementAt(i);
            g.drawImage(button.image, dx + button.x, dy + button.y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public boolean pointerPressed(int x, int y) {
        boolean used = false;
        for (int i = 0; i < buttons.size(); i++) {
            // Every button sees the press, not just the first one hit, so a button the press
            // misses has its pressed flag reset. The result is true if any button took the press.
            used |= ((ImageButton) buttons.elementAt(i)).pressAt(x, y);
        }
        return used;
    }

    public boolean pointerReleased(int x, int y) {
        boolean used = false;
        for (int i = 0; i < buttons.size(); i++) {
            used |= ((ImageButton) buttons.elementAt(i)).releaseAt(x, y);
        }
        return used;
    }
}
