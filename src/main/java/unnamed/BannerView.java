/*
 * Draws the banner bar at BannerManager's width and bannerHeight, placed from the alignment and
 * position strings. Each paint reads the current banner's image from BannerData by
 * BannerManager.bannerIndex.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The banner bar: the current banner, or the placeholder before any banner came.
 */
public final class BannerView extends Panel {

    private Image placeholder;

    public BannerView(Image image, int dimension, String alignment, String position, int viewWidth, int viewHeight) {
        placeholder = image;
        width = BannerManager.width;
        height = BannerManager.bannerHeight;
        x = alignment.equals("center") ? (viewWidth - width) / 2 : 0;
        // Any alignment but "center" means the left edge, and any position but "bottom" means the
        // top. For example, a 400-high view with a 37-high bar at "bottom" gives y 363.
        y = position.equals("bottom") ? viewHeight - height : 0;
    }

    public final void paint(Graphics g) {
        Image image = BannerData.getInstance().getImage(BannerManager.bannerIndex);
        g.setColor(0x202020);
        g.fillRect(x, y, width, height);
        g.drawImage(image == null ? placeholder : image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
