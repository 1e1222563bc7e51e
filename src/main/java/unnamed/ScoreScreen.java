/*
 * Shows QuizScreen.rightAnswers as the score, with AGAIN, MENU and sound buttons that send 4, 12
 * and 21 to the owner. hide relabels the sound button from Settings.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The score of the game just played, and buttons AGAIN, MENU and SOUND.
 */
public final class ScoreScreen extends MenuBase {

    private Screen owner;

    private int width, height;

    private ImageButton soundButton;

    public ScoreScreen(Screen owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    public final void layout(ResourceLoader resources) {
        int x = (width - 120) / 2;
        addButton(owner, 4, "AGAIN", x, 150);
        addButton(owner, 12, "MENU", x, 200);
        soundButton = addButton(owner, 21, soundLabel(), x, 250);
    }

    public final void paint(Graphics g, int dx, int dy) {
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        g.setColor(0xffffff);
        // rightAnswers is static, so the last game's score is still readable here after QuizScreen
        // has stopped.
        g.drawString("Score: " + QuizScreen.rightAnswers, width / 2, 80, Graphics.TOP | Graphics.HCENTER);
        super.paint(g, dx, dy);
    }

    /**
     * Redraws the sound button from Settings.
     */
    public final void hide() {
        soundButton.image = label(soundLabel());
    }
}
