/*
 * Checks Format's C-style output and its atoi and atof parsing against exact expected values.
 */
package lanmetec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class FormatTest {

    @Test
    void flagsWidthAndPrecisionFormAsInC() {
        Locale before = Locale.getDefault();
        // Under a German default locale a plain String.format prints a decimal comma, so these
        // expectations also prove that form keeps the point; the old locale is restored in
        // finally.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The '0' flag still pads beside '-': 5 becomes "05" at width 2.
            assertEquals("05", new Format("%-02.0f").form(5.0));
            assertEquals("2026", new Format("%-02.0f").form(2026.0));
            assertEquals("-5", new Format("%02.0f").form(-5.0));
            assertEquals("  7.59", new Format("% 6.2f").form(7.594));
            assertEquals(" -7.59", new Format("% 6.2f").form(-7.594));
            assertEquals("   635", new Format("% 6i").form(635));
            assertEquals("+3", new Format("%+i").form(3));
            assertEquals("270.833", new Format("%-04.3f").form(270.8333));
            assertEquals("  358893.9", new Format("%10.1f").form(358893.94));
            assertEquals("7.5  ", new Format("%-5.1f").form(7.5));
            assertEquals("-007", new Format("%04d").form(-7));
            assertEquals("1.500000", new Format("%f").form(1.5));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    void atoiAndAtofReadTheLeadingNumberAndNeverThrow() {
        assertEquals(59, Format.atoi("59a"));
        // atoi stops at the decimal point, and input without a digit gives 0 rather than an
        // exception.
        assertEquals(-12, Format.atoi("  -12.7"));
        assertEquals(0, Format.atoi("-O-"));
        assertEquals(0, Format.atoi(""));
        assertEquals(1.38E-23, Format.atof("1.38E-23"), 1e-30);
        assertEquals(100.0, Format.atof("+100"));
        assertEquals(0.5, Format.atof(" .5x"));
        // An 'e' with no exponent digits after it is not consumed, so "5e" reads as 5.
        assertEquals(5.0, Format.atof("5e"));
        assertEquals(0.0, Format.atof("-"));
        assertEquals(0.0, Format.atof("abc"));
    }
}
