/*
 * Lets a viewer judge how one foreground color looks against two different backgrounds. Three
 * swatch strips each choose a hue, and the scrollbar beside each strip scales that hue from black
 * at 0 to full strength at 100. Every scrollbar move, swatch click or checkbox toggle only asks
 * for a repaint. paint then rebuilds a 200x200 offscreen picture from the current picker and
 * scrollbar state. When the checkerboard parameter is given, the two backgrounds can be
 * interleaved in square cells instead of filling solid halves.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class Contrast extends Applet 
    implements AdjustmentListener, ItemListener {

    Scrollbar leftScroll, rightScroll, bottomScroll;
    ColorPicker leftPicker, rightPicker, bottomPicker;
    Font fn, fs;
    boolean doCheckers;
    Checkbox checkered;
    /**
     * Side of one checkerboard cell in pixels. It changes from 1 only when the checkerboard
     * parameter is present.
     */
    int checkerWidth = 1;

    public void init() {
        setLayout(null);
        doCheckers = false;
        String cb = getParameter("checkerboard");
        boolean doCheckBox = false;
        if (cb != null) {
            doCheckBox = true;
            // The parameter must be a positive integer. parseInt throws on non-numeric text, and a
            // value of 0 makes the divisions in paint throw ArithmeticException.
            checkerWidth = Integer.parseInt(cb);
        }
        setBackground(Color.white);
        fn = new Font("sans", Font.BOLD, 48);
        fs = new Font("sans", Font.PLAIN, 12);
        //orientation, value, visible, min, max
        leftScroll = new Scrollbar(Scrollbar.VERTICAL, 15, 1, 0, 101);
        // A maximum of 101 with a visible amount of 1 lets each scrollbar reach only 0..100, which
        // paint uses as a percentage of the picked color.
        rightScroll = new Scrollbar(Scrollbar.VERTICAL, 85, 1, 0, 101);
        bottomScroll = new Scrollbar(Scrollbar.HORIZONTAL, 50, 1, 0, 101);
        //parent, horver, x0, y0, size, selected, mom
        leftPicker = new ColorPicker(this, ColorPicker.VERTICAL, 25, 75, 15, 0, 
                this);
        rightPicker = new ColorPicker(this, ColorPicker.VERTICAL, 360, 75, 15, 0,
                this);
        bottomPicker = new ColorPicker(this, ColorPicker.HORIZONTAL, 145, 270, 
                15, 0, this);
        checkered = new Checkbox("Checkerboard");
        //x, y, w, h
        checkered.setBounds(150, 5, 100, 20);
        // Without the parameter the checkbox is never added, so its state stays false and paint
        // never draws checkers.
        if (doCheckBox) {
            checkered.addItemListener(this);
            add(checkered);
        }
        leftScroll.setBounds(60, 30, 15, 200);
        rightScroll.setBounds(325, 30, 15, 200);
        bottomScroll.setBounds(100, 245, 200, 15);
        add(leftScroll);
        add(rightScroll);
        add(bottomScroll);
        add(leftPicker);
        add(rightPicker);
        add(bottomPicker);
        leftScroll.addAdjustmentListener(this);
        rightScroll.addAdjustmentListener(this);
        bottomScroll.addAdjustmentListener(this);
        validate();
        repaint();
    }

    public void itemStateChanged(ItemEvent e) {
        repaint();
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
	repaint();
    }

    /**
     * Skips the default clear-then-paint, so the labels and the offscreen picture are drawn
     * straight over what is already there.
     */
    public void update(Graphics g) {
	paint(g);
    }

    public void paint(Graphics pg) {
        pg.setColor(Color.black);
        pg.setFont(fs);
        pg.drawString("Left Background", 2, 20);
        pg.drawString("Right Background", 305, 20);
        pg.drawString("Foreground", 163, 300);
        doCheckers = checkered.getState();            
        Image im = createImage(200, 200);
        Graphics g = im.getGraphics();
        Color c = leftPicker.getSelectedColor();
        // Integer percentage scaling: for red at 15, 255*15/100 = 38, so the left half becomes
        // (38,0,0). For white at 50 it becomes (127,127,127).
        int r = c.getRed()*leftScroll.getValue()/100;
        int b = c.getBlue()*leftScroll.getValue()/100;
        int gr = c.getGreen()*leftScroll.getValue()/100;
        if (r > 255) r = 255;
        if (b > 255) b = 255;
        if (gr > 255) gr = 255;
        Color leftBack = new Color(r,gr,b);
        g.setColor(leftBack);
        if (doCheckers) {
            // Fills every other cell, shifting by one cell on odd rows. With checkerWidth 10 the
            // columns step i = 0,2,..,8, so row 0 fills x = 0,20,..,80 and row 1 fills x =
            // 10,30,..,90.
            for (int i=0; i < (100/checkerWidth); i+=2) {
                for (int j=0; j<(200/checkerWidth); j++) {
                    g.fillRect(i*checkerWidth+checkerWidth*(j%2),
                        j*checkerWidth, checkerWidth, checkerWidth);
                }
            }
        } else {
            g.fillRect(0, 0, 100, 200);
        }
        c = rightPicker.getSelectedColor();
        r = c.getRed()*rightScroll.getValue()/100;
        b = c.getBlue()*rightScroll.getValue()/100;
        gr = c.getGreen()*rightScroll.getValue()/100;
        Color rightBack = new Color(r,gr,b);
        g.setColor(rightBack);
        if (doCheckers) {
            for (int i=0; i < (100/checkerWidth); i+=2) {
                for (int j=0; j < (200/checkerWidth); j++) {
                    // Same pattern offset by 100 pixels into the right half.
                    g.fillRect(100+i*checkerWidth+checkerWidth*(j%2),j*checkerWidth, checkerWidth, checkerWidth);
                }
            }
        } else {
            g.fillRect(100, 0, 100, 200);
        }
        c = bottomPicker.getSelectedColor();
        r = c.getRed()*bottomScroll.getValue()/100;
        b = c.getBlue()*bottomScroll.getValue()/100;
        gr = c.getGreen()*bottomScroll.getValue()/100;
        Color bottom = new Color(r,gr,b);
        g.setColor(bottom);
        // Each 50x50 square is centered in its 100-pixel half (25..75 and 125..175). The sample
        // text runs across both halves near the bottom.
        g.fillRect(25, 70, 50, 50);
        g.fillRect(125, 70, 50, 50);
        g.setFont(fn);
        g.drawString("abcdefg", 2, 185);
        // Paints the cells left empty above with the other half's color, so each half becomes a
        // checkerboard of both backgrounds. Because this runs after the foreground is drawn, these
        // cells are painted over the squares and text too.
        if (doCheckers) {
            for (int i=0; i< (100/checkerWidth); i+=2) {
                for (int j=0; j<(200/checkerWidth); j++) {
                    g.setColor(rightBack);
                    g.fillRect(i*checkerWidth+checkerWidth*(1-j%2), j*checkerWidth,
                            checkerWidth, checkerWidth);
                    g.setColor(leftBack);
                    g.fillRect(100+i*checkerWidth+checkerWidth*(1-j%2),
                            j*checkerWidth, checkerWidth, checkerWidth);
                }
            }
        }
        // Places the 200x200 picture at x 100..300, between the left scrollbar at x 60 and the
        // right one at x 325.
        pg.drawImage(im, 100, 30, null);
        im.flush();
        g.dispose();
        pg.dispose();
    }

    /**
     * Clickable strip of seven color cells plus one empty cell, laid out along x or y. It tracks
     * the selected index and repaints its owning applet whenever the selection changes.
     */
    static class ColorPicker extends Canvas implements MouseListener {
        int x0, y0, width, height, horver, selected, numColors;
        int xinc, yinc, size;
        final static int HORIZONTAL = 0;
        final static int VERTICAL = 1;
        Contrast mom;
        Color[] colors;
	
        public ColorPicker(Contrast contrast, int horver, int x0, int y0, int size, 
                int selected, Contrast mom) {
            colors = new Color[7];
            colors[0] = Color.lightGray;
            colors[1] = Color.red;
            colors[2] = Color.yellow;
            colors[3] = Color.green;
            colors[4] = Color.cyan;
            colors[5] = Color.blue;
            colors[6] = Color.magenta;
            this.horver = horver;
            this.x0 = x0;
            this.y0 = y0;
            this.selected = selected;
            this.size = size;
            this.mom = mom;
            numColors = colors.length;
            if (this.horver == HORIZONTAL) {
                xinc = this.size;
                yinc = 0;
                // The strip is one cell longer than the color count: with size 15 it is 15*8 = 120
                // pixels long.
                width = this.size*(numColors+1);
                height = this.size;
            } else {
                xinc = 0;
                yinc = this.size;
                height = this.size*(numColors+1);
                width = this.size;
            }
            setBounds(this.x0, this.y0, width, height);
            addMouseListener(this);
        }

        public void update(Graphics og) {
            paint(og);
        }

        public void paint(Graphics pg) {
            for (int i=0; i<numColors; i++) {
                pg.setColor(colors[i]);
                pg.fillRect(i*xinc, i*yinc, size, size);
            }
            pg.setColor(Color.black);
            // Two nested rectangles give a two-pixel black outline around the selected cell.
            pg.drawRect(selected*xinc, selected*yinc, size-1, size-1);
            pg.drawRect(selected*xinc+1, selected*yinc+1, size-3, size-3);
        }

        public Color getSelectedColor() {
            // Cell 0 is shown as light gray on the strip but yields white as the chosen color.
            if (selected != 0)
                return colors[selected];
            else
                return Color.white;
        }
		
        public void mouseClicked(MouseEvent e) {
            int clicked;
            if (horver == HORIZONTAL) {
                // Dividing the click offset by the cell size gives the cell index. For example, y
                // = 47 on a vertical strip gives 47/15 = 3, which is green.
                clicked = e.getX()/xinc;
            } else {
                clicked = e.getY()/yinc;
            }
            // the last cell of the strip holds no color
            if (clicked >= 0 && clicked < numColors) selected = clicked;
            repaint();
            // Repaints the applet so the picture reflects the new color.
            mom.repaint();
	}

        public void mouseEntered(MouseEvent e) {
        }
        
        public void mouseExited(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
        }
            
        public void mouseReleased(MouseEvent e) {
        }
    }
}
