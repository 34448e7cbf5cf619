/*
 * Draws an azimuth-elevation sky chart on a Swing panel. The chart is a polar disk with north at
 * the top, the horizon at the rim and 90 degrees elevation at the center, and it shows the sun,
 * the moon, an antenna beam, catalog stars, and optionally Messier objects and constellation
 * names. The constructor builds a time zone from the StationData settings and loads every catalog
 * star no fainter than the set magnitude into the in-memory StarDB list. After startSky, a
 * background thread repeatedly queues work on the event thread that fills the static AstroData
 * fields with the current time, runs the sun, moon and locator calculations, and requests a
 * repaint. paintComponent reads those static fields and places every object through
 * returnXYfromAzEl.
 */
package lanmetec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 *
 *  SkyGraphics
 * 
 */
 class SkyGraphics
        extends JPanel implements Runnable {

    // Globale Variablen
    int hgt = 13;
    /**
     * Text cursor for writeGln: a row is drawn at baseline y0pos + hgt * ypos, so with hgt 13 row
     * 10 sits at 15 + 130 = 145 pixels; paintComponent resets ypos and xpos before each text
     * block.
     */
    int y0pos = 15;
    int ypos = 1;
    int x0pos = 10;
    int xpos = 1;
    /**
     * Center and radius are set once in the constructor from framesize, so the chart keeps that
     * position and size whatever size the panel is given later.
     */
    int skyCenterX;
    int skyCenterY;
    int skyRadius;
    /**
     * Scratch object reused for every plotted point: RA and DEC are written in,
     * AstroMath.RechneSterne is called, and AZ and EL are read back before the next point
     * overwrites them.
     */
    private SOData SOD = new SOData();
    private StationData SData = new StationData();
    private StationData SDataLast = new StationData();
    private AstroMath AC = new AstroMath();
    /**
     * Passed to RechneSonne, RechneMond and RechneSterne; the results the chart reads come from
     * the static AstroData fields.
     */
    private AstroData AD = new AstroData();
    private LocatorData LL = new LocatorData();
    Color myFC = Color.darkGray;
    /**
     * Font sizes are parsed from the StationData settings when the panel is created, so later
     * changes to those settings do not resize these fonts; ft_CPD is 3 points larger and is used
     * for the headline rows.
     */
    Font ft_CP = new Font("Courier", Font.PLAIN, Format.atoi(StationData.SkyLegendFTSize));
    Font ft_CPD = new Font("Courier", Font.PLAIN, Format.atoi(StationData.SkyLegendFTSize) + 3);
    Font ft_AP = new Font("Arial", Font.PLAIN, Format.atoi(StationData.SkyWindowFTSize));
    GregorianCalendar cldr;
    /**
     * Only ids[0] is used, as the ID string of the SimpleTimeZone; the offset is always passed
     * explicitly.
     */
    String[] ids = TimeZone.getAvailableIDs();
    SimpleTimeZone stz;
    Date TimeNow;
    /**
     * One entry per loaded star, each a list of three strings in the fixed order RA in degrees,
     * declination in degrees, magnitude, which paintComponent reads back in that order.
     */
    ArrayList StarDB = new ArrayList();
    ArrayList ThisStarData;
    Dimension framesize = new Dimension(800, 600);
    /**
     * Volatile so that the worker's check th == Thread.currentThread() sees the null written by
     * stopSky from another thread.
     */
    volatile Thread th;  // Thread Objekt

    // -------------------------------
    public SkyGraphics(StationData SData) {

        this.SData = SData;

        // With local time the offset is the TimeZone setting in hours times 3,600,000 ms, so "1"
        // gives 3,600,000 ms; otherwise the offset is 0 and the calendar fields read in run are
        // UTC.
        if (StationData.useLocalTime.equals("yes")) {
            stz = new SimpleTimeZone(Format.atoi(StationData.TimeZone) * 3600 * 1000,
                    ids[0]);
        } else {
            stz = new SimpleTimeZone(0, ids[0]);
        }

        cldr = new GregorianCalendar(stz);

        // A day of -1 with a day of week selects the last such weekday of the month, so daylight
        // time runs from the last Sunday in March to the last Sunday in October, each switch at 2
        // * 60 * 60 * 1000 = 7,200,000 ms after midnight, for years from 1980 on.
        if (StationData.useDayLightSavingsTime.equals("yes")) {
            stz.setStartYear(1980);
            stz.setStartRule(Calendar.MARCH,//Sommerzeit An
                    -1,
                    Calendar.SUNDAY,
                    2 * 60 * 60 * 1000);
            stz.setEndRule(Calendar.OCTOBER,//Sommerzeit Aus
                    -1,
                    Calendar.SUNDAY,
                    2 * 60 * 60 * 1000);
            stz.useDaylightTime();
        }

        addComponentListener(new ComponentRepaintAdapter());



        // Mittelpunkt des Azimuth-Elevation Diagramms
        skyCenterX = (int) (0.60 * framesize.getWidth());
        // With the 800 x 600 framesize the center comes to (480, 300) and the radius to 272
        // pixels, which leaves the left part of the panel free for the text columns drawn by
        // writeGln.
        skyCenterY = (int) (0.50 * framesize.getHeight());

        // Radius Azimuth-Elevation Diagramms
        skyRadius = (int) (0.34 * framesize.getWidth());

        System.out.println(">>" + skyCenterX);

        SDataLast = SData;
        // The star list is built here, once per panel; if the catalog list file cannot be read,
        // makeLocalStarBase ends the whole program.
        this.makeLocalStarBase();

    }	// Konstruktor

    // ----- 00 -------------------
    static String cFMT(double xx) {
        // Applies a printf-style pattern with no decimal places, used in run to turn calendar
        // fields into the AstroData text fields.
        return new Format("%-02.0f").form(xx);
    }	/////////// cFMT

    // Antennencharakteristik
    void drawBeam(Graphics g, int x, int y, double az, double el) {

        // The offset is measured from the point passed in, which callers always give as the chart
        // center.
        int[] dxy = this.returnXYfromAzEl(az, el);
        x += dxy[0];
        y += dxy[1];

        g.setColor(Color.green);
        // Beam widths in degrees become pixels at skyRadius per 180 degrees, so the circle's
        // diameter spans the full width on the 90-degrees-per-radius scale; with radius 272, "4"
        // gives 1088 / 180 = 6 and "8" gives 12 pixels in integer arithmetic.
        this.drawCircle(g, x, y, Format.atoi(StationData.AntennaBW3) * skyRadius / 180, false);
        this.drawCircle(g, x, y, Format.atoi(StationData.AntennaBW10) * skyRadius / 180, false);
        // Four short strokes from 3 to 5 pixels out form a crosshair that leaves the beam center
        // itself open.
        g.drawLine(x, y - 5, x, y - 3);
        g.drawLine(x, y + 3, x, y + 5);
        g.drawLine(x + 3, y, x + 5, y);
        g.drawLine(x - 5, y, x - 3, y);

    }


    // -------------------------------
    // Hilfsroutine, zeichnet einen gefuellten Kreis oder eine Kontur
    void drawCircle(Graphics g, int x, int y, int r, boolean isFilled) {
        if (isFilled) {
            // The bounding box starts r pixels up and left and is 2r wide, so the circle is
            // centred on (x, y).
            g.fillOval(x - r, y - r, r * 2, r * 2);
        } else {
            g.drawOval(x - r, y - r, r * 2, r * 2);
        }
    }

    // Constellationsname als Text schreiben
    // -------------------------------
    void drawConstName(Graphics g, int x, int y, double az, double el, String CName) {

        int[] dxy = this.returnXYfromAzEl(az, el);
        x += dxy[0];
        y += dxy[1];

        g.setColor(Color.red);
        // The name starts 20 pixels left of the computed point.
        g.drawString(CName, x - 20, y);
    }

    // Zeichnet Messier Objects
    // -------------------------------
    void drawMO(Graphics g, int x, int y, double az, double el, String CName) {

        int[] dxy = this.returnXYfromAzEl(az, el);
        x += dxy[0];
        y += dxy[1];

        g.setColor(Color.green);
        // A ring of radius 3 marks the object, and its name is written 5 pixels to the right.
        this.drawCircle(g, x, y, 3, false);
        g.drawString(CName, x + 5, y);
    }

    // Zeichnet den Mond auf der PictureFrame
    // -------------------------------
    void drawMoon(Graphics g, int x, int y, double az, double el) {

        int[] dxy = this.returnXYfromAzEl(az, el);
        x += dxy[0];
        y += dxy[1];

        g.setColor(Color.yellow);
        this.drawCircle(g, x, y, 3, true);
        if (StationData.addStarName.equals("yes")) {
            g.drawString("Moon", x + 5, y);
        }
    }

    // -------------------------------
    // Sterne und Skytracking Objekte zeichnen
    void drawSkyObject(Graphics g, double mag, int x, int y, double az, double el) {

        int[] dxy = this.returnXYfromAzEl(az, el);
        x += dxy[0];
        y += dxy[1];

        // Anything brighter than magnitude -2 is drawn as if it were -2, which caps the gray value
        // at 255 from that side.
        double maxmag = -2.0;
        if (mag < maxmag) {
            mag = maxmag;
        }

        // rg is the magnitude range from maxmag up to Magnitude, mapped onto gray. With Magnitude
        // "2", rg = 4, so brightness = 32 * (4 - (mag + 2)) + 127. That gives 255 at mag -2 and 127
        // at mag 2. A star fainter than a lowered Magnitude goes below that, hence the clamp below.
        double rg = Format.atof(StationData.Magnitude) - maxmag;
        double span = 128.0;
        double span_offset = 255.0 - span;
        // RGB 128 (dunkel) bis 255 (hell) fue lineare Mag zuweisung
        int c = (int) (span / rg * (rg - (mag - maxmag)) + span_offset);

        // Boundwertpruefung
        if (c < 0) {
            c = 0;
        }
        if (c > 255) {
            c = 255;
        }
        Color m = new Color(c, c, c);

        g.setColor(m);
        // Brighter stars get larger glyphs: up to 1.0 a five-row diamond, up to 2.0 a 3 x 3 block,
        // up to 2.5 a small diamond outline, up to 3.5 a plus sign, and anything fainter a single
        // pixel.
        if (mag <= 1.0) {
            drawstar1(g, x, y);
        } else if (mag <= 2.0 && c > 1) {
            drawstar2(g, x, y);
        } else if (mag <= 2.5 && c > 2) {
            drawstar3(g, x, y);
        } else if (mag <= 3.5 && c > 2.5) {
            drawstar4(g, x, y);
        } else {
            // A line whose two end points are equal sets one pixel.
            g.drawLine(x, y, x, y);
        }
    }

    // 90 Grad Elevation Show
    // ----------------------------------
    void drawSkyPole(Graphics g, int x, int y, int r) {
        // The mark is drawn r pixels above the center point; a negative r puts it below the
        // center.
        int yy = y - r;
        g.setColor(Color.red);
        g.drawLine(x, yy - 3, x, yy + 3);
        g.drawLine(x - 3, yy, x + 3, yy);
        if (StationData.addStarName.equals("yes")) {
            // The label sits beside the chart center, which on this chart is 90 degrees elevation.
            g.drawString("90°", x + 5, y + 5);
        }
    }

    /**
     * Five rows of width 1, 3, 5, 3 and 1 pixels form a filled diamond.
     */
    void drawstar1(Graphics g, int x, int y) {

        g.drawLine(x, y + 2, x, y + 2);
        g.drawLine(x - 1, y + 1, x + 1, y + 1);
        g.drawLine(x - 2, y, x + 2, y);
        g.drawLine(x - 1, y - 1, x + 1, y - 1);
        g.drawLine(x, y - 2, x, y - 2);
    }

    /**
     * A 3 x 3 pixel block.
     */
    void drawstar2(Graphics g, int x, int y) {
        g.drawLine(x - 1, y + 1, x + 1, y + 1);
        g.drawLine(x - 1, y, x + 1, y);
        g.drawLine(x - 1, y - 1, x + 1, y - 1);
    }

    /**
     * Four diagonal strokes form a 3-pixel diamond outline.
     */
    void drawstar3(Graphics g, int x, int y) {

        g.drawLine(x - 1, y, x, y + 1);
        g.drawLine(x, y + 1, x + 1, y);
        g.drawLine(x - 1, y, x, y - 1);
        g.drawLine(x, y - 1, x + 1, y);
    }

    /**
     * A 3 x 3 plus sign.
     */
    void drawstar4(Graphics g, int x, int y) {

        g.drawLine(x - 1, y, x + 1, y);
        g.drawLine(x, y - 1, x, y + 1);
    }

    // -------------------------------
    void drawSun(Graphics g, int x, int y, double az, double el) {

        int[] dxy = this.returnXYfromAzEl(az, el);
        x += dxy[0];
        y += dxy[1];

        g.setColor(Color.white);
        // A filled disk of radius 3 with eight rays up to 6 pixels long.
        this.drawCircle(g, x, y, 3, true);
        g.drawLine(x - 5, y - 5, x + 5, y + 5);
        g.drawLine(x - 5, y + 5, x + 5, y - 5);
        g.drawLine(x, y - 6, x, y + 6);
        g.drawLine(x - 6, y, x + 6, y);
        if (StationData.addStarName.equals("yes")) {
            g.drawString("Sun", x + 5, y);
        }

    }

    // -------------------------------
    public Dimension getMinimumSize() {
        return new Dimension(600, 400);
    }

    // -------------------------------
    public Dimension getPreferredSize() {
        return framesize;
    }

    // -------------------------------
    // Achtung die Sternbank ist dynamisch
    // genaugenommen erfolgt das Auslesen
    // der Datenfiles nur beim ersten Aufruf
    // des SkyViewers also beim EntryPoint
    // Wird eine Sternendatei veraendert
    // ist ein Neustart des SkyViewers noetig
    //
    void makeLocalStarBase() {
        String lineIn = "";
        String line = "";
        // Each line of this file that holds no "#" anywhere is taken, trimmed, as a catalog file
        // name relative to StationData.CatalogDir.
        String gname = "./etc/parsecat.cfg";
        ArrayList files_to_parse = new ArrayList();
        try {
            System.out.println("> Generate Starcatalog Database in Memory");
            // Auslesen der Dateinamen der Sternkataloge welche geparst werden sollen
            BufferedReader bfr = new BufferedReader(new FileReader(gname));
            System.out.println("> Parsing FileList");
            while ((lineIn = bfr.readLine()) != null) {
                if (lineIn.indexOf("#") == -1) {
                    files_to_parse.add(lineIn.trim());
                }
            }
            bfr.close();

        } catch (IOException e) {
            System.out.println("Error opening file: " + e);
            // A missing or unreadable list file ends the whole program with status 1, whereas a
            // failing catalog file below only prints a message.
            System.exit(1);
        }

        // Neither counter is reset between files, so the message after each file reports running
        // totals over all files read so far.
        int i = 0; // Zeilenzaehler
        int j = 0; // Zaeler gespeicherte Sterne
        double dd = 0.0;
        double hh = 0.0;
        double mm = 0.0;
        double ss = 0.0;
        String deliminator = ",";	// Dateifelddeliminator
        String delim2 = ":";	// h:min:sec deliminator
        String dummy = "#";	// Datentrenner Dummy "
        String raText = "#";           // Sternfelder Array
        String decText = "-";           // Sternfelder Array
        String magText = "-";           // Sternfelder Array

        Iterator it = files_to_parse.iterator();

        while (it.hasNext()) {
            // Each catalog file has its own try block, so a file that cannot be opened is reported
            // and the remaining files are still loaded.
            try {
                // Dateinamensequenz bilden
                String fname = StationData.CatalogDir + (String) it.next();

                BufferedReader bfr = new BufferedReader(
                        new FileReader(fname));
                System.out.println("Running ... wait !\n");

                // Datenfile parsen
                while ((line = bfr.readLine()) != null) {
                    if (line.indexOf("#") == -1) {
                        // Zerlegen der Datenfiles in einzelne Datenfelder
                        StringTokenizer stt = new StringTokenizer(line, deliminator);
                        if (stt.hasMoreTokens()) {
                            dummy = stt.nextToken();
                            if (stt.hasMoreTokens()) {
                                dummy = stt.nextToken();
                                if (stt.hasMoreTokens()) {
                                    raText = stt.nextToken();
                                    if (stt.hasMoreTokens()) {
                                        decText = stt.nextToken();
                                        if (stt.hasMoreTokens()) {
                                            magText = stt.nextToken();

                                            // Nur Sterne bis zur eingestellten Magnitude uebernehmen
                                            if (Format.atof(magText) <= Format.atof(StationData.Magnitude)) {

                                                // Zerlegen der Zeitfelder
                                                StringTokenizer raFields = new StringTokenizer(raText, delim2);
                                                if (raFields.hasMoreTokens()) {
                                                    hh = Format.atof(raFields.nextToken());
                                                    if (raFields.hasMoreTokens()) {
                                                        mm = Format.atof(raFields.nextToken());
                                                        if (raFields.hasMoreTokens()) {
                                                            ss = Format.atof(raFields.nextToken());
                                                            // 15 degrees per hour of right ascension: 6:45:09
                                                            // gives 90 + 11.25 + 0.0375 = 101.2875 degrees.
                                                            dd = 15 * hh + 15 * (mm / 60) + 15 * (ss / 3600);
                                                            // Values are stored as text and parsed again with
                                                            // Format.atof on every paint.
                                                            String sRA = new Format("%-05.8f").form(dd);
                                                            StringTokenizer decFields = new StringTokenizer(decText, delim2);
                                                            if (decFields.hasMoreTokens()) {
                                                                hh = Format.atof(decFields.nextToken());
                                                                if (decFields.hasMoreTokens()) {
                                                                    mm = Format.atof(decFields.nextToken());
                                                                    if (decFields.hasMoreTokens()) {
                                                                        ss = Format.atof(decFields.nextToken());
                                                                        // Declination is converted to decimal degrees:
                                                                        // 38:47:01 becomes 38 + 0.78333 + 0.00028 =
                                                                        // 38.78361, and -16:42:58 becomes -16.71611.
                                                                        dd = hh + (mm / 60) + (ss / 3600);
                                                                        // The sign is taken from the text, not from hh, so
                                                                        // "-00:30:00", whose degree part parses to zero,
                                                                        // still becomes -0.5 rather than +0.5.
                                                                        if (decText.trim().startsWith("-")) {
                                                                            dd = hh - (mm / 60) - (ss / 3600);
                                                                        }
                                                                        String sDE = new Format("%-05.6f").form(dd);
                                                                        // A new list for each star, since StarDB keeps a
                                                                        // reference to every one added.
                                                                        ThisStarData = new ArrayList();
                                                                        ThisStarData.add(sRA);
                                                                        ThisStarData.add(sDE);
                                                                        ThisStarData.add(magText);
                                                                        StarDB.add(ThisStarData);
                                                                        j++;

                                                                    }//if
                                                                }//if
                                                            }//if
                                                        }//if
                                                    }//if
                                                }//if

                                            }//if	// Magnituden Prueung
                                        }//if
                                    }//if
                                }//if
                            }//if
                        }//if
                    }//if
                    // Counts every line read, including comment lines and stars that were
                    // rejected.
                    i++;

                }//while

                bfr.close();
                System.out.println("> " + i + " lines read from  : " + fname + " with " + j + " stars added to Local StarBase");
            } catch (IOException e) {
                System.out.println("Error on reading/writing files");
            }

        }//while datei

        System.out.println("> Done");
        System.out.println("> Star DB Size   : " + StarDB.size());

    }// makeStarBase

    // -------------------------------
    @Override
    public void paintComponent(Graphics g) {

        // Clears the panel to its background before the chart is redrawn.
        super.paintComponent(g);

        int i = 0;
        int ElevationStep = 15;

        // Horizontkreis 360° zeichnen
        g.setColor(Color.green);
        // The sky disk drawn next covers this larger disk except for a 5-pixel green ring that
        // marks the horizon.
        this.drawCircle(g, skyCenterX, skyCenterY, skyRadius + 5, true);

        // SkyKreis zeichen mit gefuellten Hintergrund
        if (Format.atof(AstroData.selevation) > 0) {
            g.setColor(Color.blue);
        } else {
            g.setColor(Color.black);
        }
        this.drawCircle(g, skyCenterX, skyCenterY, skyRadius, true);

        // Nordpunktkoordinaten
        if (Format.atof(AstroData.selevation) > 0) {
            g.setColor(Color.black);
        } else {
            g.setColor(Color.blue);
        }
        g.drawLine(skyCenterX, skyCenterY - skyRadius, skyCenterX, skyCenterY + skyRadius);
        g.drawLine(skyCenterX - skyRadius, skyCenterY, skyCenterX + skyRadius, skyCenterY);

        // Nordpunktangaben zeichnen
        g.setColor(myFC);
        // East is labelled on the left and west on the right, matching returnXYfromAzEl, which
        // places azimuth 90 at negative x.
        g.drawString("N0", skyCenterX - 10, skyCenterY - skyRadius - 10);
        g.drawString("W270", skyCenterX + skyRadius + 15, skyCenterY);
        g.drawString("E90", skyCenterX - skyRadius - 30, skyCenterY);
        g.drawString("S180", skyCenterX - 10, skyCenterY + skyRadius + 20);

        // 15 Grad Elevationmarkierung zeichnen
        g.setColor(Color.darkGray);
        for (i = 0; i <= 90; i += ElevationStep) {
            // The integer division runs first: with radius 272, 272 / 90 = 3, so the rings fall at
            // 0, 45, 90, ..., 270 pixels.
            int sr = skyRadius / 90 * i;    // Faktorstreckung des Sky Radius
            this.drawCircle(g, skyCenterX, skyCenterY, sr, false);
        }

        // Zetiger zum Poloid,Winkel und Laengenrichtung ist Breitenabhaengig
        // 90 Grad Pfeil abhaengig von der eigenen Breitenkoordinate neu zeichnen
        if (LocatorData.Breite > 0) {
            // Pfeil am Himmelsaequator abziehen bis zum Poloid
            drawSkyPole(g, skyCenterX, skyCenterY,
                    skyRadius - skyRadius / 90 * (int) LocatorData.Breite);
        } else {
            // Pfeil am Himmelsaequator anhaengen bis zum Poloid
            drawSkyPole(g, skyCenterX, skyCenterY,
                    -skyRadius - skyRadius / 90 * (int) LocatorData.Breite);
        }


        // Sonne darstellen
        if (Format.atof(AstroData.selevation) > 0.0) {
            drawSun(g, skyCenterX, skyCenterY,
                    Format.atof(AstroData.sazimuth),
                    Format.atof(AstroData.selevation));
        }

        // Mond darstellen
        if (Format.atof(AstroData.lelevation) > 0.0) {
            drawMoon(g, skyCenterX, skyCenterY,
                    Format.atof(AstroData.lazimuth),
                    Format.atof(AstroData.lelevation));
        }

        // Antennencharakteristik zeichnen, wenn der Mond ueber dem Horizont steht
        if (Format.atof(AstroData.lelevation) > 0.0) {
            drawBeam(g, skyCenterX, skyCenterY,
                    Format.atof(AstroData.lazimuth),
                    Format.atof(AstroData.lelevation));
        }

        String line = "";		// Inputstring buffer
        String CName = "";         // Constellationsname
        String deliminator = ","; // Dateifelddeliminator

        // Hauptsternbasis aus der Datenbank zeichnen
        Iterator it = StarDB.iterator();

        while (it.hasNext()) {
            ThisStarData = (ArrayList) it.next();
            Iterator jt = ThisStarData.iterator();
            // Each entry holds exactly three strings, so this inner loop runs once per star and
            // reads RA, declination and magnitude in storage order.
            while (jt.hasNext()) {
                SOD.RA = Format.atof((String) jt.next());
                SOD.DEC = Format.atof((String) jt.next());
                double mag = Format.atof((String) jt.next());
                AstroMath.RechneSterne(AD, SOD);
                if (SOD.EL > 0) {
                    drawSkyObject(g, mag, skyCenterX, skyCenterY, SOD.AZ, SOD.EL);
                }
            }//while

        }

        g.setFont(ft_AP);

        // Zeichnen der Messierobjekte die ueber dem Horizont aufgehen
        String fname = "Messier.dbs";
        if (StationData.addMessier.equals("yes")) {
            try {
                BufferedReader bfr = new BufferedReader(
                        new FileReader(StationData.CatalogDir + fname));

                while ((line = bfr.readLine()) != null) {
                    if (line.startsWith("#")) {
                        continue;
                    } else {
                        // Zerlegen der Datenfiles in einzelne Datenfelder
                        StringTokenizer stt = new StringTokenizer(line, deliminator);
                        if (stt.hasMoreTokens()) {
                            CName = stt.nextToken();
                            if (stt.hasMoreTokens()) {
                                SOD.RA = Format.atof(stt.nextToken());
                                if (stt.hasMoreTokens()) {
                                    SOD.DEC = Format.atof(stt.nextToken());
                                    AstroMath.RechneSterne(AD, SOD);
                                    if (SOD.EL > 0) {
                                        drawMO(g, skyCenterX, skyCenterY,
                                                SOD.AZ, SOD.EL, CName);
                                    }
                                }//if
                            }//if
                        }//if
                    }//else
                }
                bfr.close();
            } catch (IOException e) {
                System.out.println("Error on reading/writing files");
            }//try

        }//if


        // Constellationsnamen von *catalog* eintragen
        fname = "constname.dta";
        if (StationData.addStarName.equals("yes")) {
            try {
                BufferedReader bfr = new BufferedReader(
                        new FileReader(StationData.CatalogDir + fname));

                while ((line = bfr.readLine()) != null) {
                    if (line.startsWith("#")) {
                        continue;
                    } else {
                        // Zerlegen der Datenfiles in einzelne Datenfelder
                        StringTokenizer stt = new StringTokenizer(line, deliminator);
                        if (stt.hasMoreTokens()) {
                            // In this file the first field is RA in hours, turned into degrees by
                            // the factor 15 (5.5 gives 82.5), and the name comes last, unlike the
                            // Messier file.
                            SOD.RA = Format.atof(stt.nextToken()) * 15;
                            if (stt.hasMoreTokens()) {
                                SOD.DEC = Format.atof(stt.nextToken());
                                if (stt.hasMoreTokens()) {
                                    CName = stt.nextToken();
                                    AstroMath.RechneSterne(AD, SOD);
                                    if (SOD.EL > 0) {
                                        drawConstName(g, skyCenterX, skyCenterY,
                                                SOD.AZ, SOD.EL, CName);
                                    }
                                }//if
                            }//if
                        }//if                                    
                    }//else
                }
                bfr.close();
            } catch (IOException e) {
                System.out.println("Error on reading/writing files");
            }//try

        }//if	// Constellationsnamen von catalog eintragen

        // Text ausgeben Time und Datum
        g.setColor(myFC);
        g.setFont(ft_CPD);

        // Text blocks start at rows 1, 10, 35 and 39; with hgt 13 and y0pos 15, row 35 has its
        // baseline at 470 pixels.
        ypos = 1;
        xpos = 1;
        writeGln(g, "Date           : " + AstroData.tag + "." + AstroData.monat + "." + AstroData.jahr);
        writeGln(g, "Time UT        : " + AstroData.stunde + ":" + AstroData.minute + ":" + AstroData.sekunde);
        writeGln(g, "Siderial Time  : " + AstroData.sz);
        writeGln(g, "Julian Date    : " + AstroData.juldate);
        writeGln(g, "");
        writeGln(g, "");
        writeGln(g, "Moon AZIMUTH   : " + AstroData.lazimuth);
        writeGln(g, "==== ELEVATION : " + AstroData.lelevation);

        // Text ausgeben Moon-Data
        g.setFont(ft_CP);

        ypos = 10;
        xpos = 1;
        writeGln(g, "Rektascension  : " + AstroData.lrektaszension);
        writeGln(g, "Deklination    : " + AstroData.ldeklination);
        writeGln(g, "GHA            : " + AstroData.lGHA);
        writeGln(g, "Distance       : " + AstroData.lradvec);
        writeGln(g, "Slant Range    : " + AstroData.lslant);
        writeGln(g, "Doppler Shift  : " + AstroData.ldopplershift);
        writeGln(g, "Echo Delay     : " + AstroData.lecho);
        writeGln(g, "Moon Phase     : " + AstroData.lphase);

        // Text ausgeben SunData
        g.setFont(ft_CPD);

        ypos = 35;
        xpos = 1;
        writeGln(g, "Sun  AZIMUTH   : " + AstroData.sazimuth);
        writeGln(g, "===  ELEVATION : " + AstroData.selevation);

        g.setFont(ft_CP);

        ypos = 39;
        xpos = 1;
        writeGln(g, "Rektascension  : " + AstroData.srektaszension);
        writeGln(g, "Deklination    : " + AstroData.sdeklination);
        writeGln(g, "Distance       : " + AstroData.sradvec);


    }//paintComponent	

    // -------------------------------
    // Zyklisch Sonnen- und Monddaten berechnen und neu zeichnen
    public void run() {
        // The loop runs until stopSky releases the thread. Each pass updates the shared static
        // AstroData fields on the event thread, where paintComponent and the other windows use
        // them and the AstroMath fields too, and then schedules a repaint.
        AstroData.qth = StationData.Locator;

        while (th == Thread.currentThread()) {

            // The loop does not wait for this task; it queues it and then sleeps, so all AstroData
            // writes and the repaint happen on the event thread.
            SwingUtilities.invokeLater(() -> {
                TimeNow = new Date();
                // Timezone Ausgabe
                cldr.setTime(TimeNow);
                AstroData.tag = cFMT(cldr.get(Calendar.DAY_OF_MONTH));
                // Calendar.MONTH counts from 0, so one is added to get 1 for January.
                AstroData.monat = cFMT(cldr.get(Calendar.MONTH) + 1);
                AstroData.jahr = cFMT(cldr.get(Calendar.YEAR));
                AstroData.stunde = cFMT(cldr.get(Calendar.HOUR_OF_DAY));
                AstroData.minute = cFMT(cldr.get(Calendar.MINUTE));
                AstroData.sekunde = cFMT(cldr.get(Calendar.SECOND));
                AstroData.frequenz = StationData.Frequency;

                // Sun and moon run after the date and time fields are set, so they work from the
                // current time.
                AstroMath.RechneSonne(AD);
                AstroMath.RechneMond(AD);

                LocatorData.LS = StationData.Locator;
                AstroMath.wQTH(LL);

                // Only requests a repaint; paintComponent runs later on the same event thread and
                // reads the values just stored.
                repaint();
            });

            // einen Sleeper einfuegen
            try {
                // skyCalcInterval is in seconds: "15" gives a 15,000 ms pause. An interrupt cuts the
                // pause short; the loop then ends if stopSky released the thread.
                Thread.sleep(Format.atoi(StationData.skyCalcInterval) * 1000);
            } catch (InterruptedException e) {
            }
        }//while
    }// run

    // Startet den Berechnungsthread
    void startSky() {
        // A second call while a thread is running has no effect.
        if (th == null) {
            th = new Thread(this);
            th.start();
        }
    }//startSky

    // -------------------------------
    // Gibt die Threadreferenz frei
    void stopSky() {
        if (th != null) {
            // The reference is copied first so that the interrupt still reaches the thread after
            // the field is cleared.
            Thread stopped = th;
            th = null;
            // Wakes the thread from its pause, so that it ends.
            stopped.interrupt();
        }
    }

    // -------------------------------
    void writeGln(Graphics g, String s) {
        // Draws one row at the current cursor and moves down one row.
        g.drawString(s, x0pos + xpos, y0pos + hgt * ypos);
        ypos++;
    }// writeGLN

    // -------------------------------    
    // Bereichsmapping wandeln Azimut Elevation Daten in Plotkoordinaten um 
    int[] returnXYfromAzEl(double Az, double El) {

        // abhaengig vom Elevation ergibt sich der Zeigerueberhang zum Radiusrand
        // Zeigerlaenge = (90-Elev)/ 90*skyRadius
        double zeigerl = (90 - El) / 90 * skyRadius;

        // Umschalten der Polaritaeten lt. Viertelebene
        // Erster Schritt:
        // TS1 (Viertelebene 1) = +x +y (Azimut-Teilkreis 0-90 Grad)
        //                      = -y +x (Azimut-Teilkreis 90-180 Grad)
        //                      = -y -x (Azimut-Teilkreis 180-270 Grad)
        //                      = +y -x (Azimut-Teilkreis 270-360 Grad)
        // Berechnung der x/y Komponente
        double dy = Math.abs(AstroMath.cosinus(Az)) * zeigerl * -1 * AstroMath.sgn(AstroMath.cosinus(Az));
        // Screen y grows downward, so the -1 turns a positive cosine into an upward offset,
        // putting azimuth 0 at the top; x takes the sign of the negated sine, so azimuth 90 lands
        // left of center. zeigerl falls linearly from the radius at 0 degrees elevation to 0 at
        // 90: elevation 30 with radius 272 gives 60 / 90 * 272 = 181.3 pixels.
        double dx = Math.abs(AstroMath.sinus(Az)) * zeigerl * AstroMath.sgn(-1 * AstroMath.sinus(Az));

        // The casts truncate toward zero, so offsets lose up to one pixel.
        return new int[]{(int) dx, (int) dy};

    }

}//SkyGraphics
