/*
 * Plays quiz games through the UI. Each game is started by tapping PLAY and then a mode button,
 * and questions are answered by tapping the answer layers. The tests check how questions are
 * built, how scoring and lives work, the timer and pause, and how each mode ends on the score
 * screen. The play and answer helpers keep the current QuizScreen and its QuestionScreen in
 * fields, and answer waits until the quiz is no longer busy before each tap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/**
 * Games started from the mode screen, answered by taps on the answer layers.
 */
public class QuizTest {

    private QuizScreen quiz;

    private QuestionScreen question;

    /**
     * y 70 hits PLAY, and the mode buttons follow at y 70, 150 and 230.
     */
    private void play(int mode) throws Exception {
        Phone.start();
        Phone.tap(120, 70);
        Phone.tap(120, 70 + (mode - 1) * 80);
        quiz = (QuizScreen) Phone.screen();
        question = (QuestionScreen) Phone.field(quiz, "question");
    }

    private void answer(boolean right) throws Exception {
        Phone.waitFor(() -> !quiz.busy);
        // Adding one with wrap-around always gives a wrong index in 1 to 4; for example, correct 4
        // becomes 1 and correct 2 becomes 3.
        int i = right ? question.correctIndex : question.correctIndex % 4 + 1;
        Sprite layer = quiz.layers[i];
        // The tap lands 5 px inside the layer's top-left corner.
        Phone.tap(layer.getX() + 5, layer.getY() + 5);
        assertEquals(i, quiz.selectedIndex);
    }

    private int secondsLeft() {
        return (Integer) Phone.field(question, "secondsLeft");
    }

    @Test
    public void aGameShowsAPictureWithTheRightNameAmongFourAndTheClockOrLives() throws Exception {
        play(1);
        assertNotNull(Phone.field(question, "picture"));
        Vector names = ((ResourceLoader) Phone.field(question, "loader")).lines;
        // The loaded name list has 88 entries, so answerIndex must lie in 0 to 87.
        assertEquals(88, names.size());
        int index = (Integer) Phone.field(question, "answerIndex");
        assertTrue(question.correctIndex >= 1 && question.correctIndex <= 4);
        assertTrue(index >= 0 && index < 88);
        for (int i = 1; i < 5; i++) {
            assertTrue(quiz.layers[i].isVisible());
            assertEquals(i == question.correctIndex, isRightLabel(i, question));
        }
        // the three wrong names differ, question after question
        Phone.tap(10, 10);
        for (int n = 0; n < 200; n++) {
            question.reshuffle();
            for (int i = 1; i < 5; i++) {
                for (int j = 1; j < i; j++) {
                    // Comparing button pixels checks that all four labels differ on every
                    // reshuffle.
                    assertFalse(Arrays.equals(pixels(question.buttons[i]), pixels(question.buttons[j])));
                }
            }
        }
        // A second tap resumes; the three-argument assertEquals compares as doubles, so 180 within
        // 1 second passes.
        Phone.tap(10, 10);
        assertEquals(180, secondsLeft(), 1);
        Phone.waitFor(() -> secondsLeft() < 179);
        play(3);
        assertEquals(3, quiz.lives);
    }

    private static int[] pixels(Image image) {
        // The button images must cover at least 110x38 pixels, or getRGB throws.
        int[] pixels = new int[110 * 38];
        image.getRGB(pixels, 0, 110, 0, 0, 110, 38);
        return pixels;
    }

    /** The right answer's colour label is green, the others red. */
    private static boolean isRightLabel(int i, QuestionScreen question) {
        // The mask drops alpha, so only the top-left pixel's RGB is compared with pure green.
        return (pixels(question.buttons[i])[0] & 0xffffff) == 0x00ff00;
    }

    @Test
    public void aRightAnswerCountsAndAWrongOneCostsALifeThenTheNextQuestionComes() throws Exception {
        play(3);
        Object picture = Phone.field(question, "picture");
        answer(true);
        // rightAnswers is static; a fresh game must begin it at 0 for this count to equal 1.
        assertEquals(1, QuizScreen.rightAnswers);
        assertTrue(quiz.busy);
        Phone.waitFor(() -> !quiz.busy);
        // Once busy clears, a new picture shows that the next question has been loaded.
        assertNotSame(picture, Phone.field(question, "picture"));
        answer(false);
        assertEquals(2, quiz.lives);
        assertEquals(1, QuizScreen.rightAnswers);
        assertTrue(quiz.busy);
    }

    @Test
    public void theGameEndsOnTheScoreScreenByTheRulesOfItsMode() throws Exception {
        play(1);
        // In mode 1, one wrong answer ends the game, and the single right answer is kept.
        answer(true);
        answer(false);
        Phone.waitFor(() -> Phone.screen() instanceof ScoreScreen);
        assertEquals(1, QuizScreen.rightAnswers);

        play(3);
        // Mode 3 starts with 3 lives, so three wrong answers end it.
        for (int i = 0; i < 3; i++) {
            answer(false);
        }
        Phone.waitFor(() -> Phone.screen() instanceof ScoreScreen);

        for (int mode = 1; mode <= 2; mode++) {
            play(mode);
            // With 1 second left in the timed modes 1 and 2, the next tick should run out the
            // clock.
            Phone.set(QuestionScreen.class, question, "secondsLeft", 1);
            Phone.waitFor(() -> Phone.screen() instanceof ScoreScreen);
        }
    }

    @Test
    public void thePauseButtonStopsTheClockUntilTheNextTap() throws Exception {
        play(2);
        Phone.tap(10, 10);
        assertTrue((Boolean) Phone.field(quiz, "paused"));
        int seconds = secondsLeft();
        // After 1.5 seconds, a running clock would have dropped at least once.
        Thread.sleep(1500);
        assertEquals(seconds, secondsLeft());
        // Any tap resumes; the tap here lands mid-screen.
        Phone.tap(120, 200);
        Phone.waitFor(() -> secondsLeft() < seconds);
    }

    @Test
    public void backOrHidingDuringAGameEndsOnTheScoreScreenAndAgainPlaysOn() throws Exception {
        play(2);
        Phone.back();
        // The score screen appears at once, and the game's running flag is cleared.
        assertTrue(Phone.screen() instanceof ScoreScreen);
        assertFalse((Boolean) Phone.field(quiz, "running"));

        play(2);
        answer(true);
        Phone.hideAndShow();
        assertTrue(Phone.screen() instanceof ScoreScreen);
        assertEquals(1, QuizScreen.rightAnswers);
        // y 160 hits the score screen's play-again button, which reuses the same QuizScreen and
        // resets the count.
        Phone.tap(120, 160);
        assertSame(quiz, Phone.screen());
        assertEquals(0, QuizScreen.rightAnswers);
        assertTrue((Boolean) Phone.field(quiz, "running"));
    }
}
