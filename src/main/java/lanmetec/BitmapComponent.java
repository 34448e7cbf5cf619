package lanmetec;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Shows one image file at its own size; an image that cannot be read leaves the component empty.
 */
public class BitmapComponent extends Component {

    Image image;

    public BitmapComponent(String fname) {
        try {
            image = ImageIO.read(new File(fname));
        } catch (IOException e) {
            System.out.println("Error opening file: " + fname + " " + e);
        }
    }

    public Dimension getPreferredSize() {
        if (image == null) return new Dimension(0, 0);
        return new Dimension(image.getWidth(this), image.getHeight(this));
    }

    public void paint(Graphics g) {
        if (image != null) g.drawImage(image, 0, 0, this);
    }
}
