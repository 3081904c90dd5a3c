/*
 * Writes a 40x40 test PNG and hosts PixelView at 600x300 with it as a parameter. It then checks
 * the resampled picture and the pixel-count label by painting the applet into an offscreen image.
 */
import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class PixelViewTest {
    static final String PICTURE = "target/pixelview-test.png";
    AppletViewer viewer;
    PixelView view;

    /** 40x40, one-pixel stripes of red and blue. */
    @BeforeClass
    public static void writePicture() throws Exception {
        BufferedImage im = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 40; y++)
                im.setRGB(x, y, x % 2 == 0 ? 0xff0000 : 0x0000ff);
        ImageIO.write(im, "png", new File(PICTURE));
    }

    @After
    public void close() {
        viewer.frame.dispose();
    }

    void host(String param, String... more) throws Exception {
        String[] args = new String[4 + more.length];
        args[0] = "PixelView"; args[1] = "600"; args[2] = "300";
        args[3] = param;
        System.arraycopy(more, 0, args, 4, more.length);
        viewer = AppletViewer.start(args);
        view = (PixelView) viewer.applet;
    }

    /** What paint() draws, as 0xRRGGBB at x, y of the picture. */
    int[] shown() {
        BufferedImage im = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        view.paint(g);
        // Reads back only the 40x40 area starting at row imageLoadLine, as a row-major array with
        // scan width 40.
        return im.getRGB(0, view.imageLoadLine, 40, 40, null, 0, 40);
    }

    @Test
    public void scrollbarResamplesThePictureToNxN() throws Exception {
        host("filename=" + PICTURE, "starting_pixels=2");
        int[] px = shown();
        assertEquals("Number of pixels in image = 2 x 2 = 4", view.label.getText());
        for (int y = 0; y < 40; y++)
            for (int x = 0; x < 40; x++)
                assertEquals("each of the 2x2 pixels fills a 20x20 block",
                        px[y / 20 * 20 * 40 + x / 20 * 20], px[y * 40 + x]);
        view.scrollbar.setValue(40);
        px = shown();
        assertEquals("Number of pixels in image = 40 x 40 = 1600", view.label.getText());
        // At 40 pixels every source column is kept, so red and then blue reappear at x 0 and 1.
        assertEquals(0xff0000, px[0] & 0xffffff);
        assertEquals(0x0000ff, px[1] & 0xffffff);
    }

    @Test
    public void imageParameterServesWhenFilenameIsAbsent() throws Exception {
        // Only image= is given here, so the 40x40 size shows the file was loaded through it.
        host("image=" + PICTURE);
        assertEquals(40, view.imageWidth);
        assertEquals(40, view.imageHeight);
    }
}
