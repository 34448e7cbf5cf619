/*
 * Opens the Log Form from the main window, types a contact, presses LOG and expects the summary
 * label. It then checks that quitting asks first.
 */
package lanmetec;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(120)
class LogFormTest {

    @TempDir Path dir;

    @AfterEach void close() { Gui.closeAll(); }

    @Test
    void logShowsTheCollectedContactAndQuitAsksFirst() {
        Gui.station(dir);
        Gui.menu(Gui.mainWindow(), "Log Form");
        LogDialog2 form = Gui.shown(LogDialog2.class);
        // The fields in the order of their labels: Date, CALLSIGN, RST sent, RST rcvd, INFOFIELD, Name, UTC, Grid, ...
        String[] typed = {"17.12.2026", "DL1ABC", "55", "57", "", "", "12.34", "JO62QM"};
        Gui.onEdt(() -> {
            int i = 0;
            // The fields are filled by walking the second child of the content pane column by
            // column, so this depends on that layout and on the order of the typed array.
            for (Component column : ((Container) form.getContentPane().getComponent(1)).getComponents())
                for (Component field : ((Container) column).getComponents())
                    if (field instanceof JTextField && i < typed.length) ((JTextField) field).setText(typed[i++]);
        });
        Gui.press(form, "LOG");
        // The label joins date, time, call, grid and both reports with single spaces.
        assertNotNull(Gui.find(form, JLabel.class, "17.12.2026 12.34 DL1ABC JO62QM 55 57"));

        Gui.assertQuitAsksFirst(form, "QUIT !");
    }
}
