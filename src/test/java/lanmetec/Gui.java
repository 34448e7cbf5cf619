package lanmetec;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** Drives the program's windows as a user would: menu entries, buttons and the modal dialogs. */
class Gui {

    /** Points the settings at a temporary folder, so no test writes into tracked files. */
    static void station(Path dir) {
        StationData.Callsign = "N0CALL";
        StationData.Locator = "JN58TD";
        StationData.LogFileDir = dir + File.separator;
        StationData.LogFileName = "N0CALL.log";
        StationData.ResultFileDir = dir + File.separator;
        StationData.CatalogDir = "./catalog/";
        StationData.useLocalTime = "no";
    }

    static void onEdt(Runnable r) {
        try {
            if (SwingUtilities.isEventDispatchThread()) r.run();
            else SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static AurigaControl2 mainWindow() {
        AurigaControl2[] w = new AurigaControl2[1];
        onEdt(() -> w[0] = new AurigaControl2());
        return w[0];
    }

    /** Clicks the main window's menu entry of that label, as a user does. */
    static void menu(AurigaControl2 w, String label) {
        JMenuItem item = find(w.getJMenuBar(), JMenuItem.class, label);
        onEdt(item::doClick);
    }

    static <T extends Window> T shown(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        }
        return null;
    }

    /** The first component of that type below c whose text or label is the given one (any, if null). */
    static <T extends Component> T find(Container c, Class<T> type, String text) {
        Component[] kids = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents();
        for (Component k : kids) {
            if (type.isInstance(k) && (text == null || text.equals(textOf(k)))) return type.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static String textOf(Component k) {
        if (k instanceof AbstractButton) return ((AbstractButton) k).getText();
        if (k instanceof Button) return ((Button) k).getLabel();
        if (k instanceof javax.swing.JLabel) return ((javax.swing.JLabel) k).getText();
        return null;
    }

    /** Presses the button of that label inside c, Swing or AWT. */
    static void press(Container c, String label) {
        Component swing = find(c, AbstractButton.class, label);
        Component b = swing != null ? swing : find(c, Button.class, label);
        if (b == null) throw new AssertionError("no button " + label);
        onEdt(() -> {
            if (b instanceof AbstractButton) ((AbstractButton) b).doClick();
            else for (ActionListener l : ((Button) b).getActionListeners())
                l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ((Button) b).getActionCommand()));
        });
    }

    static Consumer<Window> press(String label) {
        return w -> press(w, label);
    }

    static Consumer<Window> type(String text, String label) {
        return w -> {
            find(w, JTextField.class, null).setText(text);
            press(w, label);
        };
    }

    static Consumer<Window> choose(File f) {
        return w -> {
            JFileChooser chooser = find(w, JFileChooser.class, null);
            chooser.setSelectedFile(f);
            chooser.approveSelection();
        };
    }

    /** Answers the next modal dialogs that open, one step each, in order. */
    @SafeVarargs
    static void answer(Consumer<Window>... steps) {
        Deque<Consumer<Window>> left = new ArrayDeque<>(java.util.List.of(steps));
        Set<Window> done = new HashSet<>();
        Timer t = new Timer(100, null);
        t.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing() && done.add(w)) {
                    left.poll().accept(w);
                    break;
                }
            }
            if (left.isEmpty()) t.stop();
        });
        t.start();
    }

    /** The quit button of w closes it only after the user answers Yes. */
    static void assertQuitAsksFirst(Window w, String quit) {
        answer(press("No"));
        press(w, quit);
        if (!w.isShowing()) throw new AssertionError("closed without asking");
        answer(press("Yes"));
        press(w, quit);
        if (w.isShowing()) throw new AssertionError("still open after Yes");
    }

    static void closeAll() {
        onEdt(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }
}
