/*
 * Checks AstroMath's sun and moon positions and its locator handling. These calculations take
 * their inputs from static AstroData and LocatorData fields and write their results back into
 * them, so each test sets those fields before the call.
 */
package lanmetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AstroMathTest {

    /**
     * Sets the location, the moment and the frequency; only the moment varies between callers.
     */
    static void at(String day, String month, String year, String hour, String minute) {
        AstroData.qth = "JN58TD";
        AstroData.tag = day;
        AstroData.monat = month;
        AstroData.jahr = year;
        AstroData.stunde = hour;
        AstroData.minute = minute;
        AstroData.sekunde = "00";
        AstroData.frequenz = "144";
    }

    @Test
    void sunAndMoonStandTogetherAtTheEclipseOf8April2024() {
        AstroData AD = new AstroData();
        at("08", "04", "2024", "18", "18");
        AstroMath.RechneSonne(AD);
        String sunRa = AstroData.srektaszension;
        double sunDec = Format.atof(AstroData.sdeklination);
        AstroMath.RechneMond(AD);
        // At an eclipse the moon's right ascension matches the sun's to the minute, and its
        // declination lies within half a degree of the sun's.
        assertTrue(sunRa.startsWith("01:1"), sunRa);
        assertEquals(sunRa.substring(0, 5), AstroData.lrektaszension.substring(0, 5));
        assertEquals(sunDec, Format.atof(AstroData.ldeklination), 0.5);
        assertEquals(359800, Format.atof(AstroData.lradvec), 300, "distance at the time of day, not at 0h");
    }

    @Test
    void locatorBecomesTheCentreOfItsSubsquareAndMalformedOnesAreRefused() {
        LocatorData LD = new LocatorData();
        LocatorData.LS = "jn58td";
        assertTrue(AstroMath.wQTH(LD));
        assertEquals("JN58TD", LocatorData.LS);
        assertEquals(11.625, LocatorData.Laenge, 1e-9);
        // The locator comes back in upper case, and Laenge and Breite are checked against the
        // centre of the subsquare.
        assertEquals(48.146, LocatorData.Breite, 1e-3);
        LocatorData.LS = "JO62QM";
        AstroMath.wQTH(LD);
        assertEquals(502, AstroMath.entf(11.625, 48.146, LocatorData.Laenge, LocatorData.Breite), 5);

        for (String bad : new String[] {"JN58T", "JN58TDX", "1N58TD", "JNA8TD", "JN58T1", ""}) {
            LocatorData.LS = bad;
            // Laenge is preset to -1 so that the next assert proves a refused locator leaves the
            // stored position untouched.
            LocatorData.Laenge = -1;
            assertFalse(AstroMath.wQTH(LD), bad);
            assertEquals(-1, LocatorData.Laenge, bad);
        }
    }
}
