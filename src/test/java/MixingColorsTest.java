/*
 * Hosts MixingColors at 500x260 and picks one colour on each side by synthetic clicks. It then
 * checks what the light and pigment canvases and the swatches paint, by rendering each component
 * over white into an offscreen image.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MixingColorsTest {
    AppletViewer viewer;
    MixingColors mixing;

    @Before
    public void host() throws Exception {
        viewer = AppletViewer.start(new String[] {"MixingColors", "500", "260"});
        mixing = (MixingColors) viewer.applet;
    }

    @After
    public void close() {
        viewer.frame.dispose();
    }

    void pick(int left, int right) {
        click(mixing.leftColors[left]);
        click(mixing.rightColors[right]);
    }

    static void click(Component c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false));
    }

    /** What c paints over a white ground, as 0xRRGGBB at x, y. */
    static int painted(Component c, int x, int y) {
        BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        c.paint(g);
        return im.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void redAndGreenMixToYellowLightAndOlivePigment() {
        assertEquals(40, mixing.rgbCanvas.imgWidth);
        assertEquals(40, mixing.cmyCanvas.imgHeight);
        pick(0, 2);
        // Sampled at x 10, 100 and 260: the left colour alone, the overlap, and the right colour
        // alone.
        assertEquals(0xff0000, painted(mixing.rgbCanvas, 10, 10));
        assertEquals(0xffff00, painted(mixing.rgbCanvas, 100, 10));
        assertEquals(0x00ff00, painted(mixing.rgbCanvas, 260, 10));
        // Red and green pigment overlap is expected as half-intensity 0x7f7f00, while the same
        // light mix gives full yellow.
        assertEquals(0x7f7f00, painted(mixing.cmyCanvas, 100, 10));
        // The picked swatches are black at 0, 0, while swatch 5, not picked, leaves the white
        // ground showing.
        assertEquals(0x000000, painted(mixing.leftColors[0], 0, 0));
        assertEquals(0x000000, painted(mixing.rightColors[2], 0, 0));
        assertEquals(0xffffff, painted(mixing.rightColors[5], 0, 0));
    }

    @Test
    public void complementaryPicksGiveWhiteLightAndBlackPigment() {
        // Left 0 and right 3 are expected to be complementary: they sum to white light and cancel
        // to black pigment.
        pick(0, 3);
        assertEquals(0xffffff, painted(mixing.rgbCanvas, 100, 10));
        assertEquals(0x000000, painted(mixing.cmyCanvas, 100, 10));
    }
}
