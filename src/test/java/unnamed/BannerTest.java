/*
 * Tests the banner path through the Phone helper. loaded starts the app and waits until three
 * banners are in and no fetch runs. Each test then checks one behaviour through BannerData, Stats,
 * the server's printed request lines or the texts handed to platformRequest. Tests that change
 * shared statics restore them or wait until a fetch refills them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.app.ui.Message;

import com.am.celebrities_quiz.MainMID;

/**
 * Banners from the stand-in ad server (stubs/adserver/banners.txt: ids 1, 2, 3). The bar is 240x37
 * at y 363.
 */
public class BannerTest {

    /** What the MIDlet handed to platformRequest. */
    private static final List<String> opened = new CopyOnWriteArrayList<>();

    static {
        // Collects every message text, where the tests look for the link a tap opened.
        Message.addListener((level, title, text, error) -> opened.add(text));
    }

    private static BannerData data() {
        return BannerData.getInstance();
    }

    private static Stats stats() {
        return BannerManager.getInstance().getStats();
    }

    private static void serverPrints(String... parts) throws InterruptedException {
        // True only when a single server line contains every part.
        Phone.waitFor(() -> Phone.server.stream().anyMatch(line -> {
            for (String part : parts) {
                if (!line.contains(part)) {
                    return false;
                }
            }
            return true;
        }));
    }

    private static void loaded() throws Exception {
        Phone.start();
        Phone.waitFor(() -> data().getCount() == 3 && !BannerManager.bannerFetching);
    }

    @Test
    public void theBannersArriveAndTheFirstViewIsReported() throws Exception {
        loaded();
        assertEquals(240, data().getImage(0).getWidth());
        assertEquals(37, data().getImage(0).getHeight());
        // The first view of banner 1 is reported with company and title encoded, along with the
        // counts 1:1:0 from that view.
        serverPrints("request /4/2264/view id=1&company=Red%20Shop&title=Red%20shoes%20sale&stats=", "1:1:0;");
    }

    @Test
    public void theBannerChangesAfterItsDelay() throws Exception {
        loaded();
        int index = BannerManager.bannerIndex;
        Phone.waitFor(() -> BannerManager.bannerIndex != index);
    }

    @Test
    public void aTapOpensTheLinkAndCountsAClickOrThePromoWhileFetching() throws Exception {
        loaded();
        // Clearing first leaves the click from this tap as the only count.
        stats().clear();
        Phone.tap(120, 380);
        int id = data().getId(BannerManager.bannerIndex);
        assertTrue(stats().toString().contains(id + ":0:1;"));
        Phone.waitFor(() -> opened.stream().anyMatch(text -> text.endsWith(data().getUrl(BannerManager.bannerIndex))));
        assertTrue((Boolean) Phone.field(Phone.field(Phone.canvas, "gameLoop"), "paused"));

        // While a fetch runs, a tap counts a click under id 0 and opens the promo link instead of
        // the banner's.
        BannerManager.bannerFetching = true;
        Phone.tap(120, 380);
        BannerManager.bannerFetching = false;
        assertTrue(stats().toString().contains("0:0:1;"));
        Phone.waitFor(() -> opened.stream().anyMatch(text -> text.endsWith("http://promo.example/")));
        Phone.hideAndShow();
    }

    @Test
    public void countsSavedOnHideAreRestoredAndReportedAtTheNextStart() throws Exception {
        loaded();
        BannerManager manager = BannerManager.getInstance();
        stats().clear();
        stats().recordClick(3);
        Display.getDisplay(MainMID.getInstance()).setCurrent(new Form("other"));
        // Hiding the canvas behind another screen is expected to save the counts, and the wait
        // polls the store until id 3's click is there.
        Phone.waitFor(() -> new String(SavedData.readRecord("bannerstats")).contains("3:0:1;"));

        // A fresh BannerManager under product 77 reports the saved counts with its first request.
        // The old instance and product id are put back afterwards.
        Phone.set(BannerManager.class, null, "instance", null);
        BannerManager.create(MainMID.getInstance(), 77, 240, 400);
        serverPrints("request /4/77/get stats=", "3:0:1;");
        BannerManager.productId = 2264;
        Phone.set(BannerManager.class, null, "instance", manager);
        Phone.hideAndShow();
    }

    @Test
    public void withTheServerDownThePlaceholderShowsAndALaterShowFetchesAgain() throws Exception {
        loaded();
        String port = System.getProperty("http.proxyPort");
        // An empty BannerData plus proxy port 1 makes the next fetch fail, so the set stays empty
        // and paint falls back to the placeholder.
        Phone.set(BannerData.class, null, "instance", new BannerData());
        System.setProperty("http.proxyPort", "1");
        BannerManager.getInstance().showNextBanner();
        Phone.waitFor(() -> !BannerManager.bannerRequested);
        assertEquals(0, data().getCount());
        Phone.canvas.paint(Image.createImage(240, 400).getGraphics());
        System.setProperty("http.proxyPort", port);
        Phone.waitFor(() -> data().getCount() == 3);
    }
}
