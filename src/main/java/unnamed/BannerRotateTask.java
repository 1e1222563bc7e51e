package unnamed;

import java.util.TimerTask;

/**
 * Once, after a banner's delay: the next banner is shown and its view recorded.
 */
final class BannerRotateTask extends TimerTask {

    private BannerManager manager;

    BannerRotateTask(BannerManager manager) {
        this.manager = manager;
    }

    public final void run() {
        BannerData bd = BannerData.getInstance();
        int count = bd.getCount();
        if (count > 0) {
            BannerManager.bannerIndex = (BannerManager.bannerIndex + 1) % count;
            manager.getStats().recordView(bd.getId(BannerManager.bannerIndex));
        }
        manager.clearRefreshTimer();
    }
}
