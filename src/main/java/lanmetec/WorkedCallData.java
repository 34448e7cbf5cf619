package lanmetec;

/**
 * class WorkedCallData
 *
 */
public class WorkedCallData {

    /**
     * Static fields hold one value shared by the whole program, not one per instance.
     */
    static String   wcall;        // letzte Anrufstation
    static String   wdate;   
    static String   wgrid;        // Empfangstation aktueller Grid
    static String   wfreq; 


    }   // WorkedCallData
// ---------------------------------
