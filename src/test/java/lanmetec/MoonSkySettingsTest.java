/*
 * Drives the program's main window through its menus on Swing's event thread and checks what the
 * dialogs show and the files they write. Before each test, Gui.station is given a fresh temporary
 * directory, Messier and star-name drawing are switched off and a new main window is opened;
 * Gui.closeAll runs after each test. StationData and AstroData hold shared static fields, so each
 * test sets the values it depends on before acting. The helpers paint and count render a
 * SkyGraphics into an off-screen 800 by 600 image and count pixels by colour.
 */
package lanmetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Every test method fails once it runs past 120 seconds, so a dialog left open cannot hang the
 * run.
 */
@Timeout(120)
class MoonSkySettingsTest {

    /**
     * JUnit injects a new empty directory for each test, so catalogs and HTML files written by one
     * test are never seen by another.
     */
    @TempDir Path dir;
    AurigaControl2 main;

    @BeforeEach
    void start() {
        Gui.station(dir);
        // These static flags outlive the window, so they are reset here; the sky tests count green
        // pixels on the assumption that Messier objects are off.
        StationData.addMessier = "no";
        StationData.addStarName = "no";
        main = Gui.mainWindow();
    }

    @AfterEach void close() { Gui.closeAll(); }

    /**
     * Polls up to 100 times at 50 ms intervals, about five seconds in all, and returns quietly on
     * timeout so that the caller's assertion reports the failure.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
    }

    @Test
    void preferencesSaveOrCancelAndSaveSetupWritesWhatTheNextStartLoads() throws Exception {
        main.setup.ConfigFileName = dir.resolve("auriga.ini").toString();
        Gui.menu(main, "Preferences");
        PreferencesDialog1 prefs = Gui.shown(PreferencesDialog1.class);
        Gui.onEdt(() -> prefs.TF_Callsign.setText("DL9XYZ"));
        // Cancel must discard the edited field, leaving the default callsign.
        Gui.press(prefs, "CANCEL");
        assertEquals("N0CALL", StationData.Callsign);

        Gui.menu(main, "Preferences");
        PreferencesDialog1 again = Gui.shown(PreferencesDialog1.class);
        Gui.onEdt(() -> {
            again.TF_Callsign.setText("DL9XYZ");
            again.TF_Locator.setText("JO62QM");
            again.cbkMessier.doClick();
        });
        // The Messier flag changes on the click itself, before Save is pressed.
        assertEquals("yes", StationData.addMessier, "a check box takes effect at once");
        Gui.press(again, "SAVE");
        assertEquals("DL9XYZ", StationData.Callsign);
        assertFalse(again.isShowing());

        // The setup is written to the file named above; resetting the statics and reloading proves
        // the values came from that file and not from memory.
        Gui.menu(main, "Save Setup");
        StationData.Callsign = "N0CALL";
        StationData.Locator = "AA00AA";
        StationData.addMessier = "no";
        new rwSetup().loadStationData(main.setup.ConfigFileName);
        assertEquals("DL9XYZ", StationData.Callsign);
        assertEquals("JO62QM", StationData.Locator);
        assertEquals("yes", StationData.addMessier);
    }

    @Test
    void realTimeDataRefreshesEverySecondUntilStopped() throws Exception {
        Gui.menu(main, "Real Time Data");
        RealTimeLunarData data = Gui.shown(RealTimeLunarData.class);
        waitFor(() -> data.La_UT.getText().length() > 1);
        String first = data.La_UT.getText();
        // A changed UT label shows that the timer is ticking, not just that the first value was
        // filled in.
        waitFor(() -> !data.La_UT.getText().equals(first));
        assertNotEquals(first, data.La_UT.getText());
        assertTrue(data.La_juldate.getText().trim().startsWith("24"), data.La_juldate.getText());
        // The regex accepts 350000.0 to 409999.9 km: the first branch covers 35xxxx to 39xxxx, and
        // the second covers 40xxxx.
        assertTrue(data.La_lradvec.getText().matches(" *3[5-9]\\d{4}\\.\\d km|\\s*40\\d{4}\\.\\d km"), data.La_lradvec.getText());
        Gui.press(data, "STOP");
        assertFalse(data.timer.isRunning());
        Gui.press(data, "START");
        assertTrue(data.timer.isRunning());
        Gui.press(data, "CLOSE");
        assertFalse(data.isShowing());
    }

    /**
     * The mask drops the alpha byte, so predicates compare plain 0xRRGGBB values such as 0x00ff00.
     */
    static int count(BufferedImage img, java.util.function.IntPredicate rgb) {
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (rgb.test(img.getRGB(x, y) & 0xffffff)) n++;
        return n;
    }

    static BufferedImage paint(SkyGraphics sky) {
        BufferedImage img = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Gui.onEdt(() -> {
            sky.setSize(800, 600);
            // Painting straight into the image's Graphics makes the chart testable without showing
            // the component on screen.
            sky.paintComponent(img.getGraphics());
        });
        return img;
    }

