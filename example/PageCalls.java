/**
 * Does the hosting page's part: starts the applet as a browser would, then makes the page's two
 * calls with "Delta:B'" and "ratio v2/v1:v1" and prints what each returns.
 */
public class PageCalls {

    public static void main(String args[]) {
        TanSugd6ls tanabe = new TanSugd6ls();
        tanabe.init();
        tanabe.start();
        System.out.println(tanabe.processDelB(args[0]));
        System.out.println(tanabe.processRatio(args[1]));
    }
}
