/*
 * Holds one log entry as package-visible string fields; callers read and assign the fields
 * directly.
 */
package lanmetec;

class LogData{
   
  String Date,
         UTC,
         Frequency,
    	 Callsign,
		 Locator,
		 Mode,
         PropMode,
		 RST_sent,
		 Contest_sent,
		 RST_rcvd,
		 Distance,
		 Contest_rcvd,
		 Name,
         QTH, 
         INFO, 
         QSL_in,
         QSL_out, 
         CTY_new,
         Grid_new,
		 QSL_via,TextComment;

	LogData(){
         Date   = ""; UTC    = ""; Frequency  = "";Callsign ="";Locator = "";
         Mode   = ""; PropMode  ="";RST_sent  = "";	Contest_sent="";         
         RST_rcvd=""; Distance  ="";Contest_rcvd="";Name ="";QTH ="";INFO = "";
         // These four flags start as "." instead of empty, unlike every other field.
         QSL_in   = "."; QSL_out= ".";CTY_new = "."; Grid_new= "."; 
         QSL_via  =""; TextComment="";
	}
    
}
