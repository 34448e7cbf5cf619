/*
 * Converts an ADIF file back into the fixed-column log format. writeADIF2pA reads each line as a
 * run of <name:len>value tags, and the flags bOpen, bSemi and bClose track whether a name, a
 * length or a value comes next. After each step, parseLoginfo copies the current tag into the
 * shared LogData field and converts the date and time into the log's forms. When a line ends with
 * <eor>, the collected fields are placed at their DefDataPosition columns and the line is printed
 * and written. LogData is then replaced for the next record.
 */
package lanmetec;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.GregorianCalendar;

/* Import aus ADIF nach project_Auriga
 */ 
public class writeADIF2pA {

    static StationData SData=new StationData();
    DefDataPosition DDP=new DefDataPosition();
    StringBuffer buf,outbuf;  
    GregorianCalendar cldr=new GregorianCalendar();
    LogData LData=new LogData() ;

    String cFMT(double xx) {
        return new Format("%-02.0f").form(xx);
    }   
    
    LogData newLogData() {
        return new LogData();
    }
   
    /**
     * Matches the tag name case-insensitively. A name that matches no branch, such as EOR, changes
     * no field, so calls that repeat the previous tag only reassign the same data.
     */
    void parseLoginfo( String sD,String sL, String sV) {
         
         // Turns an ADIF date YYYYMMDD into DD.MM.YYYY, and the time below from HHMM into HH.MM,
         // the forms the log columns hold.
         if(sD.toUpperCase().equals("QSO_DATE")) LData.Date=(sV.substring(6,8)+"."+sV.substring(4,6)+"."+sV.substring(0,4));        
         if(sD.toUpperCase().equals("TIME_ON")) LData.UTC=(sV.substring(0,2)+"."+sV.substring(2,4));        
         if(sD.toUpperCase().equals("FREQ")) LData.Frequency=sV;
         if(sD.toUpperCase().equals("CALL")) LData.Callsign=sV;        
         if(sD.toUpperCase().equals("GRIDSQUARE")) LData.Locator=sV;
         if(sD.toUpperCase().equals("MODE")) LData.Mode=sV;         
         if(sD.toUpperCase().equals("PROP_MODE")) LData.PropMode=sV;
         if(sD.toUpperCase().equals("RST_SENT")) LData.RST_sent=sV;         
         if(sD.toUpperCase().equals("RST_STX")) LData.Contest_sent=sV;
         if(sD.toUpperCase().equals("RST_RCVD")) LData.RST_rcvd=sV;         
         if(sD.toUpperCase().equals("RST_SRX")) LData.Contest_rcvd=sV;
         if(sD.toUpperCase().equals("DISTANCE")) LData.Distance=sV;
         if(sD.toUpperCase().equals("QSL_VIA")) LData.QSL_via=sV;
         // These four flags are set to '.' on every call, whatever the tag. Because the <eor> pass
         // also calls this method, every written record carries dots here.
         LData.QSL_in=".";
         LData.QSL_out=".";
         LData.CTY_new=".";
         LData.Grid_new=".";
         
        
         // A COMMENT containing '//' goes to TextComment and later makes the record a comment
         // line; any other comment goes to INFO. Each branch clears the other field.
         if(sD.toUpperCase().equals("COMMENT")) {
            if (sV.indexOf("//",0)>-1) { LData.TextComment=sV;LData.INFO="";}
            else {LData.INFO=sV;LData.TextComment="";}
        }
        
        
     }
     
