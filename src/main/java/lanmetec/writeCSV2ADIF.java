/*
 * Converts a semicolon-separated log into an ADIF file. It writes a short header ending in <eoh>,
 * then one record per accepted input line. Fields are cut off the front of a StringBuffer in a
 * fixed order, each is written as a length-prefixed tag by makeTag, and <eor> closes the record.
 * The date and time are rearranged before tagging, and the header's export date comes from the
 * calendar held by the object.
 */
package lanmetec;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class writeCSV2ADIF {

  static StationData SData = new StationData();
  static LogData LData = new LogData();

  DefDataPosition DDP = new DefDataPosition();
  /**
   * Reused for each input line; holds the part of that line not yet consumed.
   */
  StringBuffer buf;
  /**
   * Captures the time this object is created, so the header date is that moment, not the time of
   * the export call.
   */
  GregorianCalendar cldr = new GregorianCalendar();

  String cFMT(double xx)
    { return ( new Format("%-02.0f")).form(xx); }

  /**
   * Returns "<MARK:n>value", where n is the length of the trimmed value; FREQ with " 14.074 "
   * gives <FREQ:6>14.074. An empty value, or one whose first '-' is at index 0 or 1 (such as "-"
   * or "5-9"), gives an empty string, so that tag is left out of the record.
   */
  public String makeTag(String sMark, String sVal){
    String sTag = "";
    int iLen = 0;
    sVal = sVal.trim();

    iLen = sVal.length();

    if( (iLen > 0) && ( ( (sVal.indexOf("-") < 0) || (sVal.indexOf("-") > 1) ) ) ){

      sTag = "<" + sMark + ":" + iLen + ">" + sVal;
      sTag = sTag.trim();

    }

    return sTag;
  }



  public void writeCSV2ADIF(String sDir, String inName, String outName, StationData SData){
    String lineIn = "";

    String stag = "";
    String smonat = "";
    String sjahr = "";
    String hname = "";

    stag  = cFMT(cldr.get(Calendar.DAY_OF_MONTH));
    smonat= cFMT(cldr.get(Calendar.MONTH)+1);
    sjahr = cFMT(cldr.get(Calendar.YEAR));
    hname = sjahr + "-" + smonat + "-" + stag;

    System.out.println("ADIF Export !");

    try(BufferedReader bfr = new BufferedReader(new FileReader(sDir + inName));
        RandomAccessFile fout = new RandomAccessFile(sDir + outName, "rw")){
      fout.setLength(0);  //clear file contents
      fout.seek(0);

      fout.writeBytes("Log exported on: " + hname + "\n\r");
      fout.writeBytes("This log data was exported using project_Auriga (N0CALL), " +
                      "conforming to ADIF standard specification version 1.00" +
                      "\n\r");

      fout.writeBytes("<adif_ver:4>1.00<eoh>\n\r");

      while ((lineIn=bfr.readLine())!= null)  {

         // Lines containing '#' or '//' anywhere, with 20 characters or fewer, or with fewer than
         // the seven ';' of a record, are skipped.
         if( (lineIn.indexOf("#") == -1) && (lineIn.indexOf("//") == -1)  && (lineIn.length() > 20) && (lineIn.split(";", -1).length > 7) ){

           // The padding ends up in the last field, RST_rcvd, and makeTag trims it away again.
           lineIn += "                                                                                               ";
           buf = new StringBuffer(lineIn);
           System.out.println(lineIn);
           LogData LD = new LogData();

           // Fields are taken in this fixed order, each removed together with its ';'.
           LD.Date      = buf.substring(0, buf.indexOf(";")); buf.delete(0, buf.indexOf(";") + 1);
           LD.UTC       = buf.substring(0, buf.indexOf(";")); buf.delete(0, buf.indexOf(";") + 1);
           LD.Frequency = buf.substring(0, buf.indexOf(";")); buf.delete(0, buf.indexOf(";") + 1);
           LD.Callsign  = buf.substring(0, buf.indexOf(";")); buf.delete(0, buf.indexOf(";") + 1);
           LD.Locator   = buf.substring(0, buf.indexOf(";")); buf.delete(0, buf.indexOf(";") + 1);
           LD.Mode      = buf.substring(0, buf.indexOf(";")); buf.delete(0, buf.indexOf(";") + 1);
           LD.RST_sent  = buf.substring(0, buf.indexOf(";")); buf.delete(0, buf.indexOf(";") + 1);
           // Whatever follows the seventh ';' becomes RST_rcvd, including any further ';'.
           LD.RST_rcvd  = buf.toString();

           //----------------------Write the ADIF Log -------------------------------------

           fout.writeBytes(   makeTag("CALL",       LD.Callsign) );
           // Assumes the date field is DD.MM.YYYY with at least 10 characters, and reorders it to
           // YYYYMMDD.
           fout.writeBytes(   makeTag("QSO_DATE",   LD.Date.substring(6,10) + LD.Date.substring(3,5) + LD.Date.substring(0,2) ));
           // Takes characters 0-1 and 3-4 of UTC, so "14:05" becomes 1405; the separator character
           // itself is dropped.
           fout.writeBytes(   makeTag("TIME_ON",    LD.UTC.substring(0,2) + LD.UTC.substring(3,5)) );
           fout.writeBytes(   makeTag("FREQ",       LD.Frequency) );
           fout.writeBytes(   makeTag("MODE",       LD.Mode) );
           fout.writeBytes(   makeTag("GRIDSQUARE", LD.Locator) );
           fout.writeBytes(   makeTag("RST_SENT",   LD.RST_sent) );
           fout.writeBytes(   makeTag("RST_RCVD",   LD.RST_rcvd) );
           // The operator is the shared static station call, the same for every record.
           fout.writeBytes(   makeTag("OPERATOR",   StationData.Callsign) );

           fout.writeBytes("<eor>\n");

           System.out.print(".");
         }
      }
      System.out.println("\n\r project_Auriga ADIF-File generated from " + sDir + " to " + outName);
    } catch(IOException e){System.out.println("Error opening file: " + e);}
  }

}
