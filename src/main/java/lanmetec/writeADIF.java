/*
 * Converts a fixed-column log file into an ADIF file in the same directory. writeADIF cuts each
 * QSO line into fields at the DefDataPosition columns and passes each field through makeTag, which
 * emits a <name:len>value tag, or nothing for a blank value. band maps the frequency field to an
 * ADIF band name and is also called by writeBV. The output starts with a header stamped with
 * today's date, and each record ends with <eor>.
 */
package lanmetec;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.GregorianCalendar;

/* Export PA Dateien nach ADIF
 */ 
public class writeADIF {

    static StationData SData=new StationData();
    static LogData LData=new LogData();
    DefDataPosition DDP=new DefDataPosition();
    StringBuffer buf;  
    GregorianCalendar cldr=new GregorianCalendar();
      
    /**
     * Formats the number with no decimal places through the project's Format class; it is used for
     * the day, month and year of the header date.
     */
    String cFMT(double xx) {
        return new Format("%-02.0f").form(xx);
    }   
    /**
     * The band of a frequency field in MHz, so "3.573" is 80m and "7.010" 40m; "" for none.
     */
    static String band(String sFreq) {
        // The ranges are half-open, so 4.0 gives no band. They do not overlap, so at most one test
        // sets sBand, and any value outside them all returns the empty string.
        double fMHz=Format.atof(sFreq);
        String sBand="";
        if(fMHz>=1.8&&fMHz<2)sBand="160m";
        if(fMHz>=3.5&&fMHz<4)sBand="80m";
        if(fMHz>=7&&fMHz<8)sBand="40m";
        if(fMHz>=10&&fMHz<11)sBand="30m";
        if(fMHz>=14&&fMHz<15)sBand="20m";
        if(fMHz>=18&&fMHz<19)sBand="17m";
        if(fMHz>=21&&fMHz<22)sBand="15m";
        if(fMHz>=24&&fMHz<25)sBand="12m";
        if(fMHz>=28&&fMHz<30)sBand="10m";
        if(fMHz>=50&&fMHz<54)sBand="6m";
        if(fMHz>=144&&fMHz<148)sBand="2m";
        return sBand;
    }
/*
 <name:len> 
 */  
    public String makeTag(String sMark,String sVal) {
        String sTag="";
        int iLen=0;
        sVal=sVal.trim();
        iLen=sVal.length ();
        // The length is the character count of the trimmed value, so " 599 " gives
        // "<RST_SENT:3>599". A blank value, or one with a '-' at index 0 or 1 such as "-" or
        // "5-9", yields "", and the field is left out of the record; a value like "AB-12" is kept.
        if( iLen>0 && ( (sVal.indexOf("-")<0) || (sVal.indexOf("-")>1) ) ){
            sTag="<"+sMark+":"+iLen+">"+sVal;
            sTag=sTag.trim ();
        }
        return sTag;
    }

