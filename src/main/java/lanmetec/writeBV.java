package lanmetec;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

/* Export PA Dateien für das BV
 */ 
public class writeBV {

    /**
     * Writes one semicolon-separated row for each QSO line of FDirName into hname.
     */
    public void writeBV (String FDirName,String hname, StationData SData){
            String line="                                                                            ";
            String sBand="   ";
            String lineIn="";
            DefDataPosition DDP=new DefDataPosition();
            try{                
                BufferedReader bfr=new BufferedReader(new FileReader(FDirName));
                RandomAccessFile fout=new RandomAccessFile(hname,"rw");
                fout.setLength(0L);
                fout.seek(0L);                 
                while( (lineIn=bfr.readLine())!= null ){
                   // Only QSO lines longer than 62 characters and without '#' or '//' are used;
                   // shorter lines would break the fixed substrings below.
                   if(lineIn.indexOf("#")==-1 && lineIn.indexOf("//")==-1 && lineIn.length()>62){
                       line="                                                                            ";                       
                       // Fields are inserted left to right into a blank line, each behind a ';'.
                       // The order is: call, date as YYYYMMDD, time as HHMM, band, columns 40-43 (the
                       // mode), then RST sent.
                       StringBuffer buf = new StringBuffer(line);
                       buf.insert(0,lineIn.substring(DDP.Callsign[0], DDP.Callsign[1]).trim());
                       buf.insert(16,";"+ lineIn.substring(6,10).trim()+lineIn.substring(3,5).trim()+lineIn.substring(0,2).trim());
                       buf.insert(25,";"+ lineIn.substring(11,13).trim()+lineIn.substring(14,16).trim());
                       // The band of the frequency, as the ADIF export finds it, in meters three
                       // wide: "3.573" gives " 80", no band "   ".
                       sBand=String.format("%3s", writeADIF.band(lineIn.substring(DDP.Frequency[0], DDP.Frequency[1])).replace("m",""));
                       buf.insert(30,";"+sBand);                       
                       buf.insert(34,";"+lineIn.substring(40,44).trim());
                       buf.insert(41,";"+lineIn.substring(DDP.RST_sent[0], DDP.RST_sent[1]).trim());
                       // This constant tail is appended to every row.
                       buf.insert(48,";59    ;N;N;N;;;");
                       line=buf.toString ( );                      
                       line=line.trim();
                       fout.writeBytes(line+"\r\n"); 
                        
                  }   
                   
                   
                }
            fout.close();
            bfr.close();
            System.out.println("auriga BV ASCIIfile generated from "+FDirName +" to "+hname);
            
            }catch(IOException e) { System.out.println("Error opening file: "+e); System.exit(1);}
        }
   
 
}
