/*
 * Shows a window of current Sun and Moon data for the station and refreshes it once per second
 * from a Swing Timer. The constructor picks a time zone from StationData, builds a caption column
 * and a value column whose rows pair up by position, and starts the timer. Each tick reads the
 * clock into the calendar, writes date and time strings into the shared AstroData, lets AstroMath
 * compute into that same object, and then copies its result fields into the value labels. START
 * restarts the timer and STOP stops it; CLOSE and the window's close box both stop it and dispose
 * the frame.
 */
package lanmetec;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

//Integrierte Ansicht für Informationen über Sonne und Mond

public class RealTimeLunarData extends JFrame implements ActionListener{

  StationData SData = new StationData();
  AstroMath AC = new AstroMath();
  /**
   * Shared input/output record: each tick fills its date, time and frequency strings, AstroMath
   * writes its results back into it, and the labels read those results.
   */
  AstroData AD = new AstroData();
  GregorianCalendar cldr;
  Date TimeNow;
  /**
   * Only ids[0] is used, as the zone's ID string; the offset is passed separately.
   */
  String[] ids = TimeZone.getAvailableIDs();
  SimpleTimeZone stz;
  Timer timer;
  private JPanel skyPanel = new JPanel();
  JLabel La_Date = new JLabel(" ");
  JLabel La_UT = new JLabel(" ");
  JLabel La_sz = new JLabel(" ");
  JLabel La_juldate = new JLabel(" ");
  JLabel La_laz = new JLabel(" ");
  JLabel La_lel = new JLabel(" ");
  JLabel La_saz = new JLabel(" ");
  JLabel La_sel = new JLabel(" ");
  JLabel La_ldopplershift = new JLabel(" ");
  JLabel La_lrektaszension = new JLabel(" ");
  JLabel La_ldeklination = new JLabel(" ");
  JLabel La_lGHA = new JLabel(" ");
  JLabel La_lradvec = new JLabel(" ");
  JLabel La_lslant = new JLabel(" ");
  JLabel La_lecho = new JLabel(" ");
  JLabel La_lphase = new JLabel(" ");
  JLabel La_srektaszension = new JLabel(" ");
  JLabel La_sdeklination = new JLabel(" ");
  JLabel La_sradvec = new JLabel(" ");



  public RealTimeLunarData(StationData SData) {
  
    // The locator is copied once here and never changes during a tick. Below, a local-time offset
    // is the configured hours times 3600000 ms, e.g. "2" gives 7200000; otherwise the offset is 0.
    AD.qth = StationData.Locator;

//Definiere gewünschte Zeitzone, GMT oder LocalTime

    if(StationData.useLocalTime.equals("yes"))
      stz = new SimpleTimeZone(Format.atoi(StationData.TimeZone) * 3600 * 1000, ids[0]);
    else
      stz = new SimpleTimeZone(0,ids[0]);
                    
//GregorianCalendar mit der gewählten Zeitzone
    cldr = new GregorianCalendar(stz);
    
//Sommerzeit-/Winterzeitumschaltung
    if(StationData.useDayLightSavingsTime.equals("yes"))
     {
  	// Day -1 with a weekday means the last such weekday of the month, so DST runs from the last
  	// Sunday in March to the last Sunday in October, switching at 7200000 ms (02:00).
  	stz.setStartYear(1980);
  	stz.setStartRule(Calendar.MARCH,-1,Calendar.SUNDAY,7200000);
  	stz.setEndRule(Calendar.OCTOBER,-1,Calendar.SUNDAY,7200000);
  	stz.useDaylightTime();
     }

// Erzeugen einzelner JPanels
      
    JPanel CSPpanel = new JPanel ();
    CSPpanel.setLayout (new BoxLayout(CSPpanel,BoxLayout.Y_AXIS));

// Erzeugen vom Kamera-JPanel mit Bild
  
    ImageIcon icon = new ImageIcon("camera/camera_XX.jpg");

    // The image is loaded by file path relative to the working directory.
    JPanel CamPanel = new JPanel();
    CamPanel.setBorder(BorderFactory.createCompoundBorder(
    BorderFactory.createCompoundBorder
    (BorderFactory.createTitledBorder("Control Camera"),
    BorderFactory.createEmptyBorder(5,5,5,5)),
    CamPanel.getBorder()));
    CamPanel.setLayout(new BoxLayout(CamPanel, BoxLayout.X_AXIS));
    CamPanel.add(new JLabel(icon,SwingConstants.CENTER),BorderLayout.SOUTH);
    CSPpanel.add(CamPanel);

// Erzeugen vom Haupt Panel
  
    JPanel SC = new JPanel ();
    SC.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createCompoundBorder
    (BorderFactory.createTitledBorder ("Current Data for "+
    StationData.Callsign+ " in "+ StationData.Locator),
    BorderFactory.createEmptyBorder (5, 5, 5, 5)),
    SC.getBorder ()));
    SC.setLayout (new BoxLayout(SC,BoxLayout.X_AXIS));

