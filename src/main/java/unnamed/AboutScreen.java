/*
 * About screen that lays out an exit button and five text lines: the name, version and vendor read
 * from the application properties, then a feedback label and a contact line. layout must run
 * before paint or input, because it creates the button and fixes the line positions. Touches go
 * only to the exit button, which carries an ExitAction built with this screen.
 */
package unnamed;

import com.am.celebrities_quiz.MainMID;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends MenuBase implements Widget {

    /**
     * These initializers call MainMID.getInstance() while the object is built, so startApp must
     * already have stored the instance.
     */
    private String appName = MainMID.getInstance().getAppProperty("MIDlet-Name");
    private String appVersion = " v " + MainMID.getInstance().getAppProperty("MIDlet-Version");
    private String developerLine = "Developer: " + MainMID.getInstance().getAppProperty("MIDlet-Vendor");

    private String feedbackLabel = "Feedback and bugreports:";
    private String contactEmail = "info@studio.example";

    private int x, y1, y2, y3, y4, y5;

    private ImageButton exitButton;

    private Screen owner;

    private final int lineHeight = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL).getHeight();

    public AboutScreen(Screen owner) {
        this.owner = owner;
    }

    public final void layout(ResourceLoader resources) {
        // Lines stack down from y 60 by one small italic font height; a height of 16 gives 60, 76,
        // 92, 108 and 124.
        x = 10;
        y1 = 60;
        y2 = y1 + lineHeight;
        y3 = y2 + lineHeight;
        y4 = y3 + lineHeight;
        y5 = y4 + lineHeight;

        exitButton = new ImageButton(
                ImageUtil.createLabel(50, 30, "EXIT", null, 0xffffff, 0x000000),
                new ExitAction(this));
        addWidget(exitButton, 0, 2);
    }

    public final void paint(Graphics g, int dx, int dy) {
        g.setColor(0x000000);
        // Clears a fixed 240 by 400 area to black before the widgets and text are drawn over it.
        g.fillRect(0, 0, 240, 400);

        super.paint(g, 0, 0);

        g.setColor(0xffffff);
        g.drawString(appName, x, y1, Graphics.TOP | Graphics.LEFT);
        g.drawString(appVersion, x, y2, Graphics.TOP | Graphics.LEFT);
        g.drawString(developerLine, x, y3, Graphics.TOP | Graphics.LEFT);

        g.drawString(feedbackLabel, x, y4, Graphics.TOP | Graphics.LEFT);
        g.drawString(contactEmail, x, y5, Graphics.TOP | Graphics.LEFT);
    }

    public final boolean pointerPressed(int x, int y) {
        return exitButton.pressAt(x, y);
    }

    public final boolean pointerReleased(int x, int y) {
        return exitButton.releaseAt(x, y);
    }

    public final void hide() {
    }

    final Screen getOwner() {
        return owner;
    }
}
