package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The main menu, shown first: the background and buttons PLAY, HELP, ABOUT, SOUND and EXIT.
 */
public final class MenuScreen extends MenuBase {

    private Screen owner;

    private int width, height;

    private ResourceLoader resources;

    private ImageButton soundButton;

    public MenuScreen(Screen owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    public final void layout(ResourceLoader resources) {
        this.resources = resources;
        int x = (width - 120) / 2;
        addButton(owner, 11, "PLAY", x, 60);
        addButton(owner, 13, "HELP", x, 110);
        addButton(owner, 10, "ABOUT", x, 160);
        soundButton = addButton(owner, 21, soundLabel(), x, 210);
        addButton(owner, 20, "EXIT", x, 260);
    }

    public final void paint(Graphics g, int dx, int dy) {
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        // the background may have failed to load
        if (resources.background != null) {
            g.drawImage(resources.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        super.paint(g, dx, dy);
    }

    /**
     * Redraws the sound button from Settings.
     */
    public final void hide() {
        soundButton.image = label(soundLabel());
    }
}
