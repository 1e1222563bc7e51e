package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTheMenuOnTheCanvas() throws Exception {
        Phone.start();
        assertTrue(Phone.screen() instanceof MenuScreen);
        Phone.tap(120, 290);
        Phone.waitFor(Phone::destroyed);
        Phone.start();
        assertTrue(Phone.screen() instanceof MenuScreen);
    }
}
