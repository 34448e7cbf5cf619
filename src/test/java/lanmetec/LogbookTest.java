/*
 * Drives the Logbook window: writing a QSO and a comment line, refusing a short call, searching
 * worked calls and grids, and the presets that follow mode and propagation choices. Each test
 * opens the window from the main menu over a log that holds only a header line.
 */
package lanmetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Label;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(120)
class LogbookTest {

    @TempDir Path dir;
    LogDialog log;

    @BeforeEach
    void openLogbook() throws Exception {
        Gui.station(dir);
        Files.writeString(dir.resolve("N0CALL.log"), "# header\n");
        Gui.menu(Gui.mainWindow(), "Logbook");
        log = Gui.shown(LogDialog.class);
    }

    @AfterEach void close() { Gui.closeAll(); }

    /** Fills the form as a user does, with the clock switched off so date and time stay as typed. */
    void fill(String call, String grid, String comment) {
        Gui.onEdt(() -> {
            // doClick toggles the box, so it is clicked only while selected; an unconditional
            // click would switch the clock back on.
            if (log.cbkAutoTime.isSelected()) log.cbkAutoTime.doClick();
            log.opFrequency.setSelectedItem("  144");
            log.TF_Date.setText("17.12.2026");
            log.TF_UTC.setText("12.34");
            log.TF_Callsign.setText(call);
            log.TF_Locator.setText(grid);
            log.TF_TextComment.setText(comment);
        });
    }

    List<String> logLines() throws Exception {
        return Files.readAllLines(dir.resolve("N0CALL.log"));
    }

    @Test
    void logWritesQsoInItsColumnsAndCommentLinesAndRefusesShortCall() throws Exception {
        fill("DL1ABC", "jo62qm", "");
        // These two boxes are expected to appear as "I.C." in the QSL column.
        Gui.onEdt(() -> { log.cbkQslIn.doClick(); log.cbkNewCountry.doClick(); });
        // Logging asks a Yes/No question first, so the answer is armed before the press that waits
        // on it.
        Gui.answer(Gui.press("Yes"));
        Gui.press(log, "Log");

        String line = logLines().get(1);
        DefDataPosition col = new DefDataPosition();
        assertEquals("17.12.2026", line.substring(col.Date[0], col.Date[1]));
        assertEquals("12.34", line.substring(col.UTC[0], col.UTC[1]));
        assertEquals("  144", line.substring(col.Frequency[0], col.Frequency[1]));
        assertEquals("DL1ABC", line.substring(col.Callsign[0], col.Callsign[1]).trim());
        assertEquals("JO62QM", line.substring(col.Locator[0], col.Locator[1]).trim());
        assertEquals("SSB", line.substring(col.Mode[0], col.Mode[1]));
        assertEquals("I.C.", line.substring(col.QSL[0], col.QSL[1]));
        assertEquals("59", line.substring(col.RST_sent[0], col.RST_sent[1]).trim());
        assertEquals("-", line.substring(col.Contest_sent[0], col.Contest_sent[1]).trim());
        assertEquals("59", line.substring(col.RST_rcvd[0], col.RST_rcvd[1]).trim());
        // Entfernung is not typed; it is only required to lie strictly between 495 and 510.
        int km = Format.atoi(line.substring(col.Entfernung[0], col.Entfernung[1]));
        assertTrue(km > 495 && km < 510, "distance " + km);
        assertEquals(".", LogDialog.LData.QSL_in, "QSL flags are cleared after logging");

        String[] refusal = new String[1];
        fill("DL", "JO62QM", "");
        // A short call brings a second dialog after the Yes question; its label text is kept so
        // the refusal can be checked.
        Gui.answer(Gui.press("Yes"), w -> { refusal[0] = Gui.find(w, Label.class, null).getText(); Gui.press(w, "Yes"); });
        Gui.press(log, "Log");
        assertTrue(refusal[0].contains("is no valid Callsign"));
        // The refused QSO adds no line.
        assertEquals(2, logLines().size());

        fill("DL1ABC", "", "moon rise");
        Gui.answer(Gui.press("Yes"));
        Gui.press(log, "Log");
        // With comment text filled in, logging writes the date, "//" and the text as one line
        // instead of a QSO.
        assertEquals("17.12.2026 // moon rise", logLines().get(2));
    }