    /**
     * Counts equal-channel greys from 127 to 254; pure white and black are left out, so the
     * background and white drawings are not mistaken for stars.
     */
    static boolean starGray(int rgb) {
        int r = rgb >> 16, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        return r == g && g == b && r >= 127 && r < 255;
    }

    @Test
    void skyWindowDrawsTheCatalogStarsAboveTheHorizon() throws Exception {
        // One calculation at the start, then none while the other tests set the shared AstroData.
        StationData.skyCalcInterval = "3600";
        // An empty year lets the wait below detect the first calculation, which writes a
        // four-digit year.
        AstroData.jahr = "";
        Gui.menu(main, "Sky Window");
        SkyDialog2 window = Gui.shown(SkyDialog2.class);
        assertTrue(window.SkyLine.StarDB.size() > 40);
        waitFor(() -> AstroData.jahr.length() == 4);
        BufferedImage img = paint(window.SkyLine);
        assertTrue(count(img, MoonSkySettingsTest::starGray) > 40, "stars drawn");
        Gui.onEdt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        assertFalse(window.isShowing());
    }

    @Test
    void skyChartPutsMoonBeamAndMessierObjectsWhereTheyStand() {
        SkyGraphics sky = new SkyGraphics(new StationData());
        AstroMathTest.at("08", "04", "2024", "20", "00");
        // The Sun is put 20 degrees below the horizon so that the sky is drawn black, and the Moon
        // is put at 45 degrees elevation and 180 degrees azimuth.
        AstroData.selevation = "-20";
        AstroData.lelevation = "45";
        AstroData.lazimuth = "180";
        int moonY = 300 + 136;
        BufferedImage img = paint(sky);
        assertEquals(Color.yellow.getRGB(), img.getRGB(480, moonY), "moon 45 degrees up in the south");
        assertEquals(Color.green.getRGB(), img.getRGB(480 + 6, moonY), "3 dB beam ring");
        // A point away from the Moon and beam must keep the night-sky colour.
        assertEquals(Color.black.getRGB(), img.getRGB(480 + 150, 300 - 150 + 1), "night sky");
        int greenWithout = count(img, rgb -> rgb == 0x00ff00);

        StationData.addMessier = "yes";
        // Turning Messier on must add more than 10 pure-green pixels beyond those of the beam ring
        // alone.
        assertTrue(count(paint(sky), rgb -> rgb == 0x00ff00) > greenWithout + 10, "Messier objects drawn");
        AstroData.lelevation = "-5";
        // With the Moon at -5 degrees, no pure-yellow pixel may remain anywhere in the image.
        assertEquals(0, count(paint(sky), rgb -> rgb == 0xffff00), "no moon below the horizon");
    }

    @Test
    void starCatalogLinesBecomeDegreesAndFaintOrBrokenOnesAreLeftOut() throws Exception {
        // Only Sirius, Vega and the near-equator star should survive: the header is skipped,
        // "Faint" at magnitude 4.5 is dropped, and "Broken" has an RA with only two fields.
        Files.writeString(dir.resolve("brightstars.dat"), "# header\n"
                + "1,Sirius,06:45:08.9,-16:42:58,-1.46\n"
                + "5,Vega,18:36:56.3,+38:47:01,0.03\n"
                + "6,Faint,01:00:00,+10:00:00,4.5\n"
                + "7,Broken,12:00,+10:00:00,1.0\n"
                + "8,Near equator,00:00:00,-00:30:00,1.0\n");
        // The trailing slash is needed because the catalog file name is appended to this path.
        StationData.CatalogDir = dir + "/";
        List<double[]> stars = new ArrayList<>();
        for (Object s : new SkyGraphics(new StationData()).StarDB) {
            List<?> star = (List<?>) s;
            stars.add(new double[] {Format.atof((String) star.get(0)), Format.atof((String) star.get(1)), Format.atof((String) star.get(2))});
        }
        assertEquals(3, stars.size());
        // RA is converted from hours to degrees: (6 + 45/60 + 8.9/3600) * 15 = 101.28708.
        assertEquals(101.28708, stars.get(0)[0], 1e-5);
        assertEquals(-16.71611, stars.get(0)[1], 1e-5);
        assertEquals(-1.46, stars.get(0)[2]);
        assertEquals(38.78361, stars.get(1)[1], 1e-5);
        // The sign comes from the text rather than the degree count, so -00:30:00 gives -0.5 and
        // not +0.5.
        assertEquals(-0.5, stars.get(2)[1], 1e-9);
    }

    @Test
    void moonTableListsTheRowsWhileTheMoonIsUpAndWritesTheDaysHtml() throws Exception {
        Gui.menu(main, "Moon Data Table");
        showMoondata table = Gui.shown(showMoondata.class);
        JTextField date = Gui.find(table, JTextField.class, null);
        Gui.onEdt(() -> date.setText("01.01.2000"));
        Gui.press(table, "Today");
        java.util.Calendar now = java.util.Calendar.getInstance();
        assertEquals(String.format("%02d.%02d.%04d", now.get(java.util.Calendar.DAY_OF_MONTH),
                now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.YEAR)), date.getText());