     public void writeADIF(String sDir,String inName,String outName,StationData SData) {
          
            String sBand="   "; 
            String lineIn="";
            String sFreq="";
            String stag="";
            String smonat="";
            String sjahr="";
            String hname="";
            
            // The header date comes from the system clock as year-month-day, not from the log.
            stag=cFMT(cldr.get(Calendar.DAY_OF_MONTH));
            smonat=cFMT(cldr.get(Calendar.MONTH)+1);
            sjahr=cFMT(cldr.get(Calendar.YEAR));
            hname=sjahr+"-"+smonat+"-"+stag;        
            
            System.out.println("ADIF Export !");

            try(BufferedReader bfr=new BufferedReader(new FileReader(sDir+inName));
                RandomAccessFile fout=new RandomAccessFile(sDir+outName,"rw")){
                // Truncates an existing output file so a shorter export leaves no old bytes
                // behind.
                fout.setLength(0L);
                fout.seek(0L); 
                // Header
                fout.writeBytes("Log exported on: "+hname+"\n\r");
                fout.writeBytes("This log data was exported using project_Auriga (N0CALL), conforming to ADIF standard specification version 1.00"+"\n\r");
                fout.writeBytes("<adif_ver:4>1.00<eoh>"+"\n\r");               
                while( (lineIn=bfr.readLine())!= null ){
                   // QSO lines are longer than 20 characters with neither '#' nor '//'. The date
                   // must be DD.MM.YYYY in columns 0-9 and the time HH.MM in columns 11-15.
                   if(lineIn.indexOf("#")==-1 &&lineIn.indexOf("//")==-1 && lineIn.length()>20){
                       // The padding lets the fixed substrings below reach past the end of a
                       // shorter line; makeTag trims the blanks again.
                       lineIn=lineIn+"                                                                                               ";
                       fout.writeBytes(this.makeTag("CALL",lineIn.substring(DDP.Callsign[0],DDP.Callsign[1])));
                       fout.writeBytes(this.makeTag("QSO_DATE",lineIn.substring(6,10)+lineIn.substring(3,5)+lineIn.substring(0,2)));
                       fout.writeBytes(this.makeTag("TIME_ON",lineIn.substring(11,13)+lineIn.substring(14,16)));
                       sFreq=lineIn.substring(DDP.Frequency[0],DDP.Frequency[1]);
                       // With no band the tag is empty and makeTag leaves BAND out.
                       sBand=band(sFreq);
                       fout.writeBytes(this.makeTag("BAND",sBand));
                       fout.writeBytes(this.makeTag("FREQ",sFreq));
                       fout.writeBytes(this.makeTag("MODE",lineIn.substring(DDP.Mode[0],DDP.Mode[1])));
                       fout.writeBytes(this.makeTag("GRIDSQUARE",lineIn.substring(DDP.Locator[0],DDP.Locator[1])));
                       fout.writeBytes(this.makeTag("RST_SENT",lineIn.substring(DDP.RST_sent[0],DDP.RST_sent[1])));
                       fout.writeBytes(this.makeTag("RST_STX",lineIn.substring(DDP.Contest_sent[0],DDP.Contest_sent[1])));
                       fout.writeBytes(this.makeTag("RST_RCVD",lineIn.substring(DDP.RST_rcvd[0],DDP.RST_rcvd[1])));
                       fout.writeBytes(this.makeTag("RST_SRX",lineIn.substring(DDP.Contest_rcvd[0],DDP.Contest_rcvd[1])));
                       fout.writeBytes(this.makeTag("PROP_MODE",lineIn.substring(DDP.PropMode[0],DDP.PropMode[1])));
                       fout.writeBytes(this.makeTag("QSL_VIA",lineIn.substring(DDP.QSL_via[0],DDP.QSL_via[1])));
                       fout.writeBytes(this.makeTag("COMMENT",lineIn.substring(DDP.INFO[0],DDP.INFO[1])));
                       // OPERATOR comes from the static station callsign, so every record carries
                       // the same value.
                       fout.writeBytes(this.makeTag("OPERATOR",StationData.Callsign));
                       fout.writeBytes("<eor>"+"\n");
                       System.out.print(".");
                   }
                   // A line with '//' after its first character becomes a record with only the
                   // date and the text from the TextComment column to the end of the line. A line
                   // whose '//' is at index 0 matches neither test.
                   if(lineIn.indexOf("//")>0&&lineIn.length()>10){
                       lineIn=lineIn+"                                                                                               ";
                       fout.writeBytes(this.makeTag("QSO_DATE",lineIn.substring(6,10)+lineIn.substring(3,5)+lineIn.substring(0,2)));
                       fout.writeBytes(this.makeTag("COMMENT",lineIn.substring(DDP.TextComment[0],lineIn.length())));
                       fout.writeBytes("<eor>"+"\n"); 
                       System.out.print(".");
                   }                
                }
            System.out.println("\n\r project_Auriga ADIF-File generated from "+sDir +" to "+outName);
            
            }catch(IOException e) { System.out.println("Error opening file: "+e); }
        }
   
 
}
