/*
 * Runs one fetch of the banner set. It reports the counts with the request, splits the answer into
 * lines and fields, then fetches and scales each banner's image. The whole set goes into
 * BannerData only when at least one banner survives. BannerManager.bannerFetching is true for the
 * whole fetch, and the finally lowers it and bannerRequested whether the fetch worked or failed.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Fetches the banner set: one line a banner, "id|company|title|link|delay|image-url". Each image
 * is fetched and scaled to the banner bar. A failed fetch keeps the old set.
 */
final class BannerFetcher {

    private TextBank fetcher;

    BannerFetcher(TextBank fetcher, Stats stats) {
        this.fetcher = fetcher;
    }

    final void fetch(String url) {
        BannerManager.bannerFetching = true;
        try {
            byte[] answer = fetcher.report(url + "?");
            if (answer == null) {
                return;
            }
            String[] lines = TextBank.split(new String(answer, "UTF-8"), '\n');
            Vector banners = new Vector();
            Vector images = new Vector();
            for (int i = 0; i < lines.length; i++) {
                String[] fields = TextBank.split(lines[i].trim(), '|');
                // A line with other than six fields, or whose image can't be fetched, is dropped.
                // This keeps banners and images index-aligned.
                byte[] image = fields.length == 6 ? fetcher.get(fields[5]) : null;
                if (image != null) {
                    banners.addElement(fields);
                    images.addElement(BannerManager.scaleImage(Image.createImage(image, 0, image.length),
                            BannerManager.width, BannerManager.bannerHeight));
                }
            }
            if (!banners.isEmpty()) {
                BannerData.getInstance().setBanners(banners, images);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            BannerManager.bannerFetching = false;
            BannerManager.bannerRequested = false;
        }
    }
}
