/*
 * Drives TriColor's three intensity panels with typed text and held triangle buttons. It then
 * reads each panel's swatch from an offscreen paint and the mixed square from the screen with
 * Robot. Typed text and held buttons take effect through queued events, so each action is followed
 * by settle().
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TriColorTest {
    AppletViewer viewer;
    TriColor tri;

    @Before
    public void host() throws Exception {
        viewer = AppletViewer.start(new String[] {"TriColor", "400", "220"});
        tri = (TriColor) viewer.applet;
        settle(500);  // shown and painted, as before a user types
    }

    @After
    public void close() {
        viewer.frame.dispose();
    }

    /** Waits until the typed text, the repaints and the steps are handled. */
    static void settle(long millis) throws Exception {
        Thread.sleep(millis);
        // invokeAndWait returns only after every event queued before this empty task has been
        // dispatched.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    static void type(TriColor.TriPanel panel, String text) throws Exception {
        // No key events are sent, so the panel must react to the changed text itself.
        panel.tf.setText(text);
        settle(200);
    }

    /** The colour of the panel's swatch, as 0xRRGGBB. */
    static int swatch(TriColor.TriPanel panel) {
        BufferedImage im = new BufferedImage(panel.getWidth(), panel.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        panel.paint(im.getGraphics());
        // Samples 10 pixels in from the right edge and 20 down, where the swatch is expected.
        return im.getRGB(panel.getWidth() - 10, 20) & 0xffffff;
    }

    static void hold(TriColor.TriButt button, long millis) throws Exception {
        mouse(button, MouseEvent.MOUSE_PRESSED);
        Thread.sleep(millis);
        mouse(button, MouseEvent.MOUSE_RELEASED);
        settle(200);
    }

    static void mouse(Component c, int id) {
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 8, 8, 1, false));
    }

    @Test
    public void typedIntensitiesColourTheSwatchesAndTheSquare() throws Exception {
        type(tri.rp, "100");
        type(tri.gp, "50");
        type(tri.bp, "20");
        assertEquals(0xff0000, swatch(tri.rp));
        // 50 % of 255 truncates to 127 (0x7f), and 20 % to 51 (0x33).
        assertEquals(0x007f00, swatch(tri.gp));
        assertEquals(0x000033, swatch(tri.bp));
        settle(300);
        Point at = tri.can.getLocationOnScreen();
        // The square is read from the screen, so the frame must be visible and unobscured.
        int square = new Robot().getPixelColor(at.x + 60, at.y + 60).getRGB();
        assertEquals(0xff7f33, square & 0xffffff);
    }

    @Test
    public void outOfRangeIsClampedAndRewrittenAndNonNumberCountsAsZero() throws Exception {
        type(tri.rp, "150");
        assertEquals(100, tri.rp.getValue());
        assertEquals("100", tri.rp.tf.getText());
        type(tri.rp, "-5");
        assertEquals(0, tri.rp.getValue());
        assertEquals("0", tri.rp.tf.getText());
        type(tri.gp, "40");
        // "4x" is not a number, so it counts as 0 and replaces the earlier 40.
        type(tri.gp, "4x");
        assertEquals(0, tri.gp.getValue());
        assertEquals(0x000000, swatch(tri.gp));
    }

    @Test
    public void holdingATriangleStepsEvery66msUntilRelease() throws Exception {
        hold(tri.gp.up, 500);
        int held = tri.gp.getValue();
        // At one step per 66 ms, 500 ms gives about 7 or 8 steps. The range allows for timing
        // jitter.
        assertTrue("about 8 steps in 500 ms, was " + held, held >= 5 && held <= 10);
        // Waiting after release shows that stepping stopped rather than slowed.
        settle(300);
        assertEquals(held, tri.gp.getValue());
        assertEquals(String.valueOf(held), tri.gp.tf.getText());
    }

    @Test
    public void triangleStepsStayWithin0To100() throws Exception {
        hold(tri.bp.down, 200);
        assertEquals(0, tri.bp.getValue());
        type(tri.rp, "98");
        // 400 ms would give about 6 steps from 98. The value must stop at 100, and the text must
        // follow it.
        hold(tri.rp.up, 400);
        assertEquals(100, tri.rp.getValue());
        assertEquals("100", tri.rp.tf.getText());
    }
}
