/*
 * Exercises the six log exports and both imports through the main window's menu. Each test works
 * on a log in a temporary folder, rewritten before each test with a header line, two QSOs in the
 * fixed columns and one comment line. Each test reads the written file back and compares it with
 * exact text, so the QSO line and the writers' formats must change together.
 */
package lanmetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(120)
class ExportImportTest {

    static final String QSO = AurigaControl2Test.QSO;

    @TempDir Path dir;
    AurigaControl2 main;

    @BeforeEach
    void writeLog() throws Exception {
        Gui.station(dir);
        Files.writeString(dir.resolve("N0CALL.log"), "# header\n" + QSO + "\n17.12.2026 // a comment\n"
                + QSO.replace("17.12.2026 12.34", "18.12.2026 01.05").replace("DL1ABC", "OK1XYZ").replace("SSB", " CW") + "\n");
        main = Gui.mainWindow();
    }

    @AfterEach void close() { Gui.closeAll(); }

    String read(String name) throws Exception {
        return Files.readString(dir.resolve(name));
    }

    @Test
    void exportSortedCsvPutsCallFirst() throws Exception {
        // A longer stale file is written first, so the assert shows the export replaces the whole
        // file rather than only overwriting its start.
        Files.writeString(dir.resolve("N0CALL_sorted.csv"), "an older, longer file".repeat(50));
        Gui.menu(main, "Export sorted CSV");
        assertEquals("DL1ABC,17.12.2026,12.34,144,SSB,59\nOK1XYZ,18.12.2026,01.05,144,CW,59\n", read("N0CALL_sorted.csv"));
    }

    @Test
    void exportBvWritesOneRowAQso() throws Exception {
        // The second QSO swaps the five-character frequency "  144" for "3.573", keeping every
        // later column in place.
        Files.writeString(dir.resolve("N0CALL.log"), QSO + "\n" + QSO.replace("  144", "3.573") + "\n");
        Files.writeString(dir.resolve("N0CALL_bv.txt"), "an older, longer file\r\n".repeat(50));
        Gui.menu(main, "Export BV");
        String[] rows = read("N0CALL_bv.txt").split("\r\n");
        assertEquals(2, rows.length);
        assertEquals("DL1ABC          ;20261217;1234;  2;SSB   ;59    ;59    ;N;N;N;;;", rows[0]);
        // The band field follows the frequency: 144 is written as "  2" and 3.573 as " 80".
        assertEquals("DL1ABC          ;20261217;1234; 80;SSB   ;59    ;59    ;N;N;N;;;", rows[1]);
    }

    String htmlLog() throws Exception {
        try (var files = Files.list(dir)) {
            // The HTML export picks its own file name beginning with currentLog_, so the page is
            // found by that prefix.
            return Files.readString(files.filter(p -> p.getFileName().toString().startsWith("currentLog_")).findFirst().orElseThrow());
        }
    }

    @Test
    void shorterExportLeavesNoOldTailAndBvGivesEachRowItsOwnBand() throws Exception {
        Gui.menu(main, "Export HTML");
        Files.writeString(dir.resolve("N0CALL.log"), QSO + "\n" + QSO.replace("  144 DL1ABC", "  432 K1ABC ") + "\n");
        Gui.menu(main, "Export HTML");
        String page = htmlLog();
        // The closing tag must end the page, which fails if the second, shorter export left the
        // tail of the first one.
        assertEquals(page.length() - "</HTML>\n".length(), page.indexOf("</HTML>"), page);
        Gui.menu(main, "Export BV");
        String[] rows = read("N0CALL_bv.txt").split("\r\n");
        assertEquals(2, rows.length);
        // 432 gets a blank band field and must not inherit the previous row's band.
        assertEquals("K1ABC           ;20261217;1234;   ;SSB   ;59    ;59    ;N;N;N;;;", rows[1]);
    }

