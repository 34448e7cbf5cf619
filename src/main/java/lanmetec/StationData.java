package lanmetec;

/**
 *	StationenDaten etc.
 *
 */

public class StationData {

	/**
	 * All settings are strings, parsed with Format.atoi or Format.atof where they are used. Flags
	 * take effect only when they equal "yes" exactly.
	 */
	static String Locator        = "AA00AA";     // EigenerLocator
	static String Callsign       = "N0CALL";     // Own Callsign
	/**
	 * Whole hours east of UTC, used only when useLocalTime is "yes".
	 */
	static String TimeZone       = "1";          // MESZ UTC+1
	static String Frequency      = "432.020";    // Frequency
	static String Interval       = "10";         // Berechnungsinterval in Sekunden
	static String AntennaBW3     = "4";          // Antennenbreite Grad 3dB
	static String AntennaBW10    = "8";          // Antennenbreite Grad 10dB

	/**
	 * Sets both the faintest star loaded at startup and the scale of the gray levels.
	 */
	static String Magnitude      = "2";          // Helligkeit bis zu der angezeigt wird

	static String ResultTextFileName   = "moon.txt";        // Resultfile Daten erhalten
	static String ResultHTMLFileName   = "moon.htm";        // Resultfile Daten erhalten
	static String ResultFileDir        = "./result/";       // Result Files Dir
	/**
	 * Built from Callsign when the class initialises, so a later Callsign change does not rename
	 * the log.
	 */
	static String LogFileName   = Callsign+".log";   // Logfile Name
	static String LogFileDir    = "./logfile/";      // LogFiles Dir
	static String Catalog       = "NOT IN USE";      // AbstandslistenDatenbank
	static String CatalogDir    = "./catalog/";      // Sternkatalogdateiverzeichnis
	static String MTDDir        = "./result/";       // Resultfile CSV Daten erhalten

	// Eigenschaften lt. SkyGraphics ----------------
        static String addStarName="no";
        static String addMessier="no";
	/**
	 * Seconds between recalculations in the sky view.
	 */
	static String skyCalcInterval="15";
        static String useDayLightSavingsTime="yes";
        static String useLocalTime="no";
        static String SkyLegendFTSize="12";
        static String SkyWindowFTSize="8"; 
 

	}// class StationData 
// ------------------------------------------------------