     /**
      * LData, sDesignator, sLength and sValue live outside the line loop, so one record may spread
      * over several lines. They are reset only after a record is written.
      */
     public void writeADIF2pA(String sDir,String inName,String outName,StationData SData) {
          
            String lineIn="";
            String stag="";
            String smonat="";
            String sjahr="";
            String hname="";          
            boolean isError = false;
                        
/* Analyse Strukturen     */    
            LData=new LogData();
            String sDesignator="",sLength="",sValue="";
            String outline="";
            
            stag=cFMT(cldr.get(Calendar.DAY_OF_MONTH));
            smonat=cFMT(cldr.get(Calendar.MONTH)+1);
            sjahr=cFMT(cldr.get(Calendar.YEAR));
            hname=sjahr+"-"+smonat+"-"+stag;        
                  
            System.out.println("ADIF Import to pA !");

            try(BufferedReader bfr=new BufferedReader(new FileReader(sDir+inName));
                RandomAccessFile fout=new RandomAccessFile(sDir+outName,"rw")){
                fout.setLength(0L);
                fout.seek(0L); 
                while( (lineIn=bfr.readLine())!= null ){
                // The parse flags start fresh on each line, so a tag split across two lines is not
                // joined.
                boolean sDesignatorOK = false;
                boolean sValueOK = false;
                boolean sLengthOK = false;
                boolean sHeaderOK = false;
                boolean bOpen = false;
                boolean bClose = false;
                boolean bSemi = false;    
                if(lineIn.indexOf("#")==-1) {
                    buf = new StringBuffer(lineIn);
                    // One pass usually parses a whole tag. For "<CALL:6>N0CALL<MODE:2>CW", the
                    // first pass drops the '<', takes "CALL" up to ':' and "6" up to '>', then
                    // cuts six characters as the value; the second pass does the same for MODE.
                    while (buf.length() > 0) {
                        int bLeft = buf.length();
                        if (buf.indexOf("<") >= 0) {
                            if (bClose && sLengthOK && !sValueOK) {                                
                                sValue = buf.substring(0, buf.indexOf("<"));
                                sValueOK = true;                               
                            }
                            buf.delete(0, buf.indexOf("<") + 1);
                            bOpen = true;                           
                        }
                        if (bOpen) {
                            // A tag with no ':', such as <eor>, reaches the '>' branch only when
                            // no ':' remains anywhere later in the line. Its name then runs up to
                            // '>'.
                            if (buf.indexOf(":") >= 0) {                                
                                sDesignator = buf.substring(0, buf.indexOf(":"));
                                buf.delete(0, buf.indexOf(":") + 1);
                                bOpen = false;
                                bSemi = true;                                
                            } else {
                                isError = true;
                            }
                            if (buf.indexOf(">") >= 0 && !bSemi) {
                                sDesignator = buf.substring(0, buf.indexOf(">"));
                                buf.delete(0, buf.indexOf(">") + 1);
                                bOpen = false;
                                bSemi = false;
                                bClose = true;                                
                            }
                        }
                        if (bSemi) {
                            if (buf.indexOf(">") >= 0) {                                
                                sLength = buf.substring(0, buf.indexOf(">"));
                                buf.delete(0, buf.indexOf(">") + 1);

                                bOpen = false;
                                bSemi = false;
                                bClose = true;                               
                            } else {
                                isError = true;
                            }
                        }
                        if (bClose) {                           
                            if (buf.length() > 0) {
                                // Exactly sLength characters are cut as the value, so a value
                                // holding '<' or '>' stays whole. The text after the value stays
                                // in buf for the next pass.
                                int iL = Format.atoi(sLength);
                                sValue = buf.substring(0, iL);
                                buf.delete(0, iL);
                                bOpen = false;
                                bSemi = false;
                                bClose = false;                               
                            } else {
                                isError = true;
                            }
                        }
                        // Called after every pass, also after passes that parsed no new value.
                        this.parseLoginfo(sDesignator, sLength, sValue);
                        // Text without a '<' that no pass can take, such as a header line or the
                        // blanks after the last field, ends the line.
                        if (buf.length() == bLeft && buf.indexOf("<") < 0) break;
                    }
                    // Only the last name parsed on the line is tested, so <eor> ends a record only
                    // when it is the last tag on its line.
                    if (sDesignator.toUpperCase().equals("EOR")) {
                        outline = "                                                                                                                            ";
                        // insert shifts the rest of the line to the right, so a value lands on its
                        // column only when the values inserted before it end to its left. The
                        // trailing blanks are trimmed below.
                        outbuf = new StringBuffer(outline);
                        // A TextComment of two or more characters turns the record into a comment
                        // line that holds only the date and the comment text.
                        if(LData.TextComment.length ( ) >= 2)
                        {
                            outbuf.insert(DDP.Date[0], LData.Date);
                            outbuf.insert(DDP.TextComment[0],LData.TextComment);
                        } else{
                                outbuf.insert(DDP.Date[0], LData.Date);
                                outbuf.insert(DDP.UTC[0], LData.UTC);
                                outbuf.insert(DDP.Frequency[0], LData.Frequency);
                                outbuf.insert(DDP.Callsign[0], LData.Callsign.toUpperCase());
                                outbuf.insert(DDP.Locator[0], LData.Locator.toUpperCase());
                                outbuf.insert(DDP.Mode[0], LData.Mode);
                                outbuf.insert(DDP.PropMode[0], LData.PropMode);
                                // The four one-character flags are written side by side, starting
                                // at the QSL column.
                                outbuf.insert(DDP.QSL[0], LData.QSL_in+LData.QSL_out+LData.CTY_new+LData.Grid_new);
                                outbuf.insert(DDP.RST_sent[0], LData.RST_sent);
                                outbuf.insert(DDP.Contest_sent[0], LData.Contest_sent);
                                outbuf.insert(DDP.RST_rcvd[0], LData.RST_rcvd);
                                outbuf.insert(DDP.Contest_rcvd[0], LData.Contest_rcvd);
                                outbuf.insert(DDP.QSL_via[0], LData.QSL_via.toUpperCase());
                                outbuf.insert(DDP.INFO[0], LData.INFO.toUpperCase());
                            }
                            outline = outbuf.toString().trim ( );                           
                            System.out.println(outline);
                            fout.writeBytes(outline+"\n");
                            // Without this reset, the next record would keep any field it does not
                            // set from this one.
                            LData = new LogData();
                            sDesignator = "";
                            sLength = "";
                            sValue="";
                            outline = "";
                        }
                }
            }
            System.out.println("\n\r project_Auriga ADIF-File imported from "+sDir +" to "+outName);
            
            }catch(IOException e) { System.out.println("Error opening file: "+e); }
        }
    
 
}
