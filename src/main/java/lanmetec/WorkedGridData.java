package lanmetec;

/**
 * class WorkedGridData
 *
 */
public class WorkedGridData {

    /**
     * Static fields hold one value shared by the whole program, not one per instance.
     */
    public static String wfreq; 
    public static String wgrid;        // Empfangstation aktueller Grid

    }   // WorkedGridData
// ---------------------------------
