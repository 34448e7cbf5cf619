/*
 * Builds an HTML page listing moon and sun positions for one day at the station's grid square. Two
 * dialogs pick the date (typed or today) and the file name (automatic or chosen). The date and
 * time are set in the static AstroData fields before each RechneSonne and RechneMond call, and the
 * results are read back from AstroData afterwards. The day is stepped in 10-minute steps, and a
 * row is written only while the moon's elevation is at or above zero.
 */
package lanmetec;

import java.awt.Frame;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class writeMoonData extends Frame{
  public static String cFMT(double xx)
    { return ( new Format("%-02.0f")).form(xx); }


  public void writeMoonData(StationData SData){
    // Read once here; the footer's generation date and time come from this instant.
    GregorianCalendar cldr = new GregorianCalendar();

    AstroData AD = new AstroData();
    AstroData.qth = StationData.Locator;
    AstroData.tag = cFMT(cldr.get(Calendar.DAY_OF_MONTH));
    AstroData.monat= cFMT(cldr.get(Calendar.MONTH)+1);
    AstroData.jahr = cFMT(cldr.get(Calendar.YEAR));

    AstroMath AM = new AstroMath();

    // ---- compute and write to HTML files (if requested) -----
    int i_option;
    String dateText = "";
    int j_option;
    // Starts true so that a moon below the horizon at 00:00 still opens the listing with one
    // separator.
    boolean moonIsUp = true;


    // --- ask for a user-defined date ---

    i_option = JOptionPane.showConfirmDialog(null,
	    "Your Date for HTML File",
	    "Yes: Your Date / NO: Today",
	    JOptionPane.YES_NO_OPTION);

    if(i_option==JOptionPane.YES_OPTION){

      dateText = JOptionPane.showInputDialog(
	    "Date Format <dd.mm.yyyy> / CR=auto : ");

      // empty, cancelled or incomplete input keeps today's date
      String[] part = dateText == null ? new String[0] : dateText.trim().split("\\D+");
      if(part.length >= 3){
        // The digit groups of dd.mm.yyyy; day and month may lack their leading zero.
        String cDate = cFMT(Format.atof(part[0]));
        String cMonth= cFMT(Format.atof(part[1]));
        // The year group is used as typed, without reformatting.
        String cYear = part[2];

        AstroData.tag= cDate.trim();
        AstroData.monat= cMonth.trim();
        AstroData.jahr = cYear.trim();
      }

    }
    // Open windows such as the real-time data set the shared AstroData date while the dialogs
    // below wait, so the chosen date is kept here and set again before the calculation.
    String[] day = {AstroData.tag, AstroData.monat, AstroData.jahr};

    // --- ask for automatic file name ---
    String fdir = StationData.ResultFileDir;
    String fname = StationData.ResultHTMLFileName;
    j_option = JOptionPane.showConfirmDialog(null,
	    "Automatic File Name ?",
	    "Yes: Automatic / NO: Choose",
	    JOptionPane.YES_NO_OPTION);

    if(j_option==JOptionPane.YES_OPTION){

      // Automatic names order the date as year-month-day.
      fname = "moon_" + day[2] + "-" + day[1] + "-" + day[0] + ".html";

    } else {

      // -- let the user choose the file name --

      JFileChooser chooser = new JFileChooser(fdir);
      int returnVal = chooser.showOpenDialog(null);
      if(returnVal == JFileChooser.APPROVE_OPTION){
       // Only the bare file name is kept, so the file is still written into ResultFileDir whatever
       // folder was chosen; a cancelled dialog keeps ResultHTMLFileName.
       fname = chooser.getSelectedFile().getName();
      }
      //----End. Choose --

    }

    //------Start writing -----------
    AstroData.tag = day[0]; AstroData.monat = day[1]; AstroData.jahr = day[2];

    try{

      RandomAccessFile fout = new RandomAccessFile(fdir+fname, "rw");
      // Mode "rw" does not shorten an existing file, so the length is reset first; otherwise the
      // tail of a longer earlier page would remain after the new text.
      fout.setLength(0L);
      fout.seek(0);

      fout.writeBytes("<HTML><HEAD><TITLE>HTML Moon Position - One Day Listing</TITLE></HEAD><BODY><H3>\n");
      fout.writeBytes("project_Auriga - MOON Data\n");
      fout.writeBytes("</H3>");
      fout.writeBytes("\n");

      fout.writeBytes("<B>Station : " + StationData.Callsign + "</B><BR>");
      fout.writeBytes("<B>Grid Square : " + StationData.Locator + "</B>\n");
      fout.writeBytes("<BR>\n");
      fout.writeBytes("<B>Moon and Sun Data for " + AstroData.tag + "." + AstroData.monat + "." + AstroData.jahr + "</B><P>\n");

      fout.writeBytes("<PRE>\n");
      fout.writeBytes("<HR>\n");

      fout.writeBytes("<B>    Time     Moon                                   Sun</B>\n");
      fout.writeBytes("<B>     UTC       EL      AZ       DE        RA         EL      AZ</B><HR>\n");

      // 24 hours times 6 steps gives 144 time points, from 00:00 to 23:50; the seconds field is
      // not set here.
      for(int ih = 0; ih < 24; ih++){
        for(int im = 0; im < 6; im++){
          AstroData.stunde = cFMT(ih);
          AstroData.minute = cFMT(im*10);
          System.out.print(".");

          AM.RechneSonne(AD);
          AM.RechneMond(AD);

          if(Format.atof(AstroData.lelevation) >= 0.0){

            String row;

            // Sun elevation and azimuth are appended only when the sun is also at or above the
            // horizon.
            if(Format.atof(AstroData.selevation) >= 0.0){
              row = "" + AstroData.stunde + ":" + AstroData.minute + ":" + AstroData.sekunde
              + "   " + AstroData.lelevation    + " " +  AstroData.lazimuth
              + "   " + AstroData.ldeklination  + "  " + AstroData.lrektaszension + "     "
              + AstroData.selevation     + " " + AstroData.sazimuth;


            }else{
              row = "" + AstroData.stunde + ":" + AstroData.minute + ":" + AstroData.sekunde
              + "   " + AstroData.lelevation    + " " +  AstroData.lazimuth
              + "   " + AstroData.ldeklination  + "  " + AstroData.lrektaszension;
            }

            fout.writeBytes(row + "\n");
            moonIsUp = true;

          }else{

            // Only the first step below the horizon after a visible stretch writes a separator, so
            // each moonset gives one break however long the moon stays down.
            if( moonIsUp){
              fout.writeBytes("</PRE><HR><PRE>\n");
            }
            moonIsUp = false;

          }

        }
      }

      fout.writeBytes("</PRE><BR><HR>\n");

      fout.writeBytes("<p>File generated by pa" + " Date : " + cldr.get(Calendar.DATE) +
                      "." +(cldr.get(Calendar.MONTH)+1) + "." + cldr.get(Calendar.YEAR));
      fout.writeBytes(" UTC : " + cldr.get(Calendar.HOUR_OF_DAY) + ":" + cldr.get(Calendar.MINUTE) + ":" + cldr.get(Calendar.SECOND) + "\n");
      fout.writeBytes("</p></BODY></HTML>\n");
      fout.close();

      System.out.println("#");
      System.out.println("pa HTML file generated to :" + fdir + fname);

    }catch(IOException e){System.out.println("Error opening file: " + e);System.exit(1);}

  }

}
