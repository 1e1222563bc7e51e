package unnamed;

import java.util.TimerTask;

/**
 * Every 20 s: makes a loaded set ready again, so that rotateBanner schedules the next banner.
 */
final class BannerRefreshTask extends TimerTask {

    private BannerManager manager;

    BannerRefreshTask(BannerManager manager) {
        this.manager = manager;
    }

    public final void run() {
        BannerData bd = BannerData.getInstance();
        if (bd.getCount() > 0) {
            bd.setReady(true);
        }
        manager.rotateBanner();
    }
}