//Erzeugen vom Text-JPanel
  
    JPanel tPanel = new JPanel();
    tPanel.setLayout (new BoxLayout(tPanel,BoxLayout.Y_AXIS));
    tPanel.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createCompoundBorder
    (BorderFactory.createTitledBorder ("Table"),
    BorderFactory.createEmptyBorder (5, 5, 5, 5)),
    tPanel.getBorder ()));
    // Each caption here lines up with the value label at the same position in ipanel, so a row
    // added or removed here needs a matching change there.
    tPanel.add (new JLabel ("Date today"));
    tPanel.add (new JLabel ("Universal Time Coordinated (UT)"));
    tPanel.add (new JLabel ("Siderial Time"));
    tPanel.add (new JLabel ("Julian Date"));
    tPanel.add (new JLabel(" "));
    tPanel.add (new JLabel ("Moon Azimuth (Degrees)"));
    tPanel.add (new JLabel ("Moon Elevation (Degrees)"));
    tPanel.add (new JLabel(" "));
    tPanel.add (new JLabel ("Rektascension"));
    tPanel.add (new JLabel ("Deklination"));
    tPanel.add (new JLabel ("GHA"));
    tPanel.add (new JLabel ("Distance"));
    tPanel.add (new JLabel ("Slant Range"));
    tPanel.add (new JLabel ("Echo Delay"));
    // The frequency in this caption is read once, when the window is built.
    tPanel.add (new JLabel ("Moon Doppler Shift for "+StationData.Frequency+" MHz"));
    tPanel.add (new JLabel ("Moon Phase"));
    tPanel.add (new JLabel (" "));
    tPanel.add (new JLabel (" "));
    tPanel.add (new JLabel ("Sun Azimuth (Degrees)"));
    tPanel.add (new JLabel ("Sun Elevation (Degrees)"));
    tPanel.add (new JLabel(" "));
    tPanel.add (new JLabel ("Rektascension"));
    tPanel.add (new JLabel ("Deklination"));
    tPanel.add (new JLabel ("Distance"));

//Erzeugen vom Daten JPanel

    JPanel ipanel = new JPanel ();
    ipanel.setLayout (new BoxLayout(ipanel,BoxLayout.Y_AXIS));
    ipanel.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createCompoundBorder
    (BorderFactory.createTitledBorder ("Data"),
    BorderFactory.createEmptyBorder (5, 5, 5, 5)),
    ipanel.getBorder ()));
    // Order must match the captions in tPanel, blank rows included.
    ipanel.add (La_Date);
    ipanel.add (La_UT);
    ipanel.add (La_sz);
    ipanel.add (La_juldate);
    // This wide blank row fills the spacer slot and sets the value column's preferred width, which
    // keeps the column from starting too narrow.
    ipanel.add (new JLabel("                                                                      "));
    ipanel.add (La_laz);
    ipanel.add (La_lel);
    ipanel.add (new JLabel(" "));
    ipanel.add (La_lrektaszension);
    ipanel.add (La_ldeklination);
    ipanel.add (La_lGHA);
    ipanel.add (La_lradvec);
    ipanel.add (La_lslant);
    ipanel.add (La_lecho);
    ipanel.add (La_ldopplershift);
    ipanel.add (La_lphase);
    ipanel.add (new JLabel(" "));
    ipanel.add (new JLabel(" "));
    ipanel.add (La_saz);
    ipanel.add (La_sel);
    ipanel.add (new JLabel(" "));
    ipanel.add (La_srektaszension);
    ipanel.add (La_sdeklination);
    ipanel.add (La_sradvec);

//Zusammenfassen Text- und Datenfelder
    SC.add(tPanel);
    SC.add(ipanel);

// Erzeugen vom Board Panel
  
    JPanel contentPane = new JPanel ();
    contentPane.setLayout (new BorderLayout());
    contentPane.setBorder (BorderFactory.createEmptyBorder(5, 5, 5, 5));
  
    JPanel SP = new JPanel();
    SP.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createCompoundBorder
    (BorderFactory.createTitledBorder ("Data Board"),
    BorderFactory.createLoweredBevelBorder()),
    SP.getBorder ()));

    SP.setLayout (new FlowLayout ());
    SP.setSize (500, 420);

//Zusammenfassen HauptPanel und KameraPanel

      SP.add(SC);
      SP.add(CSPpanel);  

