/*
 * Stand-in for the applets' host: a browser's Java plug-in or the JDK's
 * appletviewer, neither of which runs on this Java. It creates the applet,
 * hands it its parameters, the working directory as document and code base
 * and an AppletContext that loads pictures with the AWT Toolkit, then sizes
 * it in a Frame and calls init() and start() before showing it.
 *
 *   java -cp target/classes stubs/AppletViewer.java CLASS WIDTH HEIGHT [name=value ...]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings({"removal", "deprecation"})
public class AppletViewer implements AppletStub, AppletContext {
    Hashtable<String, String> params = new Hashtable<String, String>();
    URL base;
    Applet applet;
    Frame frame;
    boolean active;

    public static void main(String[] args) throws Exception {
        AppletViewer viewer = start(args);
        viewer.frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
    }

    /** Hosts applet args[0] at size args[1] x args[2] with name=value parameters. */
    public static AppletViewer start(String[] args) throws Exception {
        AppletViewer viewer = new AppletViewer();
        for (int i = 3; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            viewer.params.put(args[i].substring(0, eq).toLowerCase(),
                    args[i].substring(eq + 1));
        }
        viewer.base = new File(System.getProperty("user.dir")).toURI().toURL();
        int width = Integer.parseInt(args[1]);
        int height = Integer.parseInt(args[2]);
        Applet applet = (Applet) Class.forName(args[0])
                .getDeclaredConstructor().newInstance();
        viewer.applet = applet;
        applet.setStub(viewer);
        Frame frame = new Frame(args[0]);
        viewer.frame = frame;
        frame.add(applet);
        frame.addNotify();
        Insets in = frame.getInsets();
        frame.setSize(width + in.left + in.right, height + in.top + in.bottom);
        applet.setBounds(in.left, in.top, width, height);
        applet.setVisible(false);  // paint() reads what init() sets
        applet.init();
        applet.setVisible(true);
        frame.validate();
        viewer.active = true;
        applet.start();
        frame.setVisible(true);
        return viewer;
    }

    // AppletStub

    public boolean isActive() {
        return active;
    }

    public URL getDocumentBase() {
        return base;
    }

    public URL getCodeBase() {
        return base;
    }

    public String getParameter(String name) {
        return params.get(name.toLowerCase());
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        applet.setSize(width, height);
    }

    // AppletContext

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    // Sound is never loaded: null here, where appletviewer returns a playable clip.
    public AudioClip getAudioClip(URL url) {
        return null;
    }

    // Null for every name, where a browser finds a sibling applet by its name.
    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        Vector<Applet> v = new Vector<Applet>();
        v.addElement(applet);
        return v.elements();
    }

    public void showDocument(URL url) {
    }

    public void showDocument(URL url, String target) {
    }

    // Status text is dropped; appletviewer shows it below the applet.
    public void showStatus(String status) {
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return null;
    }
}
