package lanmetec;

import java.util.Locale;

/**
 * C-style number formatting for one value, spec "%[flags][width][.precision]conv": flags '-'
 * (blanks on the right), '0' (leading zeros up to the width, also beside '-'), ' ' and '+' (sign
 * of a positive number); conv 'f' for form(double), 'i' or 'd' for form(long). The decimal point
 * is always '.'. atoi and atof read a number as C does and give 0 where there is none.
 */
public class Format {

    boolean leftAlign = false;
    boolean leadingZeros = false;
    String positiveSign = "";
    int width = 0;
    int precision = 6;

    public Format(String spec) {
        int i = spec.indexOf('%') + 1;
        for (; i < spec.length() && "-0 +".indexOf(spec.charAt(i)) >= 0; i++) {
            char flag = spec.charAt(i);
            if (flag == '-') leftAlign = true;
            else if (flag == '0') leadingZeros = true;
            else if (flag == '+' || positiveSign.isEmpty()) positiveSign = String.valueOf(flag);
        }
        for (; i < spec.length() && Character.isDigit(spec.charAt(i)); i++) {
            width = width * 10 + (spec.charAt(i) - '0');
        }
        if (i < spec.length() && spec.charAt(i) == '.') {
            precision = 0;
            for (i++; i < spec.length() && Character.isDigit(spec.charAt(i)); i++) {
                precision = precision * 10 + (spec.charAt(i) - '0');
            }
        }
    }

    public String form(double x) {
        return pad(x < 0 ? "-" : positiveSign, String.format(Locale.ROOT, "%." + precision + "f", Math.abs(x)));
    }

    public String form(long x) {
        return pad(x < 0 ? "-" : positiveSign, Long.toString(Math.abs(x)));
    }

    String pad(String sign, String digits) {
        StringBuilder r = new StringBuilder(digits);
        while (leadingZeros && sign.length() + r.length() < width) r.insert(0, '0');
        r.insert(0, sign);
        while (r.length() < width) {
            if (leftAlign) r.append(' ');
            else r.insert(0, ' ');
        }
        return r.toString();
    }

    /** Index just past the C number that starts at index i of s (sign, digits, point, exponent as allowed), or -1 where it holds no digit. */
    static int numberEnd(String s, int i, boolean withFraction) {
        if (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-')) i++;
        int digits = 0;
        for (; i < s.length() && Character.isDigit(s.charAt(i)); i++) digits++;
        if (withFraction && i < s.length() && s.charAt(i) == '.') {
            for (i++; i < s.length() && Character.isDigit(s.charAt(i)); i++) digits++;
        }
        if (digits == 0) return -1;
        if (withFraction && i < s.length() && (s.charAt(i) == 'e' || s.charAt(i) == 'E')) {
            int exponentEnd = numberEnd(s, i + 1, false);
            if (exponentEnd > 0) i = exponentEnd;
        }
        return i;
    }

    static String number(String s, boolean withFraction) {
        int start = 0;
        while (start < s.length() && Character.isWhitespace(s.charAt(start))) start++;
        int end = numberEnd(s, start, withFraction);
        return end < 0 ? null : s.substring(start, end);
    }

    public static int atoi(String s) {
        String n = number(s, false);
        return n == null ? 0 : (int) Double.parseDouble(n);
    }

    public static double atof(String s) {
        String n = number(s, true);
        return n == null ? 0.0 : Double.parseDouble(n);
    }
}
