/*
 * Drives the menu of the running MIDlet through Phone by tapping inside the button rectangles
 * given in the class comment, then checks which screen object the canvas holds. Each test begins
 * with Phone.start, which hands back a MIDlet on the menu and launches a new one if the last was
 * destroyed, so the tests don't depend on their order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Menu buttons, 120x36 at x 60: PLAY y 60, HELP 110, ABOUT 160, SOUND 210, EXIT 260. EXIT of the
 * other screens at the top left.
 */
public class MenuTest {

    @Test
    public void aboutShowsTheMidletAttributesAndExitReturnsToTheMenu() throws Exception {
        Phone.start();
        // y 170 falls in ABOUT's 160 to 196 band.
        Phone.tap(120, 170);
        Object about = Phone.screen();
        assertTrue(about instanceof AboutScreen);
        // The expected strings match attributes of the MANIFEST.MF that Phone.start passes to the
        // emulator as its jad properties.
        assertEquals("Celebrities Quiz", Phone.field(about, "appName"));
        assertEquals(" v 1.0", Phone.field(about, "appVersion"));
        assertEquals("Developer: AM Studio", Phone.field(about, "developerLine"));
        // The top-left point hits the EXIT button that the non-menu screens carry.
        Phone.tap(20, 15);
        assertTrue(Phone.screen() instanceof MenuScreen);
    }

    @Test
    public void helpShowsTheHelpPageAndExitReturnsToTheMenu() throws Exception {
        Phone.start();
        // y 120 hits HELP, and the help page is shown by a ResultScreen.
        Phone.tap(120, 120);
        assertTrue(Phone.screen() instanceof ResultScreen);
        Phone.tap(20, 15);
        assertTrue(Phone.screen() instanceof MenuScreen);
    }

    @Test
    public void playShowsTheModesAndAModeStartsAGameInIt() throws Exception {
        for (int mode = 1; mode <= 3; mode++) {
            Phone.start();
            Phone.tap(120, 70);
            assertTrue(Phone.screen() instanceof HintScreen);
            // The mode buttons are 80 apart, so modes 1, 2 and 3 are tapped at y 70, 150 and 230.
            Phone.tap(120, 70 + (mode - 1) * 80);
            assertTrue(Phone.screen() instanceof QuizScreen);
            // mode is static on QuestionScreen, so the chosen mode is read from the class rather
            // than from the screen.
            assertEquals(mode, QuestionScreen.mode);
            assertTrue((Boolean) Phone.field(Phone.screen(), "running"));
        }
    }

    @Test
    public void soundFlipsOnMenuAndScoreScreenAndIsSavedWhenTheCanvasHides() throws Exception {
        Phone.start();
        // The starting flag is recorded so the test holds whichever value the saved settings begin
        // with.
        boolean on = Settings.isSoundOn();
        ImageButton sound = (ImageButton) Phone.field(Phone.screen(), "soundButton");
        Object label = sound.image;
        // y 220 hits SOUND; the button's image must be replaced, not just the flag flipped.
        Phone.tap(120, 220);
        assertEquals(!on, Settings.isSoundOn());
        assertNotSame(label, sound.image);
        Phone.hideAndShow();
        // Byte 0 of the "settings" record holds the new flag as 1 or 0, written only once the
        // canvas is hidden.
        assertEquals(on ? 0 : 1, SavedData.readRecord("settings")[0]);

        // The test name calls the screen after action 2 the score screen, which has its own sound
        // button at y 260.
        Phone.canvas.handleAction(2);
        sound = (ImageButton) Phone.field(Phone.screen(), "soundButton");
        label = sound.image;
        Phone.tap(120, 260);
        assertEquals(on, Settings.isSoundOn());
        assertNotSame(label, sound.image);
        Phone.hideAndShow();
        assertEquals(on ? 1 : 0, SavedData.readRecord("settings")[0]);

        // the next start reads the flag back
        Settings.setSoundOn(!on);
        Phone.set(Settings.class, null, "instance", null);
        Settings.getInstance();
        assertEquals(on, Settings.isSoundOn());
    }

    @Test
    public void exitAndBackEndTheMidletButBackOnTheScoreScreenGoesToTheMenu() throws Exception {
        // The first code ends with a tap on the menu's EXIT at y 270, and the others end with
        // Back; each must destroy the MIDlet.
        int[] codes = {20, 12, 10, 13, 11};
        for (int i = 0; i < codes.length; i++) {
            Phone.start();
            Phone.canvas.handleAction(codes[i]);
            if (i == 0) {
                Phone.tap(120, 270);
            } else {
                Phone.back();
            }
            Phone.waitFor(Phone::destroyed);
        }
        Phone.start();
        // On the screen reached by action 2, Back returns to the menu rather than ending the
        // MIDlet.
        Phone.canvas.handleAction(2);
        Phone.back();
        assertFalse(Phone.destroyed());
        assertTrue(Phone.screen() instanceof MenuScreen);
    }
}
