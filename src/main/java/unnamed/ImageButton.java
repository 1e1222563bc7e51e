package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A button drawn as an image. Its action runs when a press inside it is released inside it.
 */
public final class ImageButton extends Panel {

    Image image;

    private Runnable action;

    public ImageButton(Image image, Runnable action) {
        this.image = image;
        this.action = action;
        width = image.getWidth();
        height = image.getHeight();
    }

    public final boolean pressAt(int x, int y) {
        return pointerPressed(x, y);
    }

    public final boolean releaseAt(int x, int y) {
        if (pointerReleased(x, y)) {
            action.run();
            return true;
        }
        return false;
    }
}
