package unnamed;

/**
 * A rectangle that takes taps: a press inside it, released inside it, is a tap.
 */
public abstract class Panel {

    int x, y, width, height;

    private boolean pressed;

    public boolean pointerPressed(int px, int py) {
        pressed = px >= x && px < x + width && py >= y && py < y + height;
        return pressed;
    }

    public boolean pointerReleased(int px, int py) {
        boolean tapped = pressed && pointerPressed(px, py);
        pressed = false;
        return tapped;
    }
}
