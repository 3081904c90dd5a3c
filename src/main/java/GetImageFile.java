/*
 * Loads a picture for an applet from the applet's class path or, failing that, relative to its
 * document base, and waits for it to finish loading before returning it.
 */
import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

public class GetImageFile {
    Applet applet;

    public GetImageFile(Applet applet) {
        this.applet = applet;
    }

    public Image getImage(String filename) {
		Image result = null;
		URL imageURL = applet.getClass().getResource(filename);
		if (imageURL == null) {
			result = applet.getImage(applet.getDocumentBase(), filename);
		} else {
			result = applet.getImage(imageURL);
		}
		MediaTracker tracker = new MediaTracker(applet);
		tracker.addImage(result, 0);
		try {
			tracker.waitForAll();
		} catch (Exception ex) {
			// A failed wait returns null rather than a half-loaded image.
			result = null;
		}
		return result;
    }
}