    @Test
    void exportHtmlHeadsEachDateAndBoldsComments() throws Exception {
        Gui.menu(main, "Export HTML");
        String page = htmlLog();
        // A QSO under a date heading shows without its date, and a comment line becomes a bold
        // line with "*" in place of "//".
        assertTrue(page.contains("<HR><H2>17.12.2026</H2>\n<PRE>\n" + QSO.substring(11).trim() + "\n</PRE>\n<B>* a comment</B><BR>\n"), page);
        assertTrue(page.contains("<H2>18.12.2026</H2>"));
        assertTrue(page.contains("2 contacts evaluated"));
        // A bare date line is shorter than every column after the date, so the export must cope
        // with a short line.
        Files.writeString(dir.resolve("N0CALL.log"), read("N0CALL.log") + "19.12.2026\n");
        Gui.menu(main, "Export HTML");
        assertTrue(htmlLog().contains("<H2>19.12.2026</H2>"), "a line shorter than the columns");
    }

    @Test
    void exportCabrilloWritesHeaderAndQsoLines() throws Exception {
        Gui.menu(main, "Export Cabrillo");
        assertEquals("START-OF-LOG: 3.0\nCALLSIGN: N0CALL\nGRID-LOCATOR: JN58TD\nCREATED-BY: project_Auriga\n"
                + "QSO: 144 PH 2026-12-17 1234 N0CALL 59 - DL1ABC 59 -\n"
                + "QSO: 144 CW 2026-12-18 0105 N0CALL 59 - OK1XYZ 59 -\n"
                + "END-OF-LOG:\n", read("N0CALL.cbr"));
    }

    @Test
    void exportAdifThenImportGivesBackTheQsos() throws Exception {
        Gui.menu(main, "Export ADIF");
        String adif = read("N0CALL.adi");
        assertTrue(adif.startsWith("Log exported on: "));
        assertTrue(adif.contains("<CALL:6>DL1ABC<QSO_DATE:8>20261217<TIME_ON:4>1234<BAND:2>2m<FREQ:3>144<MODE:3>SSB"
                + "<GRIDSQUARE:6>JO62QM<RST_SENT:2>59<RST_RCVD:2>59<COMMENT:1>|<OPERATOR:6>N0CALL<eor>\n"), adif);
        // A comment line keeps only its date and its "//" text.
        assertTrue(adif.contains("<QSO_DATE:8>20261217<COMMENT:12>// a comment<eor>\n"));

        // The answer is armed before the click, because the file chooser is modal and the click
        // does not return until it closes.
        Gui.answer(Gui.choose(dir.resolve("N0CALL.adi").toFile()));
        Gui.menu(main, "Import ADIF");
        List<String> lines = Files.readAllLines(dir.resolve("N0CALL.adi.log"));
        DefDataPosition col = new DefDataPosition();
        String qso = lines.stream().filter(l -> l.contains("DL1ABC")).findFirst().orElseThrow();
        assertEquals("17.12.2026", qso.substring(col.Date[0], col.Date[1]));
        assertEquals("12.34", qso.substring(col.UTC[0], col.UTC[1]));
        assertEquals("144", qso.substring(col.Frequency[0], col.Frequency[1]).trim());
        assertEquals("DL1ABC", qso.substring(col.Callsign[0], col.Callsign[1]).trim());
        assertEquals("JO62QM", qso.substring(col.Locator[0], col.Locator[1]).trim());
        assertEquals("SSB", qso.substring(col.Mode[0], col.Mode[1]).trim());
        assertEquals("59", qso.substring(col.RST_sent[0], col.RST_sent[1]).trim());
        assertEquals("59", qso.substring(col.RST_rcvd[0], col.RST_rcvd[1]).trim());
        assertTrue(lines.contains("17.12.2026 // a comment"));
        assertTrue(lines.stream().anyMatch(l -> l.contains("OK1XYZ")));
    }

