/*
 * Runs one game. start resets score and lives and starts QuestionScreen, and updateFrame advances
 * it by QuizCanvas.deltaTime each frame. An answer tap sets busy, which blocks further answers and
 * makes paint draw the chosen and the correct button's images. After more than one second of busy,
 * reshuffle brings the next question. Action 15 from QuestionScreen stops the game and sends 2 to
 * the owner.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import com.am.celebrities_quiz.QuizCanvas;

/**
 * The game: a picture, four answer buttons below it and a pause button. After an answer the
 * screen stays busy for a second showing the colours, then the next question comes.
 */
public final class QuizScreen implements Widget, Screen {

    /**
     * Right answers in the game being played or just played.
     */
    static int rightAnswers;

    /**
     * 0 the pause button, 1 to 4 the answers.
     */
    public Sprite[] layers = new Sprite[5];

    public int selectedIndex;

    public int lives;

    public Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public boolean busy;

    private Screen owner;

    private int width, height;

    private QuestionScreen question;

    private boolean running, paused;

    /**
     * Seconds spent busy, summed from deltaTime and reset to 0 on each answer.
     */
    private float busyTime;

    public QuizScreen(Screen owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    public final void layout(ResourceLoader resources) {
        layers[0] = new Sprite(ImageUtil.createLabel(40, 30, "II", null, 0xffffff, 0x404040));
        layers[0].setPosition(2, 2);
        // a 2x2 grid of answers just above the banner bar
        int bottom = height - BannerManager.bannerHeight - 42;
        // With height 400 and a 37-high bar, bottom is 321. Answers 1 and 2 sit at y 279 and
        // answers 3 and 4 at y 321, ending 38 lower at 359, above the bar at 363.
        for (int i = 1; i < 5; i++) {
            layers[i] = new Sprite(ImageUtil.createLabel(110, 38, "", font, 0, 0xffffff));
            // Odd i goes left of centre and even i right, with a 6 px gap. On a width of 240, x is
            // 7 for answers 1 and 3 and 123 for answers 2 and 4.
            layers[i].setPosition(width / 2 + (i % 2 == 1 ? -113 : 3), bottom - (i < 3 ? 42 : 0));
        }
        question = new QuestionScreen(this, width, height);
        question.setLoader(resources);
        resources.loadText(1);
    }

    public final void start() {
        rightAnswers = 0;
        lives = 3;
        busy = false;
        paused = false;
        running = true;
        question.start();
    }

    public final void stop() {
        running = false;
        question.stop();
    }

    public final void pause() {
        paused = true;
    }

    public final void updateFrame() {
        if (!running || paused) {
            return;
        }
        // busyTime only adds up while busy, so it counts from the answer.
        if (busy && (busyTime += QuizCanvas.deltaTime) > 1) {
            busy = false;
            question.reshuffle();
        }
        question.update(QuizCanvas.deltaTime);
    }

    /**
     * 15: the game is over, the score screen follows.
     */
    public final void handleAction(int action) {
        if (action == 15) {
            stop();
            owner.handleAction(2);
        }
    }

    public final void paint(Graphics g, int dx, int dy) {
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        question.paintQuestion(g);
        for (int i = 0; i < layers.length; i++) {
            layers[i].paint(g);
        }
        if (busy) {
            paintButton(g, selectedIndex);
            paintButton(g, question.correctIndex);
        }
        if (paused) {
            g.setColor(0xffffff);
            g.drawString("PAUSED", width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    private void paintButton(Graphics g, int i) {
        g.drawImage(question.buttons[i], layers[i].getX(), layers[i].getY(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * While paused a tap only goes on. Answers are taken while not busy.
     */
    public final boolean pointerPressed(int x, int y) {
        if (!running) {
            return false;
        }
        // While paused, a tap anywhere only resumes the game, so it can't also answer or hit
        // pause.
        if (paused) {
            paused = false;
            return true;
        }
        if (hit(layers[0], x, y)) {
            owner.handleAction(1);
            return true;
        }
        // Because !busy is in the loop condition, no answer is taken during the one-second display
        // and the tap falls through to false.
        for (int i = 1; i < 5 && !busy; i++) {
            if (hit(layers[i], x, y)) {
                selectedIndex = i;
                // selectedIndex is set first, so it is in place when the answer is judged and when
                // paint draws the chosen button.
                if (question.isAnswerCorrect()) {
                    rightAnswers++;
                } else {
                    lives--;
                }
                busyTime = 0;
                busy = true;
                return true;
            }
        }
        return false;
    }

    /**
     * A hidden sprite is never hit, and the right and bottom edges of the box are exclusive.
     */
    private static boolean hit(Sprite s, int x, int y) {
        return s.isVisible() && x >= s.getX() && x < s.getX() + s.getWidth() && y >= s.getY() && y < s.getY() + s.getHeight();
    }

    public final boolean pointerReleased(int x, int y) {
        return false;
    }

    public final void hide() {
    }
}
