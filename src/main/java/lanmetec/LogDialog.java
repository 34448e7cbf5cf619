/*
 * Swing window for entering QSO records, appending each one as a fixed-column line to the station
 * log file, and checking callsigns and locators against earlier contacts. At construction it
 * builds the panels, loads every log named in ./etc/parselog.cfg into an in-memory list of
 * worked-call records, and starts a one-second timer that writes the current date and time into
 * the entry fields. Combo boxes and checkboxes write their choices straight into the static LData,
 * while the text fields are copied into it only by collectData when a Log is confirmed. The
 * DefDataPosition offsets are used both to write log lines and to parse them back, so writer and
 * reader agree only while they share those offsets. Check CALL searches the in-memory records;
 * Check GRID searches them and a per-band file under ./database, and both report in the text
 * areas.
 */
package lanmetec;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/*
 LogDialog.java  handles all kind of user input requests for logging
 it is also here, where some operating parameters are triggered.
 */
public class LogDialog extends JFrame
      implements ActionListener, ItemListener, CaretListener
{
	/**
	 * Shared by every instance because it is static; the constructor's SData parameter is not
	 * stored here, and the code reads settings through StationData's static fields.
	 */
	static StationData  SData = new StationData();
    /**
     * Holds the QSO being entered. It is static, so the combo and checkbox handlers, setModeString
     * and writeLog all work on this one record.
     */
    static LogData      LData = new LogData();
    static boolean      AutoTimeOn =true;
    /**
     * Read on every caret move of the callsign field; it is changed only through SetCheckCall.
     */
    static boolean      AutoCheckCallOn = false;
    /**
     * Distance text made by calcDistance in collectData and written into the log line by writeLog.
     */
    String Entfernung;
    /**
     * Column start and end indexes, [0] and [1], for each log field. writeLog inserts at the [0]
     * positions and fillWorkedLists reads substrings between [0] and [1].
     */
    DefDataPosition DDP = new DefDataPosition();   

    Timer timer;  
    GregorianCalendar cldr;
    Date             TimeNow;
    /**
     * Only ids[0] is used, and only as the zone's ID string; the offset comes from the station
     * settings.
     */
    String          [] ids = TimeZone.getAvailableIDs();
    SimpleTimeZone   stz;

    // text fields
    JTextField TF_Date          ;
    JTextField TF_UTC           ;
    JTextField TF_Callsign      ;
    JTextField TF_Locator       ;
    JTextField TF_RST_sent      ;
    JTextField TF_Contest_sent  ;
    JTextField TF_RST_rcvd      ;
    JTextField TF_Contest_rcvd  ;
    JTextField TF_INFO          ;
    JTextField TF_QSL_via       ;
    JTextField TF_TextComment   ;

    // --- text area
    JTextArea  TA_log           ;
    JTextArea  TA_grid          ;
    JTextArea  TA_check         ;

          
    // checkboxes
    JCheckBox cbkAutoTime       ;
    JCheckBox cbkQslIn          ;
    JCheckBox cbkQslOut         ;
    JCheckBox cbkNewCountry     ;
    JCheckBox cbkNewGrid        ;

    // list of bands modes and props
    JComboBox opFrequency;
    JComboBox opMode;
    JComboBox opPropMode;
    
    /**
     * Filled at startup only for the size report; checkLocator replaces it with a new set on each
     * call.
     */
    TreeSet                 WorkedGrids;
    TreeSet                 WorkedCalls;
    /**
     * Each element is an ArrayList of exactly four strings in the order callsign, date, frequency,
     * grid. checkLocator and checkCallSign read them back by four next() calls in that order.
     */
    ArrayList               WorkedCallSigns = new ArrayList() ;
    /**
     * Scratch reference to the record being built or read. It is reassigned on each use and holds
     * no state between calls.
     */
    ArrayList               WCDC;
    static WorkedCallData   WCD = new WorkedCallData();
    static WorkedGridData   WGD = new WorkedGridData();
	
    public LogDialog(StationData SData)
    {
        super("LogDialog");
        this.setResizable(false);
        
	// The comparison is exact, so only the lowercase "yes" enables the local offset.
	if (StationData.useLocalTime.equals("yes"))
	{
	    // The setting is in whole hours, turned into milliseconds; for example "2" gives
	    // 2*3600*1000 = 7,200,000 ms.
	    stz = new SimpleTimeZone(Format.atoi(StationData.TimeZone)*3600*1000,ids[0]);
	}
	else 
        {
	    stz = new SimpleTimeZone(0,ids[0]);
	}
        cldr = new GregorianCalendar(stz);	

	if (StationData.useDayLightSavingsTime.equals("yes"))
        {
	    stz.setStartYear(1980);
	    // Day -1 with SUNDAY selects the last Sunday of the month, and 2*3600*1000 is 02:00 in
	    // milliseconds; the end rule uses the same form for October.
	    stz.setStartRule(Calendar.MARCH,-1,Calendar.SUNDAY,2*3600*1000);
	    stz.setEndRule(Calendar.OCTOBER,-1,Calendar.SUNDAY,2*3600*1000);
	    stz.useDaylightTime();
	}
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        contentPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(0,1));
        // The panels must be built before fillWorkedLists, SetAutoTime and emptyTF run, because
        // those write into TA_grid, TF_Date and the QSO text fields.
        FreqModechoice(panel);
        contentPane.add(panel);
        panel = new JPanel();
        panel.setLayout(new GridLayout(0,1));
        customizeLayout(panel);
        contentPane.add(panel);
        JPanel mpanel = new JPanel();
        mpanel.setLayout(new BoxLayout(mpanel,BoxLayout.Y_AXIS));
        JPanel apanel = new JPanel();
        apanel.setLayout(new GridLayout(0,1));
        CommentLine(apanel);
        mpanel.add(apanel);
        apanel = new JPanel();
        apanel.setLayout(new GridLayout(0,1));
        ButPanel(apanel);
        mpanel.add(apanel);
        apanel = new JPanel();
        apanel.setLayout(new GridLayout(0,1));
        CheckPanel(apanel);
        mpanel.add(apanel);
        JPanel npanel = new JPanel();
        npanel.setLayout(new GridLayout(1,2,5,1));
        apanel  = new JPanel();
        TextPanel(apanel);
        npanel.add(apanel);
        apanel = new JPanel();
        GridlocPanel(apanel);
        npanel.add(apanel);
        contentPane.add(mpanel);
        contentPane.add(npanel);
        setContentPane(contentPane);  
        // Reads every listed log now, so a missing ./etc/parselog.cfg ends the program before the
        // window is shown.
        fillWorkedLists();
        SetAutoTime(AutoTimeOn);
        SetCheckCall(AutoCheckCallOn);
        emptyTF(AutoTimeOn);

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent event)
            {
                endDialog();
            }   
        });
        
	pack();
        // readClock is a field initializer and so is already set when the constructor body runs.
        // The Swing timer fires it on the event thread every 1000 ms.
        timer = new Timer(1000,readClock);
	timer.start();


	// The choices the lists show at start are the ones logged until others are picked.
	LData.Frequency = (String) opFrequency.getSelectedItem();
	LData.Mode = (String) opMode.getSelectedItem();
	LData.PropMode = (String) opPropMode.getSelectedItem();
	// Fills RST and INFO for the initial mode, replacing the values emptyTF put in the fields just
	// above.
	setModeString();
    }

    private void CommentLine(JPanel p)
    {
        // The text from LData is replaced at once with an empty string, so the line always starts
        // blank.
        TF_TextComment = new JTextField(LData.TextComment,20);
        TF_TextComment.setText("");
        p.setLayout(new GridLayout(1,2,5,1));
        // A non-empty comment changes what Log writes: writeLog then writes only the date and the
        // comment, and no worked-call record is added.
        p.add(new JLabel("Auto Comment Line (>0 Characters)",SwingConstants.LEFT));
        p.add(TF_TextComment);
    }

    void ButPanel(JPanel p)
    {
        p.setLayout(new GridLayout(1,4,5,1));  

        // The button labels double as action commands; actionPerformed compares against these
        // exact strings.
        JButton Lbutton = new JButton("Log");
        Lbutton.addActionListener(this);
        p.add(Lbutton);      

        Lbutton = new JButton("Check CALL");
        Lbutton.addActionListener(this);
        p.add(Lbutton);

        Lbutton = new JButton("Check GRID");
        Lbutton.addActionListener(this);
        p.add(Lbutton);      

        Lbutton = new JButton("Quit");
        Lbutton.addActionListener(this);
        p.add(Lbutton);
    }


    void TextPanel(JPanel p)
    {

        p.setLayout(new GridLayout(1,1));
        Font f = new Font("Courier",Font.PLAIN, 12);
        p.setFont(f);
        TA_log = new JTextArea(5,40);
        JScrollPane asP_log=new JScrollPane(TA_log);
        asP_log.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        asP_log.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createCompoundBorder(BorderFactory.createTitledBorder("Result")
                ,BorderFactory.createEmptyBorder(5,5,5,5)),asP_log.getBorder()));
        p.add(asP_log);
    }

    void GridlocPanel(JPanel p)
    {

        p.setLayout(new GridLayout(1,1));
        Font f = new Font("Courier",Font.PLAIN, 12);
        p.setFont(f);
        TA_grid = new JTextArea(5,40);
        JScrollPane asP_grid=new JScrollPane(TA_grid);
        asP_grid.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        asP_grid.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createCompoundBorder(BorderFactory.createTitledBorder("Grid Result")
                ,BorderFactory.createEmptyBorder(5,5,5,5)),asP_grid.getBorder()));
        p.add(asP_grid);
    }

    void CheckPanel(JPanel p)
    {
        p.setLayout(new GridLayout(1,1));
        Font f = new Font("Courier",Font.PLAIN, 12);
        p.setFont(f);
        TA_check = new JTextArea(1,40);
        JScrollPane asP_check=new JScrollPane(TA_check,
		JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
		JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        asP_check.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createCompoundBorder(BorderFactory.createTitledBorder("Check Result")
                ,BorderFactory.createEmptyBorder(5,5,5,5)),asP_check.getBorder()));
        p.add(asP_check);
    }



    /**
     * The leading spaces in the list entries are part of the values. They are stored as they are
     * in LData, and setModeString compares against " CW", "   EME" and the other padded forms.
     */
    void FreqModechoice(JPanel fmp )
    {
        fmp.setLayout(new GridLayout(1,6,5,1));


        String []f_list =

        {"    -",  "136 k","  1.8", "  3.5",
        "    7","   10", "   14", "   18", 
        "   21", "   25", "   28", "   50",
        "  144", "  220", "  432", " 1296",
        " 2304", " 2320", " 3456", " 5676", "10368"};

        opFrequency = new JComboBox(f_list);
        // Editable, so a typed frequency can reach LData.Frequency. After trimming, it also names
        // the database file that checkLocator opens.
        opFrequency.setEditable(true);
        opFrequency.addActionListener(this);
        fmp.add(new JLabel("Freq.",SwingConstants.LEFT));
        fmp.add(opFrequency);

        String []m_list =
        {"SSB"," CW","USB","LSB","FSK"," FM"," AM","ATV","STV"};
        opMode = new JComboBox(m_list);
        opMode.addActionListener(this);
        fmp.add(new JLabel("Op. Mode",SwingConstants.LEFT));
        fmp.add(opMode);

        String []p_list =
        {"     -"," Tropo", "Aurora", "MeteorS", "Spor.E", "   FAI", "   EME","RainSc"};
        opPropMode = new JComboBox(p_list); 
        opPropMode.addActionListener(this);
        fmp.add(new JLabel("Pr. Mode",SwingConstants.LEFT));
        fmp.add(opPropMode);

        this.pack();
    }

    void customizeLayout (JPanel p)
    {
        // text fields top right
        TF_Date         = new JTextField(LData.Date,10);
        TF_UTC          = new JTextField(LData.UTC,10);
        TF_Callsign     = new JTextField(LData.Callsign,10);
        TF_Locator      = new JTextField(LData.Locator,10);
        TF_RST_sent     = new JTextField(LData.RST_sent,10);
        TF_Contest_sent = new JTextField(LData.Contest_sent,10);
        TF_RST_rcvd     = new JTextField(LData.RST_rcvd,10);
        TF_Contest_rcvd = new JTextField(LData.Contest_rcvd,10);
        TF_INFO         = new JTextField (LData.INFO,10);
        TF_QSL_via      = new JTextField(LData.QSL_via,10);
        // Every caret move, including each typed character, reaches caretUpdate, which may run a
        // full callsign search.
        TF_Callsign.addCaretListener(this);

        // now organize all in an JPanel..
	// left top
        JPanel CA = new JPanel();
        CA.setLayout(new GridLayout(0,1));
	CA.setBorder(BorderFactory.createCompoundBorder(BorderFactory
	.createCompoundBorder(BorderFactory.createTitledBorder("Logmode Settings")
	                     ,BorderFactory.createEmptyBorder(5,5,5,5)),CA.getBorder()));
	// Only this box gets an ActionListener, so it is the only checkbox whose clicks start and stop
	// the timer in actionPerformed.
	cbkAutoTime = new JCheckBox ("Auto Time");
	cbkAutoTime.addItemListener(this);
	cbkAutoTime.addActionListener(this);
	// setSelected fires only the ItemListener, and SetAutoTime(true) does nothing. No action event
	// fires here, which matters because the timer does not exist yet.
	cbkAutoTime.setSelected(true);
	CA.add(cbkAutoTime);
	// No branch in updateJCheckBoxData matches this label, so toggling the box changes no data.
	JCheckBox cbk = new JCheckBox ("Contest M (nil)" );
	cbk.addItemListener(this);
	cbk.setSelected(false);
	CA.add(cbk);
        cbk = new JCheckBox("Auto CallCheck" );
        cbk.addItemListener(this);
        cbk.setSelected(false);
	CA.add(cbk);
        // Like the Contest box, this label has no branch in updateJCheckBoxData, so the box has no
        // effect.
        cbk = new JCheckBox("Auto Grid (nil)");
        cbk.addItemListener(this);
        cbk.setSelected(false);
	CA.add(cbk);
	
        // middle top
	JPanel CB = new JPanel();
        CB.setLayout(new GridLayout(0,1));
	CB.setBorder(BorderFactory.createCompoundBorder(BorderFactory
	.createCompoundBorder(BorderFactory.createTitledBorder("QSO")
	                    ,BorderFactory.createEmptyBorder(5,5,5,5)),CB.getBorder()));

	// The padded label must stay identical to the string tested in updateJCheckBoxData; the
	// leading spaces are part of the match.
	cbkQslIn  = new JCheckBox("   QSL in");
	cbkQslIn.addItemListener(this);
	CB.add(cbkQslIn);
	cbkQslOut  = new JCheckBox("  QSL out");
	cbkQslOut.addItemListener(this);		
	CB.add(cbkQslOut);
	cbkNewCountry  = new JCheckBox(" New CTY?");
	cbkNewCountry.addItemListener(this);
	CB.add(cbkNewCountry);
	cbkNewGrid  = new JCheckBox("New Grid?");
	cbkNewGrid.addItemListener(this);     
	CB.add(cbkNewGrid);
	
        // right top
        JPanel CC = new JPanel();
        // Five rows of two columns still hold all ten label and field pairs, because each row
        // holds two pairs (four components).
        CC.setLayout(new GridLayout(5,2));
	CC.setBorder(BorderFactory.createCompoundBorder(BorderFactory
	.createCompoundBorder(BorderFactory.createTitledBorder("Logging")
	                     ,BorderFactory.createEmptyBorder(5,5,5,5)),CC.getBorder()));
	
        CC.add(new JLabel ("Date",SwingConstants.RIGHT));      CC.add(TF_Date);
        CC.add(new JLabel ("UTC",SwingConstants.RIGHT));       CC.add(TF_UTC);
        CC.add(new JLabel ("Callsign",SwingConstants.RIGHT));  CC.add(TF_Callsign);
        CC.add(new JLabel ("Locator",SwingConstants.RIGHT));   CC.add(TF_Locator);
        CC.add(new JLabel ("RST sent",SwingConstants.RIGHT));  CC.add(TF_RST_sent);
        CC.add(new JLabel ("Contest",SwingConstants.RIGHT));   CC.add(TF_Contest_sent);
        CC.add(new JLabel ("RST rcvd",SwingConstants.RIGHT));  CC.add(TF_RST_rcvd);
        CC.add(new JLabel ("Contest",SwingConstants.RIGHT));   CC.add(TF_Contest_rcvd);
        CC.add(new JLabel ("INFO",SwingConstants.RIGHT));      CC.add(TF_INFO);
        CC.add(new JLabel ("QSL via",SwingConstants.RIGHT));   CC.add(TF_QSL_via);

	p.setLayout(new BorderLayout());
	p.add(CA, BorderLayout.WEST);
	p.add(CB, BorderLayout.CENTER);
	p.add(CC, BorderLayout.EAST);

	pack();
    }


    /**
     * Picks the action by comparing the checkbox label text, so renaming a box silently cuts it
     * off from its flag. The QSO flags use a letter when checked and "." when unchecked; writeLog
     * joins all four into one column.
     */
    void updateJCheckBoxData(String label,boolean cstate){

    // log time on/off 
    if (label.equals("Auto Time"))
    {
	SetAutoTime(cstate);
    }

    // automatic checkmode at call win
    else if (label.equals("Auto CallCheck"))
    {
	SetCheckCall(cstate);
    }
    // QSLin Yes|No
    else if (label.equals("   QSL in"))
    { if (cstate) {LData.QSL_in="I";} else {LData.QSL_in=".";}			
    }
    else if (label.equals("  QSL out"))
    { if (cstate){LData.QSL_out="O";} else {LData.QSL_out=".";}			
    }
    else if (label.equals(" New CTY?"))
    {  if (cstate) {LData.CTY_new="C";} else {LData.CTY_new=".";}
    }
    else if (label.equals("New Grid?"))
    {  if (cstate) {LData.Grid_new="L";} else {LData.Grid_new=".";}
    }		
	
    }

 
   public void caretUpdate(CaretEvent ce)
   { 
   // The length is measured before trimming, so four characters counting spaces are enough to
   // start the check. Each further keystroke appends another result to TA_check and TA_log.
   if (AutoCheckCallOn && TF_Callsign.getText().length() > 3) 
   {checkCallSign(TF_Callsign.getText().toUpperCase().trim());}
   }

    public void textValueChanged(TextEvent event)
    {
    }

  /**      
	** Checkbox behaviours
	*/
   public void itemStateChanged(ItemEvent event)
   {
    Object obj = event.getSource();
    String label;
    boolean cstate;

    // Every checkbox in the window routes its state change through here to updateJCheckBoxData.
    if (obj instanceof JCheckBox)
    {
     JCheckBox cb=(JCheckBox)event.getItemSelectable();
     label  = cb.getText();
     cstate = cb.isSelected();
     updateJCheckBoxData(label,cstate);
    }
   }

   /**      
	* calls done by buttons/checkboxes/textfields/listboxes etc 
	*/
    public void actionPerformed(ActionEvent event)
    {
     Object obj = event.getSource();
     String selected;

     if (obj instanceof JCheckBox)
     {
        JCheckBox cb=(JCheckBox)event.getSource();
        // Only the Auto Time box arrives here. Stopping the timer keeps the clock from refilling
        // the date and time fields that SetAutoTime cleared through the item event.
        if (cb.isSelected())
        {
            if (!timer.isRunning()) { timer.restart();}
        }
        else
        {
           if (timer.isRunning())  {   timer.stop();}
        }
     }
     else if (obj instanceof JTextField)
     {   System.out.println("JButtonAction: " + event.getActionCommand());}
     else if (obj instanceof JComboBox)
     {
    	JComboBox cb = (JComboBox)event.getSource();

        // With the editable frequency box, a typed entry also arrives as a String. Each selection
        // is stored directly in LData.
        if (cb == opFrequency)     { selected=(String)cb.getSelectedItem();
                                     LData.Frequency=selected;}
        else if (cb == opMode)     { selected=(String)cb.getSelectedItem();
                                     LData.Mode=selected;}
        else if (cb == opPropMode) { selected=(String)cb.getSelectedItem();
                                     LData.PropMode=selected;}

        // Runs after any combo change and overwrites RST and INFO, including values the user typed
        // into those fields.
        setModeString();
      }      
      else if (obj instanceof JButton)
      {
          if (event.getActionCommand().equals("Quit"))
          {   YesNoDialog dlg = new YesNoDialog(this,"Do you want to leave NOW ?");
              dlg.setVisible(true);
              if (dlg.getResult())  {endDialog(); }
          }
          else if (event.getActionCommand().equals("Check CALL"))
          { checkCallSign(TF_Callsign.getText().toUpperCase().trim());

          }
          else if (event.getActionCommand().equals("Check GRID"))
          {        String sloc= TF_Locator.getText().toUpperCase().trim();
                   // Keeps the first four characters of a six-character locator; for example
                   // "JN58TD" becomes "JN58". The shorter search then matches stored grids of
                   // either length.
                   if (sloc.length() >= 5) {sloc = sloc.substring(0,4);}
                   // LData.Frequency is the current combo choice, not a text field value, so it
                   // needs no collectData first.
                   checkLocator(sloc.trim(),LData.Frequency.trim());

          }
          else if (event.getActionCommand().equals("Log")){

              YesNoDialog dlg = new YesNoDialog(this,"Do you want to log QSO with: "+TF_Callsign.getText()+" ?");
              dlg.setVisible(true);
              if (dlg.getResult())
              {
		  // The length test runs only after the user confirms. A callsign shorter than three
		  // characters is reported in a dialog whose answer is ignored, and nothing is written.
		  if (TF_Callsign.getText().length() < 3)
		  {
		      dlg = new YesNoDialog(this,"This: "+TF_Callsign.getText() +" is no valid Callsign; it will not be logged at all");
		      dlg.setVisible(true);
		  }
		  else
		  {
		      // Order matters. writeLog copies the fields into LData and addQSO_toWorkedList reads
		      // LData; a comment line adds no QSO. The QSO flags are cleared only after they were
		      // written.
		      writeLog();
		      if (LData.TextComment.length() == 0) addQSO_toWorkedList();
		      clearLogJCheckBoxes();
		      emptyTF(AutoTimeOn);
		      TF_TextComment.setText("");   
		      repaint();
		  }
              }
          }
      }
    }
   /**      
    Close the dialog
    **/
    void endDialog()
    { 
	// The timer is stopped first so that readClock no longer writes into fields of a disposed
	// window.
	timer.stop();
	this.setVisible(false);
	this.dispose();
    }


    void collectData()
    {
        LData.Date          = TF_Date.getText();
        LData.UTC           = TF_UTC.getText();
        LData.Callsign      = TF_Callsign.getText();
        LData.Locator       = TF_Locator.getText();
        LData.RST_sent      = TF_RST_sent.getText();
        LData.RST_rcvd      = TF_RST_rcvd.getText();
        LData.Contest_sent  = TF_Contest_sent.getText();
        LData.Contest_rcvd  = TF_Contest_rcvd.getText();
        LData.QSL_via       = TF_QSL_via.getText();
        LData.INFO          = TF_INFO.getText();
	LData.TextComment   = TF_TextComment.getText();
	// Computes the distance text from the raw locator field; see calcDistance for the
	// four-character case.
	Entfernung          = calcDistance(LData.Locator);
    }

    void writeLog(){

	// A blank line of padding. Each value is inserted at its column index into the buffer as it
	// grows, so the columns line up only while each earlier value fits before the next start
	// index.
	String line="                                                                     ";
	StringBuffer buf = new StringBuffer(line);

      collectData();

      try {
	  // The directory and file name are joined directly, so LogFileDir has to end with its own
	  // separator.
	  String fname = StationData.LogFileDir+StationData.LogFileName;
	  // Mode "rw" creates the file if it is missing; seeking to its length makes the write an
	  // append.
	  RandomAccessFile fout = new RandomAccessFile(fname,"rw");
	  fout.seek(fout.length());

	  // The date goes first at index 0 for both QSO and comment lines.
	  buf.insert(0,LData.Date);
	  if (LData.TextComment.length() > 0)
	  {
	      // The "//" marker lets fillWorkedLists skip comment lines when it rebuilds the worked
	      // lists.
	      buf.insert(DDP.TextComment [0],"// "+LData.TextComment);}
	  else
	  {
	      buf.insert(DDP.UTC[0], LData.UTC);
	      buf.insert(DDP.Frequency[0],LData.Frequency);
	      buf.insert(DDP.Callsign[0],LData.Callsign.toUpperCase());
	      buf.insert(DDP.Locator[0],LData.Locator.toUpperCase());
	      buf.insert(DDP.Mode[0],LData.Mode);
	      buf.insert(DDP.PropMode[0],LData.PropMode);

	      // The four one-character flags fill a single column, for example "I.C." for QSL in plus
	      // new country.
	      buf.insert(DDP.QSL[0],LData.QSL_in+LData.QSL_out+LData.CTY_new+LData.Grid_new);
	      buf.insert(DDP.RST_sent[0],LData.RST_sent);
	      buf.insert(DDP.Contest_sent[0],LData.Contest_sent);
	      buf.insert(DDP.RST_rcvd[0],LData.RST_rcvd);
	      buf.insert(DDP.Contest_rcvd[0],LData.Contest_rcvd);
	      buf.insert(DDP.Entfernung[0],Entfernung);
	      buf.insert(DDP.QSL_via[0],LData.QSL_via.toUpperCase());
	      buf.insert(DDP.INFO[0],LData.INFO.toUpperCase());
	  }
	  
	  line = buf.toString();
	  // Trimming drops the trailing padding, so line lengths vary with the content.
	  line = line.trim();
	  // writeBytes keeps only the low eight bits of each character.
	  fout.writeBytes(line);
	  fout.writeBytes("\n");
	  fout.close();

	  TA_log.append(line+"\n");
	  System.out.println("> actual data logged");
      }
      catch (IOException e)
      {
	  System.out.println("Error opening file: "+e);
	  // Any I/O failure while logging ends the whole program with status 1.
	  System.exit(1);
      }
    }


    void fillWorkedLists(){
 	// The relative path resolves against the working directory, not the log directory.
 	String gname="./etc/parselog.cfg";
	ArrayList logs_to_parse=new ArrayList();
	String lineIn="";

	WorkedGrids= new TreeSet();
	try{
	    System.out.println("> Generate Grids and Callsigns Database to Memory");
	    BufferedReader bfr = new BufferedReader(new FileReader(gname));

	    System.out.println("> Read LogFileList");

	    while ((lineIn = bfr.readLine()) !=null)
	    {
		// A line with "#" anywhere in it is treated as a comment. Each other line, trimmed, is
		// taken as a file name under LogFileDir.
		if (lineIn.indexOf("#") == -1) {logs_to_parse.add(lineIn.trim());}
	    }

	    bfr.close();
	}
	catch (IOException e)
	{
	    System.out.println("Error opening file: "+e);
	    // Unlike a missing log file below, a missing list file ends the program.
	    System.exit(1);
	}

	Iterator it = logs_to_parse.iterator(); 
	while(it.hasNext())
	{
	    try{
		String fname = StationData.LogFileDir+(String) it.next();			    
		BufferedReader bfr = new BufferedReader(new FileReader(fname));
		
		while ((lineIn = bfr.readLine()) !=null)
		{	
		    // QSO line columns: date 0-10, freq 17-22, callsign 23-33, grid 34-38

		    if (lineIn.indexOf("#")   == -1)   // Hashkommentar
    		     if (lineIn.indexOf("//") == -1)   // Parsekommentar
	              if (lineIn.length()    > 62)    // unvollständige Datenzeile
		      {
			  // callsign
			  WorkedCallData.wcall = (lineIn.substring (DDP.Callsign[0],DDP.Callsign[1])).trim();
			  // date
			  WorkedCallData.wdate = (lineIn.substring(DDP.Date[0],DDP.Date[1])).trim();
			  // freq
			  WorkedCallData.wfreq = (lineIn.substring(DDP.Frequency[0],DDP.Frequency[1])).trim();
			  // grid
			  WorkedCallData.wgrid = (lineIn.substring(34,38)).trim();

			  // A new list per line is needed because the outer list keeps a reference to each
			  // record.
			  WCDC= new ArrayList();
			  WCDC.add(WorkedCallData.wcall);
			  WCDC.add(WorkedCallData.wdate);
			  WCDC.add(WorkedCallData.wfreq);
			  WCDC.add(WorkedCallData.wgrid);
			  
			  WorkedCallSigns.add(WCDC);
			  // The TreeSet drops repeats, so the grid count printed below counts distinct
			  // four-character grids, while the callsign count counts every QSO line.
			  WorkedGrids.add((lineIn.substring(34,38)).trim());
		      }
		}
		
		bfr.close();
		System.out.println("> File parsed      : "+fname);
		TA_grid.append("> File parsed      : "+fname+"\n");

	    }
	    catch (IOException e)
	    {
		// A log file that cannot be read is reported and skipped, and parsing goes on with the
		// next file.
		System.out.println("Error opening file: "+e);
	    }
	}
	System.out.println("> Done");
	System.out.println("> Worked CallSigns DB Size   : " + WorkedCallSigns.size());
	System.out.println("> Worked Grids DataBase Size : " + WorkedGrids.size());
	TA_grid.append("> Worked CallSigns DB Size   : " + WorkedCallSigns.size() +"\n");
	TA_grid.append("> Worked Grids DataBase Size : " + WorkedGrids.size() +"\n");
    }

    /**
     * Adds the logged QSO so later checks see it without rereading the files. The grid here is the
     * full locator as typed, which may be six characters, while parsed lines give four; the
     * containment search in checkLocator matches both.
     */
    void addQSO_toWorkedList(){
	WorkedCallData.wcall = LData.Callsign.toUpperCase().trim();
	WorkedCallData.wdate = LData.Date.trim();
	WorkedCallData.wfreq = LData.Frequency.trim();
	WorkedCallData.wgrid = LData.Locator.toUpperCase().trim();
	WCDC = new ArrayList();
	WCDC.add(WorkedCallData.wcall);
	WCDC.add(WorkedCallData.wdate);
	WCDC.add(WorkedCallData.wfreq);
	WCDC.add(WorkedCallData.wgrid);
	WorkedCallSigns.add(WCDC);
    }
    
    void checkLocator(String Locator,String Freq)
    {
	String lineIn;
        // Starts a fresh set on each check, so results never mix with a previous search or with
        // the startup grids.
        WorkedGrids=new TreeSet();
	lineIn="";
	Locator=Locator.toUpperCase();
	
        // skip placeholder frequencies
        if (Freq.indexOf("?") == -1
            && Freq.indexOf("-") == -1
            && Freq.indexOf(" ") == -1)
               {
		   // For example frequency "144" opens ./database/w144.dat.
		   String fname="./database/w"+Freq.trim()+".dat";
		   System.out.println("Checking for "+ Locator+" in "+fname);
		   try{
                       BufferedReader bfr = new BufferedReader(new FileReader(fname));

                       while ((lineIn = bfr.readLine()) !=null)
                       {
                           if (lineIn.indexOf("#") == -1)
			    if ((lineIn.indexOf(Locator)) >=0)
                            {WorkedGrids.add(lineIn.trim());
                             System.out.println("Found in Database: "+Locator);
                            }
			}
			bfr.close();
                   }
                   catch (IOException e)
                   {
                         // A missing band file only loses those matches; the in-memory search
                         // below still runs.
                         System.out.println("Database File not available: "+e);
                   }
		   // arraylist auseinandernehmen..
		   Iterator it = WorkedCallSigns.iterator(); 
		       while(it.hasNext())
		       {	   
			   WCDC = (ArrayList) it.next();
			   Iterator ita = WCDC.iterator();
			   while(ita.hasNext())
			   {		   
			       WorkedCallData.wcall=(String) ita.next();
			       WorkedCallData.wdate=(String) ita.next();
			       WorkedCallData.wfreq=(String) ita.next();
			       WorkedCallData.wgrid=(String) ita.next();
			       // Exact string equality: both sides are trimmed, so "144" matches a record
			       // stored from "  144".
			       if (WorkedCallData.wfreq.equals(Freq))
			       {		  
				   if ((WorkedCallData.wgrid.indexOf(Locator)) >=0 )
				   {
				       WorkedGrids.add(WorkedCallData.wgrid);
				   }
			       }
			   }
		       }		

                                
                    TA_grid.append("On Frequency : "  +  Freq + " MHz\n");
		   
		    if ( WorkedGrids.size() == 0)
		    {
			TA_grid.append("Not found : "  +  Locator + "\n");
			TA_grid.append("--> May be a new Grid ?\n");
		    }
		    else
		    {
			// The count is of distinct strings, file lines and grids together. For example "JN58"
			// on 144 with records "JN58TD" and "JN58" gives 2 when the file adds nothing.
			TA_grid.append("Grids worked : "  + WorkedGrids.size() +"\n");
			TA_grid.append("containing   : "  +  Locator + "\n");
		    }
              }
         else {TA_grid.append("Nothing to Check\n");}
	      
	  return;
    }


    /**
     * Prefix matches are not required, since any callsign containing the query matches; for
     * example "DL1" finds "DL1ABC" and "XDL1A".
     */
    void checkCallSign(String CS)
     {
        WorkedCalls=new TreeSet();
	String row ="                                               ";

	    Iterator it = WorkedCallSigns.iterator(); 
	    while(it.hasNext())
	    {	   
		WCDC = (ArrayList) it.next();
		Iterator ita = WCDC.iterator();
		while(ita.hasNext())
		{		   
		    WorkedCallData.wcall=(String) ita.next();
		    WorkedCallData.wdate=(String) ita.next();
		    WorkedCallData.wfreq=(String) ita.next();
		    WorkedCallData.wgrid=(String) ita.next();
		 
		    if   ((WorkedCallData.wcall.indexOf(CS.toUpperCase())) >=0 )
		    { 
			StringBuffer buf = new StringBuffer(row);
			// The indexes apply to the growing buffer: the callsign goes in at 1, and each later
			// value is placed at its own index counted from the start of the buffer, pushing the
			// padding right.
			buf.insert(1,WorkedCallData.wcall);
			buf.insert(12,WorkedCallData.wfreq);
			buf.insert(19,WorkedCallData.wdate);
			buf.insert(31,WorkedCallData.wgrid);		     
			row = buf.toString();				 
			row   = row.trim();			 
			// The TreeSet sorts the rows and merges identical ones, so two matching QSOs with the
			// same call, frequency, date and grid count once.
			WorkedCalls.add(row);
			row ="                                             ";
		    }
		}
	    }		

   
              if ( WorkedCalls.size() == 0)
		  {TA_check.append("\n"+"Not found : "  +  CS + " --> May be a new Call ?");}
	      else
		  {TA_check.append("\n"+WorkedCalls.size() + " Entries containing : "  +  CS);}
	      
	      // The summary goes to the check area and the matching rows go to the log area, after a
	      // ">" separator.
	      TA_log.append(">\n");
              Iterator it_r = WorkedCalls.iterator();
              while (it_r.hasNext())
              {
                  TA_log.append( ((String) it_r.next())+"\n");
              }
     }

    String calcDistance(String Locator)
    {
    double   eigenbreite;
    double   eigenlaenge;

    // A four-character locator is padded to six characters; for example "JN58" becomes "JN58LL".
    if (Locator.length() == 4) {Locator += "LL";}   
    StringBuffer dstr = new StringBuffer("     -");

    LocatorData LL = new LocatorData();
    // The static LocatorData fields carry the input and the result: LS is set, Breite and Laenge
    // are zeroed, wQTH is called, and the fields are read back.
    LocatorData.LS = StationData.Locator;
    LocatorData.Breite=  0;
    LocatorData.Laenge=  0;
    AstroMath.wQTH(LL);
    eigenbreite = LocatorData.Breite;
    // The own station's values are copied out before the same static fields are reused for the
    // worked locator.
    eigenlaenge = LocatorData.Laenge;

    LocatorData.LS = Locator;
    LocatorData.Breite=  0;
    LocatorData.Laenge=  0;
    // The result stays "     -" when the worked locator is rejected. Otherwise the cast truncates
    // the distance to whole units.
    if (AstroMath.wQTH(LL))
        { dstr= new StringBuffer(new Format("% 6i").form((int) AstroMath.entf(eigenlaenge,eigenbreite,LocatorData.Laenge,LocatorData.Breite)));}
    // The placeholder "     -" is six characters wide, the same width as the "% 6i" format.
    return dstr.toString();
    }

  /**
   * Used by readClock to turn each calendar field into text before joining.
   */
  static String cFMT(double xx){ return (new Format("%-02.0f")).form(xx); }


  void loadActualLogfile(){
      String fname = StationData.LogFileDir+StationData.LogFileName;
      String lineIn="";
      try{
          BufferedReader bfr = new BufferedReader(new FileReader(fname));

          while ((lineIn = bfr.readLine()) !=null)
          {
              // Lines containing "#" are left out; all other lines are shown as they are in the
              // log area.
              if (lineIn.indexOf("#") == -1)
              {TA_log.append(lineIn+"\n");}
          }
          bfr.close();
          System.out.println("> Actual Logfile loaded to CheckWindow");
      }
      catch (IOException e)
      {
	  System.out.println("Error opening file: "+e);
	  // As in writeLog, a read failure ends the program.
	  System.exit(1);
      }
   }

    /**
     * setModeString():
     *
     * Presets RST and INFO fields for the selected mode and propagation.
     */
    void setModeString()
    {
        LData.INFO="| ";
	// The mode is set first and the propagation rule may then replace it; for example CW with
	// Aurora goes 599 and then 59a.
	if (LData.Mode.equals(" CW")){ LData.RST_sent="599";LData.RST_rcvd="599";}	//   599 for CW
	else
	{ LData.RST_sent="59"; LData.RST_rcvd="59";         }	//    59
        if (LData.PropMode.equals("Aurora"))
        { LData.RST_sent="59a"; LData.RST_rcvd="59a"; }	 // 59a for Auroras
        else if (LData.PropMode.equals("   EME"))
        {LData.RST_sent="-O-"; LData.RST_rcvd="-O-";
         // The INFO prefix depends on both choices: FSK over EME gets the WSJT text and any other
         // mode gets "EME QSO No:".
         if (LData.Mode.equals("FSK")) {LData.INFO="WSJT JT65# QSO No:";}
         else                          {LData.INFO="EME QSO No:";}
        }
        else if (LData.PropMode.equals("MeteorS"))
        {LData.RST_sent="R26"; LData.RST_rcvd="R26";
         // Meteor scatter changes INFO only for FSK; other modes keep the "| " set at the top.
         if (LData.Mode.equals("FSK")) {LData.INFO="WSJT FSK441# QSO No:";}
        }


	// Writes into the fields so the presets appear at once; LData gets the user's final text later
	// through collectData.
	TF_INFO.setText(LData.INFO);
	TF_RST_sent.setText(LData.RST_sent);
	TF_RST_rcvd.setText(LData.RST_rcvd);
	repaint();
    }





    /**
     * emptyTF():
     *
     * Clears the QSO entry fields.
     */
    void emptyTF(boolean state){
	TF_Callsign.setText("");
	TF_Locator.setText("");
        TF_QSL_via.setText("");
	TF_INFO.setText("");
	// RST comes back from the current mode presets. INFO is emptied rather than restored, so the
	// INFO preset appears again only after the next combo change.
	TF_RST_sent.setText(LData.RST_sent);
	TF_RST_rcvd.setText(LData.RST_rcvd);
	TF_Contest_sent.setText("-");
        TF_Contest_rcvd.setText("-");
        repaint();
    }

    /**
     * clearLogJCheckBoxes():
     *
     * Unchecks the QSO boxes and resets their log flags.
     */
   void clearLogJCheckBoxes(){
        // setSelected fires itemStateChanged only for boxes whose state changes. The explicit
        // resets below keep all four flags at "." either way.
        cbkQslIn.setSelected(false);
        cbkQslOut.setSelected(false);
        cbkNewCountry.setSelected(false);
        cbkNewGrid.setSelected(false);

        LData.QSL_in  =".";
        LData.QSL_out =".";
        LData.CTY_new =".";
        LData.Grid_new=".";
    }

    /**
     * SetCheckCall():
     *
     * Switches the automatic callsign check.
     */
    void SetCheckCall(boolean state)
    { AutoCheckCallOn=state; }


    /**
     * SetAutoTime():
     *
     * Clears date and time fields when auto time is switched off.
     */
    void SetAutoTime(boolean state)
    {
	// Clearing alone does not stop the clock; actionPerformed stops the timer for the same click,
	// or readClock would refill the fields.
	if (!state) { TF_Date.setText("");TF_UTC.setText("");}
    }


    /*** Timer action
     readClock: updates the date and time fields*/
    Action readClock = new AbstractAction()
	{
	public void actionPerformed(ActionEvent ae)
	{
	    TimeNow         = new Date();
	    // cldr carries the zone built in the constructor, so the shown time follows the configured
	    // offset and daylight rules.
	    cldr.setTime(TimeNow);
	    String D  = cFMT(cldr.get(Calendar.DAY_OF_MONTH));
	    // Calendar months count from 0, so 1 is added; March (2) is shown as 3.
	    String M   = cFMT(cldr.get(Calendar.MONTH)+1);
	    String Y   = cFMT(cldr.get(Calendar.YEAR));
	    String HH   = cFMT(cldr.get(Calendar.HOUR_OF_DAY));
	    String MM   = cFMT(cldr.get(Calendar.MINUTE));

	    // The date is joined with dots as day.month.year and the time as hour.minute. writeLog
	    // copies these texts unchanged into the log line.
	    String DS  = D+"."+M+"."+Y ;
	    String US  = HH+"."+MM;

	    TF_Date.setText(DS);            
	    TF_UTC.setText(US);
	}
    };     






}
