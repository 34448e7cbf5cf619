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

    try{
      BufferedReader bfr = new BufferedReader(new FileReader(FDirName));
      RandomAccessFile fout = new RandomAccessFile(hname, "rw");
      fout.setLength(0L);
      fout.seek(0);

      while ((lineIn=bfr.readLine())!= null)  {

        // Only non-comment lines longer than 62 characters are exported, since the columns are
        // fixed.
        if( (lineIn.indexOf("#") == -1) &&
            (lineIn.indexOf("//")== -1) &&
            (lineIn.length() > 62) ){

          // Fixed columns (end exclusive): 23–32 first, then 0–9, 11–15, 17–21, 41–43 and 58–60.
          // Each is trimmed and comma-joined.
          line += lineIn.substring( 23, 33).trim() + ",";    // call first
          line += lineIn.substring(  0, 10).trim() + ",";
          line += lineIn.substring( 11, 16).trim() + ",";
          line += lineIn.substring( 17, 22).trim() + ",";
          line += lineIn.substring( 41, 44).trim() + ",";
          line += lineIn.substring( 58, 61).trim() + "\n";

          fout.writeBytes(line);
          // Reset so each line becomes its own record.
          line = "";
        }
      }
      fout.close();
      bfr.close();
      System.out.println("vmt CSV file generated from " + FDirName + " to " + hname);
    } catch(IOException e){System.out.println("Error opening file: " + e);System.exit(1);}
  }

}
