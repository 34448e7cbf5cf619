/*
 * Static fields shared program-wide; any class may read or overwrite them.
 */
package lanmetec;

public class LocatorData{

	public static String LS;

	public static double Laenge;

    public static double Breite;
			
}
