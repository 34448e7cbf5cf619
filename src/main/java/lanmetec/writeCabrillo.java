package lanmetec;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public class writeCabrillo {
  /**
   * Writes hname afresh as a Cabrillo 3.0 log: a header with the station's call and grid, one
   * QSO: line for each QSO line of FDirName, and END-OF-LOG:.
   */
  public void writeCabrillo(String FDirName, String hname, StationData SData){

    String lineIn = "";
    String line   = "";

    DefDataPosition DDP = new DefDataPosition();

    try(BufferedReader bfr = new BufferedReader(new FileReader(FDirName));
        RandomAccessFile fout = new RandomAccessFile(hname, "rw")){
      fout.setLength(0L);
      fout.seek(0L);
      fout.writeBytes("START-OF-LOG: 3.0\n");
      fout.writeBytes("CALLSIGN: " + StationData.Callsign + "\n");
      fout.writeBytes("GRID-LOCATOR: " + StationData.Locator + "\n");
      fout.writeBytes("CREATED-BY: project_Auriga\n");
      while( (lineIn=bfr.readLine())!= null ){
         // Lines of 62 characters or fewer, and lines with '#' or '//', are skipped.
         if(lineIn.indexOf("#")==-1 && lineIn.indexOf("//")==-1 && lineIn.length()>62){
             // As in writeADIF, padding lets the fixed columns reach past the end of a short line.
             lineIn = lineIn + "                                                                    ";
             String logged = lineIn.substring(DDP.Mode[0],DDP.Mode[1]).trim();
             // Cabrillo knows CW, PH (phone), RY (RTTY) and DG (other digital modes).
             String mode = "DG";
             if(logged.equals("CW")) mode = "CW";
             else if(logged.equals("SSB") || logged.equals("USB") || logged.equals("LSB") || logged.equals("AM") || logged.equals("FM")) mode = "PH";
             else if(logged.equals("FSK")) mode = "RY";
             line = "QSO: " + lineIn.substring(DDP.Frequency[0],DDP.Frequency[1]).trim() + " " + mode;
             // DD.MM.YYYY becomes YYYY-MM-DD and HH.MM becomes HHMM.
             line += " " + lineIn.substring(6,10) + "-" + lineIn.substring(3,5) + "-" + lineIn.substring(0,2);
             line += " " + lineIn.substring(11,13) + lineIn.substring(14,16);
             line += " " + StationData.Callsign;
             line += " " + lineIn.substring(DDP.RST_sent[0],DDP.RST_sent[1]).trim();
             line += " " + lineIn.substring(DDP.Contest_sent[0],DDP.Contest_sent[1]).trim();
             line += " " + lineIn.substring(DDP.Callsign[0],DDP.Callsign[1]).trim();
             line += " " + lineIn.substring(DDP.RST_rcvd[0],DDP.RST_rcvd[1]).trim();
             line += " " + lineIn.substring(DDP.Contest_rcvd[0],DDP.Contest_rcvd[1]).trim() + "\n";
             fout.writeBytes(line);
         }
      }
      fout.writeBytes("END-OF-LOG:\n");
      System.out.println("auriga CABRILLO file generated from "+FDirName +" to "+hname);
    }catch(IOException e) { System.out.println("Error opening file: "+e); }
  }
}
