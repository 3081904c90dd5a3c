/*
 * Mixes a display color from three intensity percentages, one each for red, green and blue. Each
 * TriPanel holds a 0–100 value, changed either by typing in its text field or by holding a
 * triangle button. Holding a button starts an AutoIncrement thread that steps the value every 66
 * ms. Every panel repaint redraws its own swatch, re-syncs its text field and then asks the applet
 * to repaint. The applet's paint fills the large canvas with the scaled color and draws the
 * labels.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Polygon;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class TriColor extends Applet {
    Canvas  can;
    TriPanel rp, gp, bp;
    /**
     * Top-left corner of the first panel; the other panels sit 45 and 90 px below it, and the
     * canvas sits 125 px to the right.
     */
    int xb, yb;

    public void init() {
        //  construct and initialize all the swatches
        setLayout(null);
        setBackground(Color.lightGray);
        setFont(new Font("sanserif", Font.PLAIN, 12));
        xb = 60;  yb = 60;
        rp = new TriPanel(0,xb,yb,this); add(rp);
        gp = new TriPanel(1,xb,yb+45,this); add(gp);
        bp = new TriPanel(2,xb,yb+90,this); add(bp);
        can = new Canvas();
        can.setBounds(xb+125,yb,135,135); add(can);
        show();
    }

    /**
     * Paints without the default background clear.
     */
    public void update(Graphics g) {
        paint(g);
    }
    
    public void paint(Graphics g) {
        // The canvas has no graphics until it has a peer, so an early paint skips the color fill.
        Graphics cg = can.getGraphics();
        if (cg == null) return;
        // Converts a percent to 0–255 with integer division, e.g. 50% gives 255*50/100 = 127.
        cg.setColor(new Color(255*rp.getValue()/100, 255*gp.getValue()/100,
            255*bp.getValue()/100));
        cg.fillRect(0,0,135,135);
        g.setColor(Color.black);
        g.drawString("Computer",2,15); g.drawString("Display",8,30);
        g.drawString("Color",14,45);
        g.drawLine(2,50,55,50);
        // Label heights follow yb so each label lines up with its panel.
        g.drawString("Red",17,yb+25);
        g.drawString("Green",10,yb+70);
        g.drawString("Blue",15,yb+115);
        g.drawString("Intensity",80,15);
        g.drawString("of",95,30);
        g.drawString("Color [%]",80,45);
        g.drawLine(75,50,135,50);
    }

    class TriPanel extends Panel implements TextListener, FocusListener {
        Dimension d;
        /**
         * 0 is red, 1 is green and any other value is blue; it picks which channel the swatch
         * shows.
         */
        int myColor;
        TextField tf;
        TriButt up, down;
        /**
         * oldvalue is -1 after init or after the field is emptied, so the next parsed number is
         * never taken as unchanged.
         */
        int value, oldvalue;
        TriColor mom;
        /**
         * notText is false only between a typed edit and the paint it triggers, so that paint does
         * not overwrite what the user is typing.
         */
        boolean gotFocus,notText;
        int x0, y0;

        TriPanel(int myColor, int x0, int y0, TriColor mom) {
            this.myColor = myColor;
            value = 0;
            this.mom = mom;
            this.x0 = x0;  this.y0 = y0;
        }
        
        public void init() {
            setLayout(null);
            oldvalue = -1;
            gotFocus = false;
            notText = true;
            tf = new TextField(3);
            Font f = new Font("sanserif", Font.PLAIN, 12);
            tf.setFont(f);
            tf.setText("0");
            tf.setColumns(3);
            add(tf);
            d = tf.getPreferredSize();
            int xb = 5;
            // Centers the field vertically in the 40 px tall panel.
            int yb = 20-d.height/2;
            tf.setBounds(xb,yb,d.width,d.height);
            tf.setEditable(true);
            tf.selectAll(); // show init value
            tf.addTextListener(this);
            tf.addFocusListener(this);
            // buttons
            up = new TriButt(xb+d.width+5,2,16,1,this); add(up);
            down = new TriButt(xb+d.width+5,22,16,-1,this); add(down);
            // set size
            setBounds(x0,y0,d.width+5+16+5+40,40);
            repaint();
        }
        
        public void textValueChanged(TextEvent te) {
            // An emptied field counts as 0 but stays empty.
            if (tf.getText().length() == 0) { value = 0; oldvalue = -1; }
            else
            {
              int i;
              try { i = Integer.parseInt(tf.getText()); }
              catch (Exception ex) { i = 0; }
              value = i;
              if (value == oldvalue) return;
              // Out-of-range input is clamped and written back, e.g. typing 150 shows 100 with the
              // caret at the end.
              if ((value > 100) || (value < 0)) {
                  if (value > 100) value = 100;
                  if (value < 0) value = 0;
                  tf.setText(String.valueOf(value));
                  tf.setCaretPosition(tf.getText().length());
              }
              oldvalue = value;
            }
            notText = false;
            repaint();
        }
        
        public int getValue() { return(value); }
      
        /**
         * mode is +1 or -1 from the pressed button, and the result stays in 0–100. This runs on
         * the AutoIncrement thread.
         */
        public void bumpValue(int mode) {
            value += mode;
            if (value < 0) value = 0;
            if (value > 100) value = 100;
            repaint();
        }
        
        public void addNotify() {
            super.addNotify();
            // Builds the children only once the panel has a native peer.
            init(); //   initialization is here
        }
        
        public void focusGained(FocusEvent fe) { gotFocus = true; tf.selectAll(); }
        public void focusLost(FocusEvent fe)
            { gotFocus = false; tf.select(0,0); }
        public void update(Graphics g) { paint(g); }
        
        public void paint(Graphics g) {
            up.repaint(); down.repaint();
            int r,b,gg;
            if (myColor == 0) { r=255*value/100; gg=0; b=0; }
            else if (myColor == 1) { r=0; gg=255*value/100; b=0; }
            else { r=0; gg=0; b=255*value/100; }
            g.setColor(new Color(r,gg,b));
            g.fillRect(5+d.width+5+16+5,2,38,38);
            gotFocus = false;
            // After a button step the field is rewritten with the new value; after typing it is
            // left alone for one paint.
            if (notText == true) tf.setText(String.valueOf(value));
            notText = true;
            // Passes the change on to the applet so the large canvas follows it.
            mom.repaint();
        }
        
    }

    //  triangle buttons

    class TriButt extends Canvas implements MouseListener {
        int x0, y0, size, mode;
        Color fill, fillIdle, fillActive;
        Polygon p;
        AutoIncrement ai;
        TriPanel mom;

        /**
         * mode 1 draws an upward triangle; any other value draws a downward one.
         */
        TriButt(int x0, int y0, int size, int mode, TriPanel mom) {
            this.x0 = x0; this.y0 = y0; this.size = size;
            this.mode = mode;
            this.mom = mom;
            ai = null;
            setBounds(x0,y0,size,size);
            fillIdle = Color.white; fillActive = new Color(100,100,100); 
            fill = fillIdle;
            addMouseListener(this);
            p = new Polygon();
            if (this.mode == 1) {
                p.addPoint(2,size-2); p.addPoint(size/2,2);
                p.addPoint(size-2,size-2); p.addPoint(2,size-2);
            }
            else {
                p.addPoint(2,2); p.addPoint(size/2,size-2);
                p.addPoint(size-2,2); p.addPoint(2,2);
            }
            repaint();
        }

        public void update(Graphics g) { paint(g); }
        
        public void paint(Graphics g) {
            g.setColor(fill);
            g.fillRect(0,0,size,size); g.setColor(Color.black);
            g.drawRect(0,0,size,size); g.setColor(Color.black);
            g.fillPolygon(p);
        }

        public void mouseClicked(MouseEvent me) { }
        public void mouseEntered(MouseEvent me) { }
        public void mouseExited(MouseEvent me) { }
        
        public void mousePressed(MouseEvent me) {
           // Ignores a second press while a thread for this button is still running.
           if (ai != null) return;
           ai = new AutoIncrement(mom, mode);
           ai.start();
           fill = fillActive;
           repaint();
        }

        public void mouseReleased(MouseEvent me) {
           // The thread may already have stopped by itself; cease only clears its flag.
           ai.cease(); ai = null;
           fill = fillIdle;
           repaint();
        }
        
    }

    /**
     * Steps the panel's value until cease is called, 101 steps are done or the sleep throws.
     */
    class AutoIncrement extends Thread {
        TriPanel mom;
        int mode;
        boolean isRunning;
        int count, delay;

        AutoIncrement(TriPanel mom, int mode) {
            this.mom = mom;
            this.mode = mode;
            isRunning = true;
            count = 0;
            delay = 66; // delay in ms
        }
        void cease() { isRunning = false; }
        public void run() {
            while (isRunning == true) {
                mom.bumpValue(mode);
                count++;
                // Stops after 101 steps: count reaches 101 only after the 101st bump, which is
                // enough to sweep the full 0–100 range.
                if (count > 100) isRunning = false;
                try { Thread.sleep(delay); }
                catch (Exception e) { isRunning = false; }
            }
        }

    }
}
