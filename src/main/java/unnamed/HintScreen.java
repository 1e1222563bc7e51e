/*
 * Lays out an EXIT button and one mode button per hint. A mode button stores its mode in
 * QuestionScreen and then sends action 3 to the owner. Paint draws each hint under its button.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The choice of game mode before a game, each mode with a hint of its rule.
 */
public final class HintScreen extends MenuBase {

    private static final String[] HINTS = {
            "3 minutes, one mistake ends it",
            "3 minutes",
            "3 lives, no clock"};

    private Screen owner;

    public HintScreen(Screen owner) {
        this.owner = owner;
    }

    public final void layout(ResourceLoader resources) {
        addButton(owner, 12, "EXIT", 0, 2);
        for (int i = 0; i < HINTS.length; i++) {
            // A fresh final on each pass lets each listener keep its own mode, 1 to 3.
            final int mode = i + 1;
            addWidget(new ImageButton(label("MODE " + mode), new Runnable() {
                public void run() {
                    QuestionScreen.setMode(mode);
                    owner.handleAction(3);
                }
            }), (screenWidth - 120) / 2, 60 + i * 80);
        }
    }

    public final void paint(Graphics g, int dx, int dy) {
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        super.paint(g, dx, dy);
        g.setColor(0xffffff);
        for (int i = 0; i < HINTS.length; i++) {
            // Hint i is drawn at y 100 + 80i, which is 4 below the bottom of the 36-high button i
            // at 60 + 80i.
            g.drawString(HINTS[i], screenWidth / 2, 100 + i * 80, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public final void hide() {
    }
}
