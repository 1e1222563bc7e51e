package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageUtil {

    /**
     * An image of the given size filled with backColour, the text centred on it in textColour.
     * A null font means the default font.
     */
    public static Image createLabel(int width, int height, String text, Font font, int textColour, int backColour) {
        Image image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        g.setColor(backColour);
        g.fillRect(0, 0, width, height);
        if (font == null) {
            font = Font.getDefaultFont();
        }
        g.setFont(font);
        g.setColor(textColour);
        // names from the text file end in '\n', which is not drawn
        g.drawString(text.trim(), width / 2, (height - font.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
        return image;
    }

    /**
     * The image of a resource, or null when it can't be read.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException ex) {
            System.out.println("Image not loaded: " + path);
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The image scaled by scale, which is at most 1.
     */
    public static Image resize(Image image, float scale) {
        if (scale >= 1) {
            return image;
        }
        return BannerManager.scaleImage(image, (int) (image.getWidth() * scale), (int) (image.getHeight() * scale));
    }
}
