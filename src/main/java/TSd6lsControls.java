/*
 * Offers three radio-style checkboxes for the spans 20-40, 20-30 and 30-40 and passes the chosen
 * span code to the shared canvas, which redraws. The first box starts selected, matching the
 * canvas's initial span.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TSd6lsControls extends Panel implements ItemListener {

    TextField s;
    TextField e;
    TSd6lsCanvas canvas;
    int range;

    public TSd6lsControls(TSd6lsCanvas canvas) {
        this.canvas = canvas;

        range = 0;
        CheckboxGroup group = new CheckboxGroup();
        Checkbox c;

        add(c = new Checkbox("20-40", group, true));
        c.addItemListener(this);
        add(c = new Checkbox("20-30", group, false));
        c.addItemListener(this);
        add(c = new Checkbox("30-40", group, false));
        c.addItemListener(this);
    }

    /**
     * Picks the selected box by its label and sends code 0, 1 or 2 to canvas.redraw.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() instanceof Checkbox) {
            if (((Checkbox) e.getItemSelectable()).getLabel() == "20-40") {
                range = 0;
                canvas.redraw(range);
            } else if (((Checkbox) e.getItemSelectable()).getLabel() == "20-30") {
                range = 1;
                canvas.redraw(range);
            } else if (((Checkbox) e.getItemSelectable()).getLabel() == "30-40") {
                range = 2;
                canvas.redraw(range);
            }
        }
    }
}
