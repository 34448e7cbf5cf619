/*
 * Starts the program through its auriga entry class and checks the start-up messages and the shown
 * main window. It then uses the window's Export CSV item on a small log in a temporary folder.
 */
package lanmetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(120)
class AurigaControl2Test {

    static final String QSO = "17.12.2026 12.34   144 DL1ABC     JO62QM SSB      -  .... 59  -      59  -         502            | ";

    @TempDir Path dir;

    @AfterEach void close() { Gui.closeAll(); }

    @Test
    void startOpensMainWindowWhoseExportEntryWritesCsv() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // main prints to the console, so System.out is swapped for a buffer and restored in
        // finally even if main throws.
        System.setOut(new PrintStream(console, true));
        try {
            Class.forName("auriga").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(console.toString().contains("This Software is written by"));
        assertTrue(console.toString().contains("auriga.ini"));
        AurigaControl2 main = Gui.shown(AurigaControl2.class);
        assertNotNull(main);

        Gui.station(dir);
        Files.writeString(dir.resolve("N0CALL.log"), "# header\n" + QSO + "\n17.12.2026 // a comment\n");
        Gui.menu(main, "Export CSV");
        // The header and the comment line produce no row; the QSO row keeps only date, time,
        // frequency, call, locator, mode and both reports, separated by semicolons.
        assertEquals("17.12.2026;12.34;144;DL1ABC;JO62QM;SSB;59;59\n", Files.readString(dir.resolve("N0CALL.csv")));
    }
}
