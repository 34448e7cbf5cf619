/*
 * Copies each log line longer than 62 characters and free of '#' and '//' into one comma-separated
 * line. Each field is taken from a fixed column range in DefDataPosition and trimmed. The output
 * file is emptied first and written afresh, and an IOException prints a message and ends the
 * program.
 */
package lanmetec;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public class writeSortedCSV  {

  // writes only subsections of the raw log-format for simple import to a table/spreadsheet

public void writeSortedCSV(String FDirName, String hname, StationData SData){

    String lineIn = "";
    String line   = "";
    DefDataPosition DDP = new DefDataPosition();

    try{
      BufferedReader bfr = new BufferedReader(new FileReader(FDirName));
      RandomAccessFile fout = new RandomAccessFile(hname, "rw");
      // Truncates the file, since "rw" keeps an existing file's old length and a longer earlier
      // output would leave its tail behind.
      fout.setLength(0L);
      fout.seek(0);

      while ((lineIn=bfr.readLine())!= null)  {

        if( (lineIn.indexOf("#") == -1) &&
            (lineIn.indexOf("//")== -1) &&
            (lineIn.length() > 62) ){

          // Fixed columns, each trimmed and comma-joined: call first, then date, UTC, frequency,
          // mode and RST sent.
          line += lineIn.substring(DDP.Callsign[0], DDP.Callsign[1]).trim() + ",";
          line += lineIn.substring(DDP.Date[0], DDP.Date[1]).trim() + ",";
          line += lineIn.substring(DDP.UTC[0], DDP.UTC[1]).trim() + ",";
          line += lineIn.substring(DDP.Frequency[0], DDP.Frequency[1]).trim() + ",";
          line += lineIn.substring(DDP.Mode[0], DDP.Mode[1]).trim() + ",";
          line += lineIn.substring(DDP.RST_sent[0], DDP.RST_sent[1]).trim() + "\n";

          fout.writeBytes(line);
          // Cleared after each write, because every field is appended to line.
          line = "";
        }
      }
      fout.close();
      bfr.close();
      System.out.println("vmt CSV file generated from " + FDirName + " to " + hname);
    } catch(IOException e){System.out.println("Error opening file: " + e);System.exit(1);}
  }

}
