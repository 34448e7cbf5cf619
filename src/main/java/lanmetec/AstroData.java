/*
 * Inputs and results of the astronomical calculations, held as static strings that all start as
 * "00". AstroMath parses date, time, frequency and locator from here and writes formatted sun and
 * moon results back. Being static, every instance shares one set.
 */
package lanmetec;

public class AstroData
{
   /**
    * Six-character locator parsed by AstroMath.wQTH. A malformed value leaves latitude and
    * longitude at 0.
    */
   public static String qth = "AA00aa";
   public static String tag = "00";
   public static String monat = "00";
   public static String jahr = "00";
   public static String stunde = "00";
   public static String minute = "00";
   public static String sekunde = "00";
   /**
    * Parsed as a number, and 299.70 is divided by it to get the wavelength in doppler.
    */
   public static String frequenz = "00";
   //ergebnisse
   public static String sz = "00";
   public static String juldate = "00";
   //sonnendaten
   public static String selevation = "00";
   public static String sazimuth = "00";
   public static String sdeklination = "00";
   public static String srektaszension = "00";
   public static String sradvec = "00";
   //mondpositions
   public static String lGHA = "00";
   public static String lphase = "00";
   public static String lelevation = "00";
   public static String lazimuth = "00";
   public static String ldeklination = "00";
   public static String lrektaszension = "00";
   public static String lradvec = "00";
   public static String llastslant = "00";
   public static String lslant = "00";
   public static String llastTagDiff = "00";
   public static String ltagesdifferenz = "00";
   public static String ldopplershift = "00";
   public static String lecho = "00";
}
