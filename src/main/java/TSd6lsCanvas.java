/*
 * Plots eight curves from TanSugd6ls's static fit functions against delta/B over a span of 20-40,
 * 20-30 or 30-40. It can also show a readout of every value at one chosen delta/B. redraw sets the
 * span and repaints, and each paint rebuilds the whole chart from the fields. A mouse release
 * inside the span, or the string handlers in TanSugd6ls, fill the readout fields and set mouseOn.
 * The next paint then draws a vertical marker and the readout and clears the flag.
 */
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class TSd6lsCanvas extends Canvas implements MouseListener {

    /**
     * Current delta/B span: paint maps start_x to the left edge of graphRec and end_x to its right
     * edge. TanSugd6ls also writes these directly.
     */
    int start_x;
    int end_x;
    /**
     * Span code last given to redraw; only code 0 makes paint draw the column of fixed-position
     * labels.
     */
    int lrange;
    int x;
    /**
     * Grid divisions; integer division gives 310 / 10 = 31-pixel rows and 400 / 10 = 40-pixel
     * columns.
     */
    int hlines;
    int vlines;

    Font fb = new Font("Arial", Font.BOLD, 14);
    Font f = new Font("Courier", Font.PLAIN, 12);
    Color dkgreen = new Color(142, 244, 108);

    Color gold = new Color(191, 139, 32);
    Color ltgrey = new Color(233, 233, 233);
    Color teal = new Color(168, 207, 251);
    Color purple = new Color(192, 12, 255);
    Color lgreen = new Color(82, 179, 53);
    Color dgreen = new Color(41, 94, 28);
    Color copper = new Color(179, 100, 13);

    double y;
    /**
     * Pixel origin (50, 320) of the plot, set on every paint and read by mouseReleased to invert
     * the x mapping.
     */
    Point bottomLeft;
    Point btmLeft;

    /**
     * Plot area: 400 pixels wide and 310 high, with its left edge at 50; outPRec's top-left corner
     * anchors the readout text.
     */
    Rectangle graphRec = new Rectangle(50, 10, 400, 310);
    Rectangle outPRec = new Rectangle(450, 10, 495, 210);

    /**
     * Pixels per unit of delta/B and of curve value, set in displayGraph and reused by drawXtoY
     * and mouseReleased.
     */
    double xScale;
    double yScale;

    /**
     * One-shot flag: when true, the next paint draws the marker and readout and then resets it to
     * false.
     */
    boolean mouseOn;
    /**
     * Readout inputs: deltaB is the marker's x, y1 and y2 hold the two solid-line values, and the
     * f fields hold the dashed-line values.
     */
    double deltaB;
    double x1;
    double y1;
    double y2;
    double y3;

    int gx;

    double ratio21;
    double ratio31;
    double ratio32;

    double fE;
    double fT2;
    double fT1;
    double fA1;
    double fT2b;

    double fT2H;
    double fT1H;
    double fEH;

    /**
     * Starts on the 20-40 span with a 10 by 10 grid and listens to its own mouse events.
     */
    public TSd6lsCanvas() {
        setBackground(Color.white);
        start_x = 20;
        end_x = 40;
        hlines = 10;
        vlines = 10;

        addMouseListener(this);
        mouseOn = false;
    }

    public void paint(Graphics g) {
        g.setColor(getForeground());
        g.setPaintMode();
        drawDiagram(g);
    }

    /**
     * Codes 0, 1 and 2 select 20-40, 20-30 and 30-40; any other code keeps the current span but
     * still repaints.
     */
    public void redraw(int range) {
        switch (range) {
            case 0:
                start_x = 20;
                end_x = 40;
                lrange = 0;
                break;
            case 1:
                start_x = 20;
                end_x = 30;
                lrange = 1;
                break;
            case 2:
                start_x = 30;
                end_x = 40;
                lrange = 2;
                break;
            default:
                break;
        }
        repaint();
    }

    private void drawDiagram(Graphics g) {
        displayGraph(g);
    }

    private void displayGraph(Graphics g) {

        Graphics2D g2 = (Graphics2D) g;

        Stroke stroke2 = new BasicStroke(2.f);
        Stroke stroke1 = new BasicStroke(1.f);

        float dash[] = {6.0f, 6.0f};

        Stroke stroke_d1 =
                new BasicStroke(1.f,
                        BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_BEVEL,
                        0.f,
                        dash,
                        0.f);

        g2.clearRect(70, 10, 495, 310);

        g2.setColor(Color.black);

        bottomLeft = new Point(graphRec.x, graphRec.y + graphRec.height);
        btmLeft = new Point(outPRec.x, outPRec.y + outPRec.height);

        g2.drawLine(bottomLeft.x, bottomLeft.y, bottomLeft.x + graphRec.width, bottomLeft.y);
        g2.drawLine(bottomLeft.x, bottomLeft.y, bottomLeft.x, graphRec.y);

        // For 20-40, xScale is 400 / 20 = 20 pixels per unit. The y scale puts CalcD5Eg at end_x
        // on the top edge. At end_x 40 that value is about 81.74, giving yScale of about 3.79. At
        // 30 it is about 52.12, so the 20-30 span is stretched vertically.
        xScale = (double) graphRec.width / (end_x - start_x);
        double yDivisor = TanSugd6ls.CalcD5Eg(end_x);

        yScale = graphRec.height / yDivisor;

        // Each curve keeps its pen position in its own one-element arrays, which drawXtoY updates
        // in place. The curves are drawn interleaved in one loop, so they cannot share a position.
        int start_x1[] = {bottomLeft.x};
        int start_x2[] = {bottomLeft.x};
        int start_x3[] = {bottomLeft.x};
        int start_x4[] = {bottomLeft.x};
        int start_x5[] = {bottomLeft.x};
        int start_x6[] = {bottomLeft.x};
        int start_x7[] = {bottomLeft.x};
        int start_x8[] = {bottomLeft.x};
        int start_x9[] = {bottomLeft.x};
        int start_x10[] = {bottomLeft.x};
        int start_x11[] = {bottomLeft.x};

        // Starting heights are the values at start_x, so each curve's first segment has zero
        // length and later segments join point to point.
        y = TanSugd6ls.CalcI1T1g(start_x);
        int start_y1[] = {(int) (bottomLeft.y - yScale * y)};
        y = TanSugd6ls.CalcI1T2g(start_x);
        int start_y2[] = {(int) (bottomLeft.y - yScale * y)};

        y = TanSugd6ls.CalcD5T2g(start_x);
        int start_y4[] = {(int) (bottomLeft.y - yScale * y)};

        y = TanSugd6ls.CalcH3T2g(start_x);
        int start_y5[] = {(int) (bottomLeft.y - yScale * y)};

        y = TanSugd6ls.CalcD5Eg(start_x);
        int start_y6[] = {(int) (bottomLeft.y - yScale * y)};

        y = TanSugd6ls.CalcH3T1g(start_x);
        int start_y7[] = {(int) (bottomLeft.y - yScale * y)};

        y = TanSugd6ls.CalcH3T1g2(start_x);
        int start_y9[] = {(int) (bottomLeft.y - yScale * y)};

        y = TanSugd6ls.CalcF3T2g(start_x);
        int start_y10[] = {(int) (bottomLeft.y - yScale * y)};

        int hSlines = graphRec.height / hlines;
        int vSlines = graphRec.width / vlines;

        g2.setColor(ltgrey);

        g2.setStroke(stroke1);
        for (int ii = 1; ii <= hlines; ii++) {
            g2.drawLine(bottomLeft.x, bottomLeft.y - (ii * hSlines), bottomLeft.x + graphRec.width, bottomLeft.y - (ii * hSlines));
        }
        for (int ii = 1; ii <= vlines; ii++) {
            g2.drawLine(bottomLeft.x + (ii * vSlines), bottomLeft.y, bottomLeft.x + (ii * vSlines), bottomLeft.y - graphRec.height);
        }

        // Samples each curve only at whole delta/B values: 21 points for 20-40 and 11 for the
        // other spans.
        for (x = start_x; x <= end_x; x++) {

            // Reset on every pass because the previous pass ended on the dashed stroke.
            g2.setStroke(stroke2);

            g2.setColor(Color.red);
            y = TanSugd6ls.CalcI1T1g(x);
            drawXtoY(x, y, start_x1, start_y1, g);

            g2.setColor(Color.blue);
            y = TanSugd6ls.CalcI1T2g(x);
            drawXtoY(x, y, start_x2, start_y2, g);

            g2.setStroke(stroke_d1);

            g2.setColor(teal);
            y = TanSugd6ls.CalcD5T2g(x);
            drawXtoY(x, y, start_x4, start_y4, g);

            g2.setColor(Color.orange);
            y = TanSugd6ls.CalcD5Eg(x);
            drawXtoY(x, y, start_x6, start_y6, g);

            g2.setColor(gold);
            y = TanSugd6ls.CalcH3T1g(x);
            drawXtoY(x, y, start_x7, start_y7, g);

            g2.setColor(Color.gray);
            y = TanSugd6ls.CalcH3T2g(x);
            drawXtoY(x, y, start_x5, start_y5, g);

            g2.setColor(lgreen);
            y = TanSugd6ls.CalcH3T1g2(x);
            drawXtoY(x, y, start_x9, start_y9, g);

            g2.setColor(purple);
            y = TanSugd6ls.CalcF3T2g(x);
            drawXtoY(x, y, start_x10, start_y10, g);
        }

        g2.setStroke(stroke1);
        g2.setColor(Color.black);

        g2.setFont(fb);
        int sx = bottomLeft.x;
        int sy = bottomLeft.y;
        g2.drawString("" + start_x, sx, sy + 15);
        g2.drawString("delta/B", sx + 170, sy + 15);
        g2.drawString("C/B=4.42", sx + 345, sy + 30);
        g2.drawString("" + end_x, graphRec.width + 35, sy + 15);

        g2.drawString("E/B", sx - 35, graphRec.y + 100);

        // These labels sit at fixed pixel heights that match only the 20-40 scale.
        if (lrange == 0) {
            g2.drawString("5D", sx - 30, graphRec.y + 310);
            g2.drawString("3H", sx - 30, graphRec.y + 285);
            g2.drawString("3H", sx - 30, graphRec.y + 270);
            g2.drawString("1I", sx - 30, graphRec.y + 254);
            g2.drawString("5D", sx - 30, graphRec.y + 240);
            g2.drawString("3H", sx - 30, graphRec.y + 228);
            g2.drawString("3F", sx - 30, graphRec.y + 215);
            g2.drawString("1I", sx - 30, graphRec.y + 202);
        }

        // The marker uses the same x mapping as drawXtoY. Readout lines run down from the top of
        // outPRec, each in its curve's colour.
        if (mouseOn) {
            g2.setColor(Color.black);
            gx = (int) ((deltaB - start_x) * xScale + bottomLeft.x);
            g2.drawLine(gx, bottomLeft.y, gx, graphRec.y);

            g2.setFont(f);
            g2.drawString("delta/B'    " + toThreePlaces(deltaB), outPRec.x, outPRec.y + 15);

            g2.setColor(Color.red);
            g2.drawString("v1(1T1g)/B' " + toThreePlaces(y1), outPRec.x, outPRec.y + 28);

            g2.setColor(Color.blue);
            g2.drawString("v2(1T2g)/B' " + toThreePlaces(y2), outPRec.x, outPRec.y + 43);

            g2.setColor(Color.black);
            g2.drawString("ratio v2/v1 " + toThreePlaces(ratio21), outPRec.x, outPRec.y + 56);

            g2.setColor(teal);
            g2.drawString("f1(5T2g)/B' " + toThreePlaces(fE), outPRec.x, outPRec.y + 70);

            g2.setColor(gold);
            g2.drawString("f2(3T1g)/B' " + toThreePlaces(fA1), outPRec.x, outPRec.y + 83);

            g2.setColor(Color.gray);
            g2.drawString("f3(3T2g)/B' " + toThreePlaces(fT1), outPRec.x, outPRec.y + 98);

            g2.setColor(lgreen);
            g2.drawString("f4(3T1g)/B' " + toThreePlaces(fT2H), outPRec.x, outPRec.y + 113);

            g2.setColor(purple);
            g2.drawString("f5(3T2g)/B' " + toThreePlaces(fT1H), outPRec.x, outPRec.y + 128);

            g2.setColor(Color.orange);
            g2.drawString("f6 (5Eg)/B' " + toThreePlaces(fT2), outPRec.x, outPRec.y + 143);

            // After this, a later repaint such as a span change shows the curves without the
            // marker until a new value is chosen.
            mouseOn = false;
        }
    }

    /**
     * Scales by 1000, rounds, and puts a point before the last three digits: 12.3456 gives 12346
     * and then "12.346". The rounded value needs at least three digits, so 0.5 gives ".500".
     */
    String toThreePlaces(double in) {
        long temp = Math.round(in * 1000);
        String tmp = "" + temp;
        return tmp.substring(0, tmp.length() - 3) + "." + tmp.substring(tmp.length() - 3, tmp.length());
    }

        /**
         * Maps a data point to pixels, draws from the stored pen position to it, and stores it as
         * the new pen position. g and g2 are the same object, so the colour and stroke set on g2
         * apply here.
         */
        private void drawXtoY(double x, double y, int[] screen_x, int[] screen_y, Graphics g) {
        int end_x1 = (int) ((x - start_x) * xScale + bottomLeft.x);
        int end_y1 = (int) (bottomLeft.y - (y * yScale));
            g.drawLine(screen_x[0], screen_y[0], end_x1, end_y1);
        screen_x[0] = end_x1;
        screen_y[0] = end_y1;
    }

    /**
     * Inverts the x mapping. With the 20-40 span, a release at pixel 250 gives (250 - 50) / 20 +
     * 20 = 30. Releases outside the span are ignored. Inside it, every readout value is recomputed
     * and a repaint shows them.
     */
    public void mouseReleased(MouseEvent e) {
        e.consume();

        gx = e.getX();
        deltaB = (gx - bottomLeft.x) / xScale + start_x;

        if (deltaB >= start_x && deltaB <= end_x) {
            mouseOn = true;
            x1 = deltaB;
            y1 = TanSugd6ls.CalcI1T1g(x1);
            y2 = TanSugd6ls.CalcI1T2g(x1);

            fE = TanSugd6ls.CalcD5T2g(x1);
            fT1 = TanSugd6ls.CalcH3T2g(x1);
            fT2 = TanSugd6ls.CalcD5Eg(x1);
            fA1 = TanSugd6ls.CalcH3T1g(x1);
            fT2H = TanSugd6ls.CalcH3T1g2(x1);
            fT1H = TanSugd6ls.CalcF3T2g(x1);

            ratio21 = y2 / y1;

            repaint();
        }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }
}
