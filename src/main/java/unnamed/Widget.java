package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen shown on the canvas. The pointer calls return true when the screen used the event.
 */
public interface Widget {

    void layout(ResourceLoader resources);

    void paint(Graphics g, int dx, int dy);

    boolean pointerPressed(int x, int y);

    boolean pointerReleased(int x, int y);

    void hide();
}
