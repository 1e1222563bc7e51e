/*
 * Runs one question round for QuizScreen. start resets a three minute countdown, picks a random
 * picture and fills answer layers 1 to 4 with one correct name and three distinct wrong ones.
 * update, called with the frame time, counts the clock down and passes action 15 to QuizScreen
 * when the current mode's end condition is met. paintQuestion draws the clock or the lives, then
 * the picture. setLoader must be called before start, because the names come from the loader's
 * lines, and QuizScreen's layers must already be laid out, because the picture height is read from
 * layer 1.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class QuestionScreen {

    private QuizScreen quizScreen;

    private ResourceLoader loader;

    private int width, height, picHeight;

    private Image picture;

    private int answerIndex;
    public int correctIndex;

    /**
     * Index 0 is never filled. Slots 1 to 4 match the answer layers, with the correct name drawn
     * in green and the others in red, while the layers themselves get white labels.
     */
    public Image[] buttons = new Image[5];

    private Random random = new Random();

    private boolean running = false;

    private int elapsedTicks = 0;

    /**
     * Static, so every instance shares the chosen mode: modes 1 and 2 show a clock and mode 3
     * shows lives.
     */
    public static int mode = 1;

    private int secondsLeft;
    private float secondAccumulator = 0;

    public QuestionScreen(QuizScreen quizScreen, int width, int height) {
        this.quizScreen = quizScreen;
        this.width = width;
        this.height = height;
    }

    public final void setLoader(ResourceLoader loader) {
        this.loader = loader;
    }

    public final void start() {
        secondsLeft = 3 * 60;

        running = true;
        elapsedTicks = 0;

        // The picture gets the space above the first answer layer, less 30 pixels.
        picHeight = quizScreen.layers[1].getY() - 30;
        System.out.println("a_H" + picHeight);

        // Picture files and name lines share one index, so picture N is answered by line N; the
        // index runs from 0 to 87.
        answerIndex = random.nextInt(88);
        loadQuestion(answerIndex);

        for (int i = 1; i < 5; i++)
            quizScreen.layers[i].setVisible(true);
    }

    public final void reshuffle() {
        if (running) {
            answerIndex = random.nextInt(88);
            loadQuestion(answerIndex);
        }
    }

    public final boolean isAnswerCorrect() {
        // Returns false once the round is stopped, so an answer that arrives after the round ends
        // never counts.
        return running && quizScreen.selectedIndex == correctIndex;
    }

    public final void stop() {
        running = false;
    }

    public final void paintQuestion(Graphics g) {
        if (!running) return;

        if (mode == 1 | mode == 2) {
            g.setColor(0xffffff);

            // With 65 seconds left the clock shows 1:05, and with 180 it shows 3:00.
            int sec = secondsLeft % 60;
            int min = (secondsLeft / 60) % 60;

            String sStr = sec < 10 ? "0" : "";

            g.drawString(Integer.toString(min) + ":" + sStr + Integer.toString(sec), width / 2, 2, Graphics.TOP | Graphics.HCENTER);
        }

        if (mode == 3) {
            g.setColor(0xffffff);
            g.drawString("Lives: " + Integer.toString(quizScreen.lives), width - 2, 2, Graphics.TOP | Graphics.RIGHT);
        }

        // The picture is centred horizontally, 50 pixels above the vertical centre.
        g.drawRegion(picture, 0, 0, picture.getWidth(), picture.getHeight(), 0, width / 2, height / 2 - 20 - 30, Graphics.VCENTER | Graphics.HCENTER);
    }

    public static void setMode(int mode) {
        QuestionScreen.mode = mode;
    }

    public final void update(float deltaTime) {
        // Counts frames up to 51 and then holds.
        if (elapsedTicks < 51)
            elapsedTicks++;

        secondAccumulator += deltaTime;
        // Whatever exceeds one second is dropped when the counter resets, so the clock ticks
        // slightly slower than real time.
        if (secondAccumulator > 1) {
            secondsLeft--;
            secondAccumulator = 0;
        }

        switch (mode) {
            case 1:
                // Mode 1 ends on time out or when lives reach 2, mode 2 only on time out, and mode
                // 3 when lives reach 0.
                if (quizScreen.lives == 2 | secondsLeft == 0) {
                    quizScreen.handleAction(15);
                    return;
                }
                break;
            case 2:
                if (secondsLeft == 0) {
                    quizScreen.handleAction(15);
                    return;
                }
                break;
            case 3:
                if (quizScreen.lives == 0)
                    quizScreen.handleAction(15);
                break;
            default:
                break;
        }
    }

    private void loadQuestion(int index) {
        Image source = ImageUtil.loadImage("/level_1/pic (" + index + ").png");

        // Pictures only shrink: one 400 high with picHeight 200 is scaled by 0.5, and one shorter
        // than picHeight keeps its size.
        float scale = (float)picHeight / source.getHeight();

        if (scale > 1) scale = 1;

        this.picture = ImageUtil.resize(source, scale);

        // Places the correct name in a random slot from 1 to 4.
        correctIndex = 1+random.nextInt(4);
        buttons[correctIndex] = ImageUtil.createLabel(110, 38, (String) loader.lines.elementAt(index), quizScreen.font, 0, 0xff00);
        quizScreen.layers[correctIndex].setImage(ImageUtil.createLabel(110, 38, (String) loader.lines.elementAt(index), quizScreen.font, 0, 0xffffff),110,38);
        
        // Commas delimit the used indexes so that a search for 1 cannot match 12: after index 12
        // the string is ",12," and ",1," is not found in it.
        String picked = "," + index + ",";
        for (int i = 1; i < quizScreen.layers.length; i++) {
            if (i != correctIndex) {
                int random_index;
                // Picks a name not shown yet. It needs at least four lines, or this loop never
                // ends.
                while (picked.indexOf("," + (random_index = random.nextInt(loader.lines.size())) + ",") >= 0) { }
                picked += random_index + ",";

                buttons[i] = ImageUtil.createLabel(110, 38, (String) loader.lines.elementAt(random_index), quizScreen.font, 0, 0xff0000);
                quizScreen.layers[i].setImage(ImageUtil.createLabel(110, 38, (String) loader.lines.elementAt(random_index), quizScreen.font, 0, 0xffffff),110,38);
            }
        }
    }
}
