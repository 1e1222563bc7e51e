/*
 * Loads shared resources from the application jar: the background image, loaded once, and the name
 * list, stored as one Vector entry per line of the text file. The text is read character by
 * character with a custom line reader.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ResourceLoader {

    /**
     * Static, so once any instance has tried the load, every other instance skips it and keeps a
     * null background.
     */
    private static boolean loaded = false;
    public Image background = null;
    public Vector lines = new Vector();

    public final void loadBackground() {
        if (!loaded) {
            try {
                background = Image.createImage("/fon/bg.jpg");
            } catch (IOException ex) {
                System.out.println("Resources, image not load");
                ex.printStackTrace();
            }
            // Set even when loading fails, so a missing image is not retried.
            loaded = true;
        }
    }

    public final void loadText(int level) {
        // Skipped when lines already hold entries, so repeated calls do not duplicate names.
        if (lines.isEmpty()) {
            try {
                String result;

                Reader r = new InputStreamReader(getClass().getResourceAsStream("/text/en.txt"));

                while ((result = readLine(r)) != null) {
                    // Each stored name keeps a trailing newline.
                    lines.addElement(result + '\n');
                    System.out.println(" line text " + result);
                }
                    System.out.println("Size is"+lines.size());
              
                r.close();
            } catch (IOException ex) {
                System.out.println("Text are not load");
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns null only when the stream ends before any character is read. A last line with no
     * newline is still returned, and an empty line gives an empty string. Carriage returns are
     * dropped, so files with CRLF line ends read the same as files with LF.
     */
    private static String readLine(Reader r) throws IOException {
        int ch = r.read();
        if (ch == -1)
            return null;

        StringBuffer strBuf = new StringBuffer("");
        while (ch != -1 && ch != '\n') {
            if(ch!='\r'){
            // map single-byte Cyrillic codes to their Unicode range
            if (ch >= 192 && ch <= 255)
                ch = ch + 848;
            strBuf.append((char) ch);
        }
            ch = r.read();
        }

        return strBuf.toString();
    }
}