    @Test
    void checkCallAndGridSearchTheWorkedListsAndTheBandDatabase() throws Exception {
        Files.writeString(dir.resolve("N0CALL.log"),
                AurigaControl2Test.QSO + "\n" + AurigaControl2Test.QSO.replace("DL1ABC", "OK1XYZ").replace("JO62QM", "JN79AB") + "\n");
        // The window reads the log when it opens, so it is closed and reopened over the two-QSO
        // log.
        Gui.closeAll();
        Gui.menu(Gui.mainWindow(), "Logbook");
        log = Gui.shown(LogDialog.class);
        assertTrue(log.TA_log.getText().contains("OK1XYZ"), "the current log shows in Result");

        fill("dl1", "", "");
        Gui.press(log, "Check CALL");
        // The call search ignores case: "dl1" matches one call and is reported in upper case.
        assertTrue(log.TA_check.getText().contains("1 Entries containing : DL1"));
        assertTrue(log.TA_log.getText().contains("DL1ABC     144    17.12.2026  JO62"));
        fill("W1AW", "", "");
        Gui.press(log, "Check CALL");
        assertTrue(log.TA_check.getText().contains("Not found : W1AW"));

        fill("", "JN79xx", "");
        Gui.press(log, "Check GRID");
        assertTrue(log.TA_grid.getText().contains("Grids worked : 1\ncontaining   : JN79"), log.TA_grid.getText());
        fill("", "IO91", "");
        Gui.press(log, "Check GRID");
        // IO91 is not in the log; the existing message names the band database file where it is
        // found.
        assertTrue(log.TA_grid.getText().contains("Grids worked : 1\ncontaining   : IO91"), "found in database/w144.dat");
        fill("", "KP20", "");
        Gui.press(log, "Check GRID");
        assertTrue(log.TA_grid.getText().contains("Not found : KP20"));
        // With no frequency selected there is nothing to check.
        Gui.onEdt(() -> log.opFrequency.setSelectedItem("    -"));
        Gui.press(log, "Check GRID");
        assertTrue(log.TA_grid.getText().endsWith("Nothing to Check\n"));
    }

    @Test
    void autoTimeModePresetsAndQuit() {
        // The clock's listener is called directly, and the date is compared with the current UTC
        // day.
        Gui.onEdt(() -> log.readClock.actionPerformed(null));
        java.util.Calendar now = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        assertEquals(String.format("%02d.%02d.%04d", now.get(java.util.Calendar.DAY_OF_MONTH),
                now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.YEAR)), log.TF_Date.getText());
        assertTrue(log.TF_UTC.getText().matches("\\d\\d\\.\\d\\d"));

        // The presets depend on both boxes: CW with no propagation mode gives 599, Aurora gives
        // 59a, EME gives -O- and its own INFO text, and MeteorS gives R26.
        Gui.onEdt(() -> { log.opPropMode.setSelectedItem("     -"); log.opMode.setSelectedItem(" CW"); });
        assertEquals("599", log.TF_RST_sent.getText());
        Gui.onEdt(() -> log.opPropMode.setSelectedItem("Aurora"));
        assertEquals("59a", log.TF_RST_rcvd.getText());
        Gui.onEdt(() -> log.opPropMode.setSelectedItem("   EME"));
        assertEquals("-O-", log.TF_RST_sent.getText());
        assertEquals("EME QSO No:", log.TF_INFO.getText());
        Gui.onEdt(() -> log.opMode.setSelectedItem("FSK"));
        assertEquals("WSJT JT65# QSO No:", log.TF_INFO.getText());
        Gui.onEdt(() -> log.opPropMode.setSelectedItem("MeteorS"));
        assertEquals("R26", log.TF_RST_sent.getText());
        assertEquals("WSJT FSK441# QSO No:", log.TF_INFO.getText());

        Gui.assertQuitAsksFirst(log, "Quit");
    }
}
