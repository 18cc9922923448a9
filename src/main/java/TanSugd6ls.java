/*
 * Runs as an applet or, through main, in its own window, with the chart canvas in the centre and
 * the span controls below it. The static fit functions give each curve's value at a delta/B, and
 * the canvas and both string handlers call them. processDelB and processRatio take a
 * colon-separated pair of numbers and compute all curve values at one delta/B. They return those
 * values scaled by Bp as a comma-separated string and load the same values into the canvas
 * readout.
 */
import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class TanSugd6ls extends Applet {

    TSd6lsCanvas canvas;
    TSd6lsControls controls;

    /**
     * The canvas is built first because the controls need it in order to call redraw.
     */
    public void init() {
        setBackground(Color.white);
        setLayout(new BorderLayout());
        canvas = new TSd6lsCanvas();
        add("Center", canvas);
        add("South", controls = new TSd6lsControls(canvas));
    }

    public void destroy() {
        remove(controls);
        remove(canvas);
    }

    /**
     * The controls are enabled only between start and stop.
     */
    public void start() {
        controls.setEnabled(true);
    }

    public void stop() {
        controls.setEnabled(false);
    }

    /**
     * Event.WINDOW_DESTROY has the same id as WindowEvent.WINDOW_CLOSING, so the close event
     * passed on by main's window listener ends the process.
     */
    public void processEvent(AWTEvent e) {
        if (e.getID() == Event.WINDOW_DESTROY) {
            System.exit(0);
        }
        super.processEvent(e);
    }

    /**
     * Drives the applet lifecycle by hand: init and start run before the applet is placed in a 620
     * by 440 frame.
     */
    public static void main(String args[]) {
        Frame f = new Frame("Tanabe-Sugano");
        TanSugd6ls tanabe = new TanSugd6ls();
        tanabe.init();
        tanabe.start();
        f.add("Center", tanabe);
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                tanabe.processEvent(e);
            }
        });
        f.setSize(620, 440);
        f.show();
    }

    public String getAppletInfo() {
        return "A d6 low spin octahedral Tanabe-Sugano Diagram";
    }

    /**
     * Four cubic and four linear fits in delta/B. For the solid-line pair, y2 / y1 is about 1.639
     * at 20 and about 1.370 at 40, which matches the window processRatio accepts.
     */
    static double CalcI1T1g(double x1) {
        return -0.000007221 * x1 * x1 * x1 + 0.001149 * x1 * x1 + 0.9232 * x1 - 1.345;
    }

    static double CalcI1T2g(double x1) {
        return 0.00008903 * x1 * x1 * x1 - 0.01186 * x1 * x1 + 1.558 * x1 + 1.592;
    }

    static double CalcD5T2g(double x1) {
        return -0.00001478 * x1 * x1 * x1 + 0.002289 * x1 * x1 + 1.856 * x1 - 35.22;
    }

    static double CalcH3T1g(double x1) {
        return 0.9862 * x1 - 11.876;
    }

    static double CalcH3T2g(double x1) {
        return 1.0343 * x1 - 7.0765;
    }

    /**
     * Identical to CalcD5T2g except for a linear coefficient larger by exactly 1, so its result
     * exceeds CalcD5T2g by x1. The canvas uses its value at end_x as the top of the y scale.
     */
    static double CalcD5Eg(double x1) {
        // this is not the same as the curve fit of 5T2g
        return -0.00001478 * x1 * x1 * x1 + 0.002289 * x1 * x1 + 2.856 * x1 - 35.22;
    }

    static double CalcH3T1g2(double x1) {
        return 1.9601 * x1 - 13.791;
    }

    static double CalcF3T2g(double x1) {
        return 1.9557 * x1 - 12.256;
    }

    /**
     * Expects "Delta:Bp"; without a colon, substring throws. With x1 = Delta / Bp, each curve
     * value times Bp is rounded to a whole number. For "18000:600", x1 is 30 and CalcI1T1g(30) is
     * about 27.19, reported as 16314. After Bp come the two solid-line values, then fE, fA1, fT1,
     * fT2H, fT1H and fT2.
     */
    public String processDelB(String msgstr) {

        StringBuffer ret = new StringBuffer();

        int ii = msgstr.indexOf(":");
        int ll = msgstr.length();

        double Delta = Double.parseDouble((msgstr.substring(0, ii)).trim());
        double Bp = Double.parseDouble((msgstr.substring(ii + 1, ll)).trim());

        double x1 = Delta / Bp;
        double y1;
        double y2;

        double fE;
        double fT2;
        double fT1;
        double fA1;
        double fT2H;

        double fT1H;

        y1 = CalcI1T1g(x1);
        y2 = CalcI1T2g(x1);

        fE = CalcD5T2g(x1);
        fT1 = CalcH3T2g(x1);
        fT2 = CalcD5Eg(x1);
        fA1 = CalcH3T1g(x1);
        fT2H = CalcH3T1g2(x1);

        fT1H = CalcF3T2g(x1);

        String sBp = "" + Math.round(Bp);

        String va1 = "" + Math.round((y1 * Bp));
        String va2 = "" + Math.round((y2 * Bp));

        String vfE = "" + Math.round((fE * Bp));
        String vfT2 = "" + Math.round((fT2 * Bp));
        String vfA1 = "" + Math.round((fA1 * Bp));
        String vfT1 = "" + Math.round((fT1 * Bp));
        String vfT2H = "" + Math.round((fT2H * Bp));

        String vfT1H = "" + Math.round((fT1H * Bp));

        ret.append(sBp + "," + va1 + "," + va2 + "," + vfE + "," + vfA1 + "," + vfT1 + "," + vfT2H + "," + vfT1H + "," + vfT2);


        // update the display
        canvas.start_x = 20;
        canvas.end_x = 40;
        // This needs init to have created the canvas. Forcing 20-40 and setting mouseOn makes the
        // next paint show the marker at x1.
        canvas.mouseOn = true;
        canvas.deltaB = x1;
        canvas.y1 = y1;
        canvas.y2 = y2;
        canvas.fE = fE;
        canvas.fT1 = fT1;
        canvas.fT2 = fT2;
        canvas.fA1 = fA1;
        canvas.fT2H = fT2H;
        canvas.fT1H = fT1H;
        canvas.ratio21 = y2 / y1;
        canvas.repaint();

        return ret.toString();
    }

      /**
       * Expects "ratio:v1". It returns "no value" and clears the marker unless the ratio lies
       * strictly between 1.36 and 1.64 and some whole delta/B from 20 to 40 has a fitted y2 / y1
       * below it.
       */
      public String processRatio(String msgstr) {

        // calculate the ratio2/1 from I1T1g and I1t2g
        // transiton at each delta/B for 20 to 40
        // and find out where the ratio21 falls between
        // two transitions
        int ii = msgstr.indexOf(":");
        int ll = msgstr.length();

        double ratio21 = Double.parseDouble((msgstr.substring(0, ii)).trim());
        double v1= Double.parseDouble((msgstr.substring(ii + 1, ll)).trim());

        double Bp;
        int x;
        boolean ratioFound = false;
        StringBuffer ret = new StringBuffer();
        ret.append("no value");

        // Stops at the first whole x whose ratio falls below the target; the finer scan below then
        // searches from x - 1 up to x.
        for(x=20;x<=40;x++){
            double y1 = CalcI1T1g(x);
            double y2 = CalcI1T2g(x);
            double temp_ratio21 = y2/y1;
            if(temp_ratio21 < ratio21 && ratio21 > 1.36 && ratio21 < 1.64){
               ratioFound =true;
               break;
            }
        }

        if(ratioFound){
        // Steps of 0.02 from x - 1 up to x take the first sample below the target, which lands
        // within 0.02 past the crossing. The bound x + 0.01 keeps the sample at x, which the
        // summed steps can overshoot by a rounding error.
        for(double x1 = x -1; x1< x + 0.01; x1 +=0.02){

            double y1 = CalcI1T1g(x1);
            double y2 = CalcI1T2g(x1);


            double fE = CalcD5T2g(x1);
            double fT1 = CalcH3T2g(x1);
            double fT2 = CalcD5Eg(x1);
            double fA1 = CalcH3T1g(x1);
            double fT2H = CalcH3T1g2(x1);

            double fT1H = CalcF3T2g(x1);

            double temp_ratio21 = y2/y1;

            if(temp_ratio21 < ratio21){
                ret = new StringBuffer();
                // Bp makes the first solid-line value, scaled back, equal v1. It is printed, then
                // shown to one decimal by rounding Bp * 10 and putting a point before the last
                // digit, so 612.34 gives 6123 and "612.3".
                Bp = v1/y1;
                System.out.println(Bp);
                long temp = Math.round(Bp*10);
                String tmp = ""+temp;
                String Bprime = tmp.substring(0,tmp.length() -1) +"."+ tmp.substring(tmp.length()-1,tmp.length());

                String va1 = "" + Math.round((y1 * Bp));
                String va2 = "" + Math.round((y2 * Bp));

                String vfE = "" + Math.round((fE * Bp));
                String vfT1 = "" + Math.round((fT1 * Bp));
                String vfT2 = "" + Math.round((fT2 * Bp));
                String vfA1 = "" + Math.round((fA1 * Bp));
                String vfT2H = "" + Math.round((fT2H * Bp));

                String vfT1H = "" + Math.round((fT1H * Bp));
                ret.append(Bprime + "," + va1 + "," + va2 + "," + vfE + "," + vfA1 + "," + vfT1 + "," + vfT2H + "," + vfT1H + "," + vfT2);

                // update the display
                canvas.start_x = 20;
                canvas.end_x = 40;
                canvas.mouseOn = true;
                canvas.deltaB = x1;
                canvas.y1 = y1;
                canvas.y2 = y2;
                canvas.fE = fE;
                canvas.fT1 = fT1;
                canvas.fT2 = fT2;
                canvas.fA1 = fA1;
                canvas.fT2H = fT2H;
                canvas.fT1H = fT1H;
                canvas.ratio21 = y2/y1;
                    canvas.repaint();
                    return ret.toString();
            }
        }
        }
        // Reached only when no sample matched.
        canvas.mouseOn = false;
        canvas.repaint();

        return ret.toString();
    }
}