// Erzeugen vom Bedienelemente Panel
  
    JPanel bpanel = new JPanel ();
    bpanel.setLayout (new BoxLayout(bpanel,BoxLayout.X_AXIS));
    bpanel.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createCompoundBorder
    (BorderFactory.createTitledBorder ("Controls"),
    BorderFactory.createLoweredBevelBorder()),
    bpanel.getBorder ()));

    JButton button = new JButton ("START");
    // All three buttons share one listener, which tells them apart by their text, so a label
    // change here must be mirrored in actionPerformed.
    button.addActionListener (this);
    bpanel.add (button);

    button = new JButton ("STOP");
    button.addActionListener (this);
    bpanel.add (button);

    button = new JButton ("CLOSE");
    button.addActionListener (this);
    bpanel.add (button);

//Zusammenfassen Lunar Panel und Buttons Panel

    contentPane.add (SP, BorderLayout.CENTER);
    contentPane.add (bpanel, BorderLayout.SOUTH);
    setContentPane (contentPane);

    // Closing through the window frame also goes through endDialog, so the timer stops as well.
    addWindowListener (new WindowAdapter () {
    public void windowClosing (WindowEvent we) {
      endDialog ();
    }
  });

  pack ();
  
// Timer für die Berechnung im Sekundentakt

  timer = new Timer (1000,calculateNow);
  // The first tick comes one second after start, so until then the value labels show only a blank.
  timer.start ();
}


//Uhrzeit Formartierung

static String cFMT(double xx) {
// The int calendar fields are widened to double and formatted with the printf-style pattern
// "%-02.0f".
return new Format("%-02.0f").form(xx);
}

// Action Event Buttons START, STOP und CLOSE

	public void actionPerformed (ActionEvent evt) {
  
		// The action command defaults to the button text. restart discards pending ticks and
		// begins a new one-second delay; any other command is ignored.
		if (evt.getActionCommand ().equals ("CLOSE"))
			endDialog ();
	
		else
			if(evt.getActionCommand ().equals ("START")) 
				timer.restart();
	  	else	
	       		if(evt.getActionCommand().equals("STOP"))
		  		timer.stop();
	}

// Berechnen der Daten für 1 Sekunde Aufruf

  	Action calculateNow = new AbstractAction () {
		// Swing Timer actions run on the event dispatch thread, so the labels can be updated
		// directly.
		public void actionPerformed (ActionEvent evt) {		
			TimeNow = new Date();    
			cldr.setTime(TimeNow); 
	   
			AD.tag=cFMT(cldr.get(Calendar.DAY_OF_MONTH));
			// Calendar months are zero-based, so March (2) becomes 3.
			AD.monat=cFMT(cldr.get(Calendar.MONTH)+1);
			AD.jahr=cFMT(cldr.get(Calendar.YEAR));
			AD.stunde=cFMT(cldr.get(Calendar.HOUR_OF_DAY));
			AD.minute=cFMT(cldr.get(Calendar.MINUTE));
			AD.sekunde=cFMT(cldr.get(Calendar.SECOND));
			// Copied on every tick, so AstroMath always uses the current StationData value.
			AD.frequenz=StationData.Frequency;


//Ermittelt Azimuth und Elevation für Sonne und Mond in der aktuellen Zeit	mit Nutzung der Klasse AstroMath
	     
			AC.RechneSonne (AD);
			// Both calls read from and write into AD; the label updates below depend on the result
			// fields these calls set.
			AC.RechneMond (AD);
	     
//Anzeige der berechneten Daten

			La_Date.setText(AD.tag+"."+AD.monat+"."+AD.jahr);
			La_UT.setText(AD.stunde+":"+AD.minute+":"+AD.sekunde);
			La_sz.setText(AD.sz);
			La_juldate.setText(AD.juldate);
			// (char)176 is the degree sign.
			La_laz.setText(AD.lazimuth+" "+ (char)176);
			La_lel.setText(AD.lelevation+" "+ (char)176);
			La_lrektaszension.setText(AD.lrektaszension);
			La_ldeklination.setText(AD.ldeklination);
			La_lGHA.setText(AD.lGHA);
			La_lradvec.setText(AD.lradvec+" km");
			La_lslant.setText(AD.lslant+" km");
			La_ldopplershift.setText(AD.ldopplershift+" Hz");
			La_lecho.setText(AD.lecho+" ms");
			La_lphase.setText(AD.lphase+" %");		
			La_srektaszension.setText(AD.srektaszension+" h");
			La_sdeklination.setText(AD.sdeklination+" "+ (char)176);
			La_saz.setText(AD.sazimuth+" "+ (char)176);
			La_sel.setText(AD.selevation+ " "+ (char)176);
			La_sradvec.setText(AD.sradvec+" km");
   	}
  };

  /**
   * The timer is stopped first so that no further tick updates labels of the disposed frame.
   */
  void endDialog () {
    timer.stop ();
    setVisible (false);
    dispose ();
  }
}
