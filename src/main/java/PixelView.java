/*
 * Demonstrates resolution by resampling an image into a square with a user-chosen number of pixels
 * per side, then stretching it back to full size. init loads the image, sizes a scrollbar to the
 * image width and centers the scrollbar and a label in a row at the top. Each scrollbar change
 * repaints, and paint does the two-step resample below that row.
 */
import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class PixelView extends Applet implements AdjustmentListener {
    Label label;
    Scrollbar scrollbar;
    Image image; 
    String param;
    int imageHeight, imageWidth, appletHeight, appletWidth, imageLoadLine;

    public void init() {
    	appletHeight = getHeight();
    	appletWidth = getWidth();
		//Load the image ...
    	String filename = getParameter("filename");
		// Accepts either parameter name for the image file.
		if (filename == null) 
			filename = getParameter("image");
    	image = loadImage(filename);
    	imageHeight = image.getHeight(this);
    	imageWidth = image.getWidth(this);
        System.out.println("####  For image "+filename+
        	"  width="+imageWidth+"  height="+imageHeight);
    	String startParam = getParameter("starting_pixels");
    	// Pixels per side shown at start unless starting_pixels overrides it.
    	int starting_pixels = 50;
    	if (startParam != null)
    		starting_pixels = Integer.parseInt(startParam);
   	 	//create and add components at proper location
    	scrollbar = new Scrollbar(Scrollbar.HORIZONTAL, 
    		starting_pixels, 10, 2, imageWidth+10);
    	// The scrollbar ranges from 2 to imageWidth, because its top value is the maximum
    	// imageWidth+10 minus the visible amount of 10.
    	scrollbar.addAdjustmentListener(this);
    	label = new Label("Number of pixels in image = "+imageWidth+
    		" x "+imageHeight+" = "+imageWidth*imageHeight);
    	setLayout(null);
    	add(scrollbar);
    	add(label);
    	validate();
    	Dimension drect = scrollbar.getPreferredSize();
    	Dimension lrect = label.getPreferredSize();
    	// The row is 200 pixels of scrollbar, the label and a 20-pixel gap. If that is wider than
    	// the applet, it falls back to appletWidth-5.
    	int widthStart = 200+lrect.width+20;
    	if (widthStart > appletWidth)
    		widthStart = appletWidth - lrect.width - 25 + lrect.width + 20;
    	// Centers the row, clamped at 0 so it never starts off the left edge.
    	int appletStart = (appletWidth/2) - (widthStart/2);
    	if (appletStart < 0) appletStart = 0;
    	scrollbar.setBounds(appletStart,5,200,drect.height);
    	label.setBounds(appletStart+220,5,lrect.width,lrect.height);
    	// The picture starts 10 pixels below the taller of the two controls.
    	imageLoadLine = 10 + (drect.height > lrect.height ? 
    		drect.height : lrect.height);
    	repaint();
    }

    public void update(Graphics g) {
		paint(g);
    }

    public void paint(Graphics og) {
    	Image offscreen = createImage(appletWidth, appletHeight);
    	Graphics g = offscreen.getGraphics();
    	int width = scrollbar.getValue();
    	label.setText("Number of pixels in image = "+width+
    		" x "+width+" = "+width*width);
    	// Shrinks the whole image into a width-by-width square. At 50, that square has 50x50 =
    	// 2500 pixels, whatever the image's shape.
    	Image pixImage = createImage(width, width);
    	Graphics pg = pixImage.getGraphics();
    	pg.drawImage(image, 0, 0, width, width, 0, 0, imageWidth, 
    		imageHeight, this);
    	// Stretches the small square back to the image's full size, so each sampled pixel becomes
    	// a visible block.
    	g.drawImage(pixImage, 0, 0, imageWidth, imageHeight, 0, 0, width,
    		width, this);
    	og.drawImage(offscreen, 0, imageLoadLine, this);
    	offscreen.flush();
    	g.dispose();
    	pixImage.flush();
    	pg.dispose();
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
		if (e.getSource() == scrollbar) 
			repaint();
    }
    
    public Image loadImage(String filename) {
		return new GetImageFile(this).getImage(filename);
    }
}
