/*
 * Shows how two chosen colors combine, once as added light and once as mixed pigment. Two columns
 * of six swatches select the first and second color. A click stores the index of whichever swatch
 * was hit and calls refresh. refresh computes both mixtures and hands them to two display
 * canvases, each showing the first color, the mixture and the second color side by side.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MixingColors extends Applet implements MouseListener{
    ColorCanvas [] leftColors;
    ColorCanvas [] rightColors;
    CombinedCanvas rgbCanvas;
    CombinedCanvas cmyCanvas;
    Color [] colors;
    int selectLeft, selectRight, x0, xr, xb, y0, canH, canW, cmyY0,
        rgbY0, yOff, canSize;
    Image brush, lamp;
    Font f, fbold;
    FontMetrics fm, fmbold;
    
	public void init() {
		setBackground(Color.lightGray);
		setLayout(null);
        selectLeft = 0;
        selectRight = 5;
        canSize = 20;
        x0 = 30;
        xr = 350;
        y0 = 25;
        canH = 90;
        canW = 270;
        // Derived layout: xb = 30+20+60 = 110, and xr is recomputed as 110+270+60 = 440, replacing
        // the 350 assigned above.
        xb = x0 + canSize + 60;
        xr = xb + canW + 60;
        yOff = 60;
        // The light canvas sits below the pigment canvas: 25+90+40 = 155.
        rgbY0 = y0 + canH + 40;
        cmyY0 = y0;
        GetImageFile gif = new GetImageFile(this);
        brush = gif.getImage("brush.gif");
        lamp = gif.getImage("bulb.gif");
        leftColors = new ColorCanvas[6];
        rightColors = new ColorCanvas[6];
        rgbCanvas = new CombinedCanvas(this, lamp,canW,canH);
        cmyCanvas = new CombinedCanvas(this, brush,canW,canH);
        setLayout(null);
        colors = new Color[6];
        colors[0] = new Color(255,0,0);
        colors[1] = new Color(255,255,0);
        colors[2] = new Color(0,255,0);
        colors[3] = new Color(0,255,255);
        colors[4] = new Color(0,0,255);
        colors[5] = new Color(255,0,255);
        for (int i=0; i<6; i++) {
            leftColors[i] =  new ColorCanvas(this);
            // Swatches are stacked 22 pixels apart (20 plus a 2-pixel gap), so their tops run y =
            // 85, 107, .., 195.
            leftColors[i].setBounds(x0, yOff+y0+(2+canSize)*i, canSize, canSize);
            leftColors[i].addMouseListener(this);
            leftColors[i].setBackground(colors[i]);
            add(leftColors[i]);
            rightColors[i] =  new ColorCanvas(this);
            rightColors[i].setBounds(xr, yOff+y0+(2+canSize)*i, canSize, canSize);
            rightColors[i].addMouseListener(this);
            rightColors[i].setBackground(colors[i]);
            add(rightColors[i]);
        }
        f = new Font("sansserif", Font.PLAIN, 12);
        fbold = new Font("sansserif", Font.BOLD, 12);
        fm = getFontMetrics(f);
        fmbold = getFontMetrics(fbold);
        cmyCanvas.setBounds(xb, cmyY0, canW, canH);
        rgbCanvas.setBounds(xb, rgbY0, canW, canH);
        add(rgbCanvas);
        add(cmyCanvas);
        leftColors[selectLeft].setSelected(true);
        rightColors[selectRight].setSelected(true);
        refresh();
	}
	
	public void update(Graphics g) {
		paint(g);
	}
	
	public void paint(Graphics pg) {
        pg.setColor(Color.black);
        pg.setFont(fbold);
        String s = "Mixed Pigments";
        int w = fmbold.stringWidth(s);
        // Centers each heading over its canvas by subtracting half the measured text width from
        // the canvas midpoint xb+canW/2.
        pg.drawString(s, canW/2+xb-w/2, cmyY0-5);
        s = "Mixed Light";
        w = fmbold.stringWidth(s);
        pg.drawString(s, canW/2+xb-w/2, rgbY0-5);
        pg.setFont(f);
        int h = fm.getAscent();
        s = "Palette";
        w = fm.stringWidth(s);
        // Stacks the three label lines above each palette, one font ascent apart, ending just
        // above the first swatch at yOff+y0.
        pg.drawString(s, x0+canSize/2-w/2, yOff+y0-3*h);
        pg.drawString(s, xr+canSize/2-w/2, yOff+y0-3*h);
        s = "for";
        w = fm.stringWidth(s);
        pg.drawString(s, x0+canSize/2-w/2, yOff+y0-2*h);
        pg.drawString(s, xr+canSize/2-w/2, yOff+y0-2*h);
        s = "Color 1";
        w = fm.stringWidth(s);
        pg.drawString(s, x0+canSize/2-w/2, yOff+y0-h);
        // Centers the second label with the width measured for the first one.
        pg.drawString("Color 2", xr+canSize/2-w/2, yOff+y0-h);
	}
	
	public void mouseClicked(MouseEvent e) {
        for (int i=0; i<6; i++) {
            // Only the swatch that fired the event changes its side's selection, and the other
            // side keeps its index.
            if (e.getSource() == leftColors[i]) selectLeft = i;
            if (e.getSource() == rightColors[i]) selectRight = i;
        }
        refresh();
	}
	
	public void mousePressed(MouseEvent e) {
	}
	
	public void mouseReleased(MouseEvent e) {
	}
	
	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	}

    void refresh() {
        if (selectLeft < 0 || selectRight < 0) return;
        // Additive mixing sums the channels and rescales so the largest becomes 255. For red plus
        // magenta, (510,0,255) with max 510 becomes (255,0,127).
        int rR = colors[selectLeft].getRed() + colors[selectRight].getRed();
        int rG = colors[selectLeft].getGreen() + colors[selectRight].getGreen();
        int rB = colors[selectLeft].getBlue() + colors[selectRight].getBlue();
        int max = Math.max(Math.max(rR,rG),rB);
        if (max > 0) {
            rR = 255*rR/max;
            rG = 255*rG/max;
            rB = 255*rB/max;
        }
        Color combRGB = new Color(rR,rG,rB);
        // Converts each color to pigment amounts 0..1, one minus each channel: red gives (0,1,1)
        // and magenta gives (0,1,0).
        double dMyR = 1.0 - colors[selectLeft].getRed()/255.0;
        double dHerR = 1.0 - colors[selectRight].getRed()/255.0;
        double dMyG = 1.0 - colors[selectLeft].getGreen()/255.0;
        double dHerG = 1.0 - colors[selectRight].getGreen()/255.0;
        double dMyB = 1.0 - colors[selectLeft].getBlue()/255.0;
        double dHerB = 1.0 - colors[selectRight].getBlue()/255.0;
        // Each of the six palette colors has some pigment amount equal to 1, so percentWhite
        // returns 0 for them and the branch below is skipped.
        double avW = (percentWhite(dMyR, dMyG, dMyB)+
                percentWhite(dHerR, dHerG, dHerB))/2;
        dMyR += dHerR;
        dMyG += dHerG;
        dMyB += dHerB;
        if (avW  > 0) {
            // Scales the summed pigments so the largest equals 1 minus the average whiteness.
            double temp = (1-avW)/Math.max(Math.max(dMyR,dMyG),dMyB);
            dMyR *= temp;
            dMyG *= temp;
            dMyB *= temp;
        }
        // Caps pigment at 1. For red plus magenta the sums (0,2,1) divide by 2 to give (0,1,0.5),
        // which becomes the color (255,0,127) below.
        if (dMyR > 1 || dMyG > 1 || dMyB > 1) {
            double temp = Math.max(Math.max(dMyR,dMyG),dMyB);
            dMyR /= temp;
            dMyG /= temp;
            dMyB /= temp;
        }
        Color combCMY = new Color((int)(255.0-dMyR*255),
                (int)(255.0-dMyG*255), (int)(255.0-dMyB*255));
        // Clears every highlight before marking the two current ones, so only one swatch per side
        // stays outlined.
        for (int i=0; i<6; i++) {
            leftColors[i].setSelected(false);
            rightColors[i].setSelected(false);
        }
        leftColors[selectLeft].setSelected(true);
        rightColors[selectRight].setSelected(true);
        rgbCanvas.setColors(colors[selectLeft], colors[selectRight], combRGB);
        cmyCanvas.setColors(colors[selectLeft], colors[selectRight], combCMY);
    }

    /**
     * For inputs in 0..1, every branch equals 1 minus the largest input. The last formula reduces
     * to it because sqrt(min²+max²)/sqrt(min²/max²+1) = max, and max is never 0 there since the
     * all-equal case returns earlier.
     */
    double percentWhite (double r, double g, double b) {
        double min, max;
        if (r == 1 || g == 1 || b == 1 ) return 0;
        if (r == b && b == g) return 1-r;
        if (r != 0 && b != 0 && g != 0) {
            return 1-Math.max(Math.max(r, b), g);
        }
        min = max = 0;
        if (r == 0) {
            min = Math.min(b, g);
            max = Math.max(b, g);
        } else if (b == 0) {
            min = Math.min(r, g);
            max = Math.max(r, g);
        } else if (g == 0) {
            min = Math.min(r, b);
            max = Math.max(r, b);
        }
        return 1-Math.sqrt(min*min+max*max)/
                Math.sqrt(min*min/(max*max)+1);
    }

    /**
     * Displays three equal vertical bands, with the first color, the mixture and the second color,
     * and centers an icon over them.
     */
    static class CombinedCanvas extends Canvas {
        Image img;
        Color left, right, combined;
        int H, W, imgHeight, imgWidth;
	
        public CombinedCanvas(MixingColors parent, Image img, int W, int H) {
            this.img = img;
            this.W = W;
            this.H = H;
            // The icon size is read once here and used only for centering in paint.
            imgHeight = this.img.getHeight(this);
            imgWidth = this.img.getWidth(this);
            setSize(W,H);
        }

        public void setColors(Color left, Color right, Color combined) {
            this.left = left;
            this.right = right;
            this.combined = combined;
            repaint();
        }

        public void update(Graphics og) {
            paint(og);
        }

        /**
         * With W = 270, each band is 90 pixels wide, starting at x = 0, 90 and 180.
         */
        public void paint(Graphics pg) {
            pg.setColor(left);
            pg.fillRect(0, 0, W/3, H);
            pg.setColor(combined);
            pg.fillRect(W/3, 0, W/3, H);
            pg.setColor(right);
            pg.fillRect(2*W/3, 0, W/3, H);
            pg.drawImage(img, W/2-imgWidth/2, H/2-imgHeight/2, this);
        }
    }

    /**
     * One palette swatch. Its fill comes from the background color set by the applet, and paint
     * only adds the selection outline.
     */
    static class ColorCanvas extends Canvas {
        boolean isSelected;
		
        ColorCanvas (MixingColors parent) {
            isSelected = false;
        }

        public void setSelected(boolean b) {
            isSelected = b;
            repaint();
        }

        public void paint (Graphics pg) {
            if (isSelected) {
                pg.setColor(Color.black);
                // The outline is hard-coded for a 20-pixel swatch, which matches canSize.
                pg.drawRect(0,0,19,19);
                pg.drawRect(1,1,17,17);
            }
        }
    }
}