    @Test
    void csvToAdifConvertsTheExportedCsv() throws Exception {
        Gui.menu(main, "Export CSV");
        // A header row is put in front of the exported rows, so the conversion must still find
        // both QSOs after it.
        Files.writeString(dir.resolve("N0CALL.csv"), "Date;UTC;Frequency;Call of the exported log\n" + read("N0CALL.csv"));
        Gui.answer(Gui.choose(dir.resolve("N0CALL.csv").toFile()));
        Gui.menu(main, "CSV to ADIF");
        String adif = read("N0CALL.csv.adi");
        assertTrue(adif.contains("<CALL:6>DL1ABC<QSO_DATE:8>20261217<TIME_ON:4>1234<FREQ:3>144<MODE:3>SSB"
                + "<GRIDSQUARE:6>JO62QM<RST_SENT:2>59<RST_RCVD:2>59<OPERATOR:6>N0CALL<eor>\n"), adif);
        assertTrue(adif.contains("<CALL:6>OK1XYZ<QSO_DATE:8>20261218<TIME_ON:4>0105<FREQ:3>144<MODE:2>CW"));
    }

    @Test
    void adifTagsLeaveOutEmptyValuesAndLeadingDashesAndMapTheBand() throws Exception {
        writeADIF w = new writeADIF();
        assertEquals("<RST_SENT:3>599", w.makeTag("RST_SENT", " 599 "));
        // "-O-" and "5-9" give no RST_SENT tag, while STX keeps "59-1"; a value of blanks gives no
        // tag either.
        assertEquals("", w.makeTag("RST_SENT", "-O-"));
        assertEquals("", w.makeTag("RST_SENT", "5-9"));
        assertEquals("<STX:4>59-1", w.makeTag("STX", "59-1"));
        assertEquals("", w.makeTag("QSL_VIA", "   "));
        assertEquals("", new writeCSV2ADIF().makeTag("RST_SENT", "-"));

        String[] freqs = {"  1.8", "    7", "   14", "   50", "  144", "  432", "3.573", "7.010"};
        StringBuilder log = new StringBuilder();
        for (String f : freqs) log.append(QSO.replace("  144", f)).append('\n');
        Files.writeString(dir.resolve("N0CALL.log"), log.toString());
        Gui.menu(main, "Export ADIF");
        String[] records = read("N0CALL.adi").split("<eor>\n");
        // 1.8 maps to 160m, 7 and 7.010 to 40m, 14 to 20m, 50 to 6m, 144 to 2m and 3.573 to 80m;
        // 432 gets only a FREQ tag and no BAND.
        String[] bands = {"<BAND:4>160m", "<BAND:3>40m", "<BAND:3>20m", "<BAND:2>6m", "<BAND:2>2m", "<FREQ:3>432", "<BAND:3>80m", "<BAND:3>40m"};
        for (int i = 0; i < bands.length; i++) assertTrue(records[i].contains(bands[i]), records[i]);
        assertTrue(!records[5].contains("<BAND"), "no band for 432");
    }

    @Test
    void adifImportSkipsHeaderTextAndJoinsRecordsSplitOverLines() throws Exception {
        // Text before <eoh> is skipped, tags are read without regard to case, a record may span
        // lines up to <eor>, and a line holding "#" is dropped.
        Files.writeString(dir.resolve("other.adi"), "Written by hand\n"
                + "header <adif_ver:5>3.1.0 <eoh>\n"
                + "<call:5>w1abc <qso_date:8>20240408 <time_on:6>181800 <gridsquare:4>FN31   \n"
                + "<mode:2>CW <rst_sent:3>559 <rst_rcvd:3>579 <eor>\n"
                + "<QSO_DATE:8>20240409<COMMENT:10>// eclipse<eor>\n"
                + "# a line with a hash is skipped <call:5>XX1XX<eor>\n");
        new writeADIF2pA().writeADIF2pA(dir + "/", "other.adi", "other.log", new StationData());
        List<String> lines = Files.readAllLines(dir.resolve("other.log"));
        String qso = lines.stream().filter(l -> l.contains("W1ABC")).findFirst().orElseThrow();
        // The imported line uses the log columns: the date with points in day-month-year order,
        // the six-digit time cut to hours and minutes, the call in upper case and a blank
        // frequency.
        assertEquals("08.04.2024 18.18       W1ABC      FN31   CW          .... 559        579", qso);
        assertTrue(lines.contains("09.04.2024 // eclipse"));
        assertTrue(lines.stream().noneMatch(l -> l.contains("XX1XX")));
    }
}
