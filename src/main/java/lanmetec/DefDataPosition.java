package lanmetec;

/**
 * The fixed columns of a log line, {start, end} with the end exclusive. The starts rise in the
 * order the writers insert the fields; a comment line holds the date and then "//" at TextComment.
 */
public class DefDataPosition {
    int[] Date         = {0, 10};
    int[] UTC          = {11, 16};
    int[] Frequency    = {17, 22};
    int[] Callsign     = {23, 33};
    int[] Locator      = {34, 40};
    int[] Mode         = {41, 44};
    int[] PropMode     = {45, 52};
    int[] QSL          = {53, 57};
    int[] RST_sent     = {58, 61};
    int[] Contest_sent = {62, 68};
    int[] RST_rcvd     = {69, 72};
    int[] Contest_rcvd = {73, 79};
    int[] Entfernung   = {80, 86};
    int[] QSL_via      = {87, 97};
    int[] INFO         = {98, 130};
    int[] TextComment  = {11, 130};
}
