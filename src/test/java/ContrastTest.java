/*
 * Drives the Contrast applet inside AppletViewer at 400x320, clicking colour cells and setting
 * scrollbars the way events from a user would. It then paints the applet into an offscreen image
 * and checks pixels of its 200x200 picture. Each test hosts a fresh applet, and close() disposes
 * of its frame.
 */
import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class ContrastTest {
    AppletViewer viewer;
    Contrast contrast;

    void host(String... params) throws Exception {
        String[] args = {"Contrast", "400", "320"};
        // Copies the class and size arguments into a longer array and appends params after them,
        // so "checkerboard=4" becomes the fourth argument.
        String[] all = Arrays.copyOf(args, 3 + params.length);
        System.arraycopy(params, 0, all, 3, params.length);
        viewer = AppletViewer.start(all);
        contrast = (Contrast) viewer.applet;
    }

    @After
    public void close() {
        viewer.frame.dispose();
    }

    /** A click on cell i of a strip, as a user makes it. */
    static void clickCell(Contrast.ColorPicker picker, int i) {
        // Aims 7 pixels into cell i along both axes, so the same code serves a strip laid out
        // across or down. With xinc 20 and yinc 0, cell 5 is hit at 107, 7.
        int x = picker.xinc * i + 7, y = picker.yinc * i + 7;
        picker.dispatchEvent(new MouseEvent(picker, MouseEvent.MOUSE_CLICKED,
                0, 0, x, y, 1, false));
    }

    /** The 200x200 picture as paint() draws it. */
    BufferedImage picture() {
        BufferedImage im = new BufferedImage(400, 320, BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        contrast.paint(g);
        // Test coordinates are relative to the picture's corner at 100, 30 of the applet.
        return im.getSubimage(100, 30, 200, 200);
    }

    static int rgb(BufferedImage im, int x, int y) {
        // Drops the alpha byte so colours compare as 0xRRGGBB.
        return im.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void picksBackgroundsAndForegroundAtFullIntensity() throws Exception {
        host();
        clickCell(contrast.leftPicker, 5);
        clickCell(contrast.rightPicker, 2);
        clickCell(contrast.bottomPicker, 1);
        contrast.leftScroll.setValue(100);
        contrast.rightScroll.setValue(100);
        contrast.bottomScroll.setValue(100);
        BufferedImage im = picture();
        assertEquals(0x0000ff, rgb(im, 10, 10));
        assertEquals(0xffff00, rgb(im, 190, 10));
        assertEquals(0xff0000, rgb(im, 50, 95));
        assertEquals(0xff0000, rgb(im, 150, 95));
        // Counts pure red pixels in the lower band, where the text is expected. More than 100
        // means glyphs were drawn, not just a stray pixel.
        int text = 0;
        for (int y = 130; y < 200; y++)
            for (int x = 0; x < 200; x++)
                if (rgb(im, x, y) == 0xff0000) text++;
        assertTrue("abcdefg drawn in the foreground colour", text > 100);
    }

    @Test
    public void cellZeroIsWhiteAndTheEmptyEighthCellChangesNothing() throws Exception {
        host();
        contrast.bottomScroll.setValue(100);
        clickCell(contrast.bottomPicker, 3);
        // Cell 7 is the empty eighth cell, so the green from cell 3 must remain.
        clickCell(contrast.bottomPicker, 7);
        assertEquals(0x00ff00, rgb(picture(), 50, 95));
        clickCell(contrast.bottomPicker, 0);
        assertEquals(0xffffff, rgb(picture(), 50, 95));
    }

    @Test
    public void scrollbarScalesIntensity() throws Exception {
        host();
        clickCell(contrast.leftPicker, 1);
        contrast.leftScroll.setValue(50);
        // Full red at scale 50 is expected as 0x7f, which is 127, half of 255 rounded down.
        assertEquals(0x7f0000, rgb(picture(), 10, 10));
    }

    @Test
    public void noCheckerboardBoxWithoutTheParameter() throws Exception {
        host();
        assertFalse(Arrays.asList(contrast.getComponents()).contains(contrast.checkered));
    }

    @Test
    public void checkerboardInterleavesBothBackgroundsInNPixelCells() throws Exception {
        host("checkerboard=4");
        assertTrue(contrast.checkered.isShowing());
        contrast.checkered.setState(true);
        BufferedImage im = picture();
        int left = 0x262626, right = 0xd8d8d8;  // white at 15 % and 85 %
        // With 4-pixel cells, 0,0 and 4,4 share the left colour and 4,0 and 0,4 the right. Column
        // 192 starts an even cell and 196 an odd one.
        assertEquals(left, rgb(im, 0, 0));
        assertEquals(left, rgb(im, 3, 3));
        assertEquals(right, rgb(im, 4, 0));
        assertEquals(right, rgb(im, 0, 4));
        assertEquals(left, rgb(im, 4, 4));
        assertEquals(right, rgb(im, 196, 0));
        assertEquals(left, rgb(im, 192, 0));
    }
}
