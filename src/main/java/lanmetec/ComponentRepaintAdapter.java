package lanmetec;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Repaints a component when it is resized or shown.
 */
public class ComponentRepaintAdapter extends ComponentAdapter {

    public void componentResized(ComponentEvent e) {
        e.getComponent().repaint();
    }

    public void componentShown(ComponentEvent e) {
        e.getComponent().repaint();
    }
}
