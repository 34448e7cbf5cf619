/*
 * Writes a semicolon-separated file from the fixed-column log. For each QSO line, it emits date,
 * UTC, frequency, callsign, locator, mode, RST sent and RST received, each cut at its
 * DefDataPosition columns, trimmed, and ended by a newline. Lines containing '#' or '//', and
 * lines of 62 characters or fewer, are skipped. On an IOException it prints the error and ends the
 * program with exit code 1.
 */
package lanmetec;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public class writeCSV {

    public void writeCSV (String FDirName,String hname, StationData SData){
            String lineIn="";
            String line="";
            DefDataPosition DDP=new DefDataPosition();
            try{                
                BufferedReader bfr=new BufferedReader(new FileReader(FDirName));
                RandomAccessFile fout=new RandomAccessFile(hname,"rw");
                fout.seek(0L); 
                fout.setLength(0L);
                while( (lineIn=bfr.readLine())!= null ){
                   if(lineIn.indexOf("#")==-1 && lineIn.indexOf("//")==-1 && lineIn.length()>62){
                       // The date is copied as the log holds it, with no reordering. line is
                       // emptied after each write, so each record starts empty.
                       line=line+lineIn.substring(DDP.Date[0],DDP.Date[1]).trim()+";";
                       line=line+lineIn.substring(DDP.UTC[0],DDP.UTC[1]).trim()+";";
                       line=line+lineIn.substring(DDP.Frequency[0],DDP.Frequency[1]).trim()+";";
                       line=line+lineIn.substring(DDP.Callsign[0],DDP.Callsign[1]).trim()+";";
                       line=line+lineIn.substring(DDP.Locator[0],DDP.Locator[1]).trim()+";";
                       line=line+lineIn.substring(DDP.Mode[0],DDP.Mode[1]).trim()+";";
                       line=line+lineIn.substring(DDP.RST_sent[0],DDP.RST_sent[1]).trim()+";";
                       line=line+lineIn.substring(DDP.RST_rcvd[0],DDP.RST_rcvd[1]).trim()+"\n";
                       fout.writeBytes(line);
                       line="";
                  }   
                }
            fout.close();
            bfr.close();
            System.out.println("auriga CSV file generated from "+FDirName +" to "+hname);
            }catch(IOException e) { System.out.println("Error opening file: "+e); System.exit(1);}
        }
   
 
}
