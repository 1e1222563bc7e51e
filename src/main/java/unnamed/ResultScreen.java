/*
 * Draws the help page: a black screen, an EXIT button at the top left that sends 12 to the owner,
 * and fixed lines of help text below it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The help page: how to play.
 */
public final class ResultScreen extends MenuBase {

    private static final String[] LINES = {
            "Who is in the picture?",
            "Tap the right name of the four.",
            "Green is right, red is wrong.",
            "Mode 1: 3 minutes, no mistakes.",
            "Mode 2: 3 minutes.",
            "Mode 3: 3 lives, no clock.",
            "II pauses the game."};

    private Screen owner;

    private int width, height;

    public ResultScreen(Screen owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    public final void layout(ResourceLoader resources) {
        addButton(owner, 12, "EXIT", 0, 2);
    }

    public final void paint(Graphics g, int dx, int dy) {
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        super.paint(g, dx, dy);
        g.setColor(0xffffff);
        for (int i = 0; i < LINES.length; i++) {
            // Lines start at y 60, below the 36-high button at y 2, and are spaced by the current
            // font's height.
            g.drawString(LINES[i], 10, 60 + i * g.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void hide() {
    }
}
