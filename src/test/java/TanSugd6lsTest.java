/*
 * Drives the diagram class through each way it is used: the standalone window from main, the
 * radio-button controls, mouse releases on the canvas, and the two string calls a hosting page
 * makes. Most tests build an instance with started(), which repeats the browser's init-then-start
 * order before any other call. Assertions read the canvas and control fields directly to check the
 * state each action leaves behind.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.security.Permission;

import org.junit.Test;

public class TanSugd6lsTest {

    /**
     * Calls init before start, as a browser does, so the canvas and controls exist before a test
     * touches them.
     */
    static TanSugd6ls started() {
        TanSugd6ls tanabe = new TanSugd6ls();
        tanabe.init();
        tanabe.start();
        return tanabe;
    }

    @Test
    public void mainShowsTheDiagramWindow() {
        TanSugd6ls.main(new String[0]);
        for (Frame f : Frame.getFrames()) {
            if (f.isVisible() && f.getTitle().equals("Tanabe-Sugano")) {
                assertTrue(f.getWidth() >= 600 && f.getHeight() >= 400);
                TanSugd6ls tanabe = (TanSugd6ls) f.getComponent(0);
                assertEquals(tanabe, tanabe.canvas.getParent());
                assertEquals(tanabe, tanabe.controls.getParent());
                // Makes System.exit throw a SecurityException that carries the exit status instead
                // of ending the test JVM. The empty checkPermission lets every other operation
                // through.
                System.setSecurityManager(new SecurityManager() {
                    public void checkPermission(Permission p) {
                    }

                    public void checkExit(int status) {
                        throw new SecurityException("exit " + status);
                    }
                });
                try {
                    f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
                    fail("closing the window did not end the program");
                } catch (SecurityException e) {
                    assertEquals("exit 0", e.getMessage());
                } finally {
                    // Removes the security manager and disposes of the frame whether or not the
                    // close led to exit, so later tests run normally.
                    System.setSecurityManager(null);
                    f.dispose();
                }
                return;
            }
        }
        throw new AssertionError("no visible Tanabe-Sugano frame");
    }

    @Test
    public void radioButtonsReplotTheRange() {
        TanSugd6ls tanabe = started();
        // Indexes 1 and 2 pick the second and third checkbox components. Each choice is expected
        // to shift the plotted x range by 10: first to 20..30, then to 30..40.
        choose(tanabe.controls, 1);
        assertEquals(20, tanabe.canvas.start_x);
        assertEquals(30, tanabe.canvas.end_x);
        choose(tanabe.controls, 2);
        assertEquals(30, tanabe.canvas.start_x);
        assertEquals(40, tanabe.canvas.end_x);
    }

    static void choose(TSd6lsControls controls, int index) {
        Checkbox c = (Checkbox) controls.getComponent(index);
        // Calls the listener directly with a SELECTED event, so no real click or visible window is
        // needed.
        controls.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
    }

    @Test
    public void clickInsideThePlotReadsOutItsValues() {
        TSd6lsCanvas canvas = started().canvas;
        // Paints once into an offscreen 620x400 image before any click is sent.
        canvas.paint(new BufferedImage(620, 400, BufferedImage.TYPE_INT_RGB).createGraphics());
        // A release at x=10 should leave y1 at 0 and mouseOn false. A release at x=250 should set
        // deltaB to 30 and y1 to CalcI1T1g(30).
        canvas.mouseReleased(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 150, 1, false));
        assertEquals(0, canvas.y1, 0);
        assertFalse(canvas.mouseOn);
        canvas.mouseReleased(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 250, 150, 1, false));
        assertEquals(30, canvas.deltaB, 1e-9);
        assertEquals(TanSugd6ls.CalcI1T1g(30), canvas.y1, 1e-9);
        assertTrue(canvas.mouseOn);
    }

    @Test
    public void processDelBGivesTheEnergies() {
        TanSugd6ls tanabe = started();
        // The input is split at the colon. The expected result is nine comma-separated numbers,
        // starting with 700. The call should also set the canvas deltaB to 20, which is 14000/700.
        assertEquals("700,12265,20104,1888,5494,9527,17788,18801,15888", tanabe.processDelB("14000:700"));
        assertEquals(20, tanabe.canvas.deltaB, 1e-9);
    }

    @Test
    public void processRatioFindsDeltaBOrNoValue() {
        TanSugd6ls tanabe = started();
        // Two nearby ratios give different leading values, 998.6 and 903.0, while 27190 is echoed
        // as the second field.
        assertEquals("998.6,27190,40048,22167,17724,23959,45026,46427,52164", tanabe.processRatio("1.473:27190"));
        assertEquals("903.0,27190,39089,25273,18663,24430,45953,47208,55071", tanabe.processRatio("1.4377:27190"));
        // A ratio with no matching solution returns the text "no value" and leaves mouseOn false.
        assertEquals("no value", tanabe.processRatio("1.9:20000"));
        assertFalse(tanabe.canvas.mouseOn);
    }
}