        // A date without a year is rejected, and the dialog shows the format hint label.
        Gui.onEdt(() -> date.setText("8.4"));
        Gui.press(table, "Calculate");
        assertTrue(Gui.find(table, javax.swing.JLabel.class, "Date Format <dd.mm.yyyy>") != null);
        // A longer file already exists, so the check that the file ends with </HTML> shows it was
        // truncated and not overwritten in place.
        Files.writeString(dir.resolve("moon_2024-04-08.html"), "an older, longer file".repeat(5000));
        Gui.onEdt(() -> date.setText("8.4.2024"));
        Gui.press(table, "Calculate");
        String html = Files.readString(dir.resolve("moon_2024-04-08.html"));
        assertTrue(html.contains("<B>Moon and Sun Data for 08.04.2024</B>"));
        assertTrue(html.endsWith("</HTML>\n"));
        assertMoonRows(html);
        assertTrue(Gui.find(table, JTextArea.class, null).getText().contains("12:00:"));
        Gui.press(table, "Close");
        assertFalse(table.isShowing());
    }

    /** Every row has the Moon at or above the horizon, and the Moon of 8 April 2024 is up at noon. */
    static void assertMoonRows(String html) {
        int rows = 0;
        for (String line : html.split("\n")) {
            // Only lines starting with a time whose minutes end in 0 are counted, which gives at
            // most 144 per day; the value from character 9 onward must not be negative.
            if (line.matches("\\d\\d:\\d0:.*")) {
                rows++;
                assertTrue(Format.atof(line.substring(9)) >= 0, line);
            }
        }
        // Fewer than 144 rows shows that hours with the Moon below the horizon were left out.
        assertTrue(rows > 40 && rows < 144, "rows " + rows);
        assertTrue(html.contains("\n12:00:"));
    }

    @Test
    void moonHtmlAsksForDateAndFileName() throws Exception {
        Files.writeString(dir.resolve("moon_2024-04-08.html"), "an older, longer file".repeat(5000));
        // The real-time data, refreshed each second, keep running while the user takes time to answer.
        Gui.menu(main, "Real Time Data");
        javax.swing.Timer slowly = new javax.swing.Timer(1500, null);
        // Answers the next three dialogs in order; the third presses Yes only after 1.5 seconds,
        // so the real-time window keeps refreshing while that question stays open.
        Gui.answer(Gui.press("Yes"), Gui.type("8.4.2024", "OK"), w -> {
            slowly.addActionListener(e -> Gui.press(w, "Yes"));
            slowly.setRepeats(false);
            slowly.start();
        });
        Gui.menu(main, "Moon Data HTML");
        Gui.press(Gui.shown(RealTimeLunarData.class), "CLOSE");
        String html = Files.readString(dir.resolve("moon_2024-04-08.html"));
        assertMoonRows(html);
        assertTrue(html.endsWith("</HTML>\n"));

        // Answering No twice leads to a file chooser, which is given chosen.html in the temporary
        // directory.
        Gui.answer(Gui.press("No"), Gui.press("No"), Gui.choose(dir.resolve("chosen.html").toFile()));
        Gui.menu(main, "Moon Data HTML");
        assertTrue(Files.readString(dir.resolve("chosen.html")).contains("Grid Square : JN58TD"));
    }

    @Test
    void emePathLossWithTheDefaults() {
        Gui.menu(main, "EME Path Loss");
        Emepathloss eme = Gui.shown(Emepathloss.class);
        Gui.press(eme, "Calculate");
        assertEquals(-154.0, Format.atof(eme.TF_NP.getText()), 0.05);
        assertEquals(270.8, Format.atof(eme.TF_TSys.getText()), 0.05);
        assertEquals(249.3, Format.atof(eme.TF_MaxPL.getText()), 0.05);
        assertEquals(252.0, Format.atof(eme.TF_EMEPL.getText()), 0.05);
        assertEquals(-2.75, Format.atof(eme.TF_EMESNR.getText()), 0.05);
        Gui.onEdt(() -> eme.TF_PWR.setText("10000"));
        Gui.press(eme, "Calculate");
        // Only the power field changed, and the SNR rose by exactly 10 dB, from -2.75 to 7.25.
        assertEquals(7.25, Format.atof(eme.TF_EMESNR.getText()), 0.05);
        Gui.press(eme, "Quit");
        assertFalse(eme.isShowing());
    }

    @Test
    void pictureShowsTheImageAtItsSize() {
        Dimension[] size = new Dimension[1];
        // The handler runs while the picture window is open, records its component size and then
        // closes it with Exit.
        Gui.answer(w -> {
            size[0] = Gui.find(w, BitmapComponent.class, null).getSize();
            Gui.press(w, "Exit");
        });
        Gui.menu(main, "Picture");
        assertEquals(new Dimension(320, 240), size[0]);
        // After Exit, no picture window may remain shown.
        assertTrue(Gui.shown(showMyBitmap.class) == null);
    }
}
