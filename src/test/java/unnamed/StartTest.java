/*
 * Checks that after the MIDlet is ended, a fresh start puts the canvas's own menuScreen up as the
 * current screen.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTheMenuOnTheCanvas() throws Exception {
        Phone.start().handleAction(20);
        Phone.waitFor(Phone::destroyed);
        Phone.start();
        assertTrue(Phone.screen() instanceof MenuScreen);
        assertTrue(Phone.screen() == Phone.field(Phone.canvas, "menuScreen"));
    }
}
