package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The banner set last fetched, and whether a view of it is due.
 */
public final class BannerData {

    private static BannerData instance = new BannerData();

    private Vector banners = new Vector();

    private Vector images = new Vector();

    private boolean ready;

    public static BannerData getInstance() {
        return instance;
    }

    /**
     * Replaces the set: for each banner its fields and its image. The set is then ready.
     */
    final synchronized void setBanners(Vector banners, Vector images) {
        this.banners = banners;
        this.images = images;
        ready = true;
    }

    public final synchronized int getCount() {
        return banners.size();
    }

    private synchronized String field(int i, int field) {
        return ((String[]) banners.elementAt(i))[field];
    }

    public final int getId(int i) {
        return Integer.parseInt(field(i, 0));
    }

    public final String getCompany(int i) {
        return field(i, 1);
    }

    public final String getTitle(int i) {
        return field(i, 2);
    }

    public final String getUrl(int i) {
        return field(i, 3);
    }

    public final int getDelay(int i) {
        return Integer.parseInt(field(i, 4));
    }

    /**
     * The image of banner i, or null when there is none.
     */
    public final synchronized Image getImage(int i) {
        return i < images.size() ? (Image) images.elementAt(i) : null;
    }

    public final synchronized boolean isReady() {
        return ready;
    }

    public final synchronized void setReady(boolean ready) {
        this.ready = ready;
    }
}
