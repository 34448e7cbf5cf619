/*
 * Builds a Swing window that lists Moon and Sun positions for one day at ten-minute steps and
 * writes the same listing to an HTML file. The constructor lays out fixed-position widgets, then
 * fills the date field with today's date. The Today, Calculate and Close buttons are routed
 * through actionPerformed by their text. calculateMoon parses the date field into AstroData's
 * static tag, monat and jahr fields. For each time step it then sets the hour and minute there,
 * calls AstroMath's sun and moon routines with AD and reads the results back from AstroData's
 * static fields.
 */
package lanmetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class showMoondata extends JFrame  implements ActionListener {
	private JTextField jTextField1;
	private JLabel jLabel7;
	private JLabel jLabel6;
	private JLabel jLabel5;
	private JLabel jLabel4;
	private JButton jButton2;
	private JButton jButton1;
	private JLabel jLabel3;
	private JLabel jLabel2;
	private JLabel jLabel1;
	private JButton jButton3;
	private JPanel jPanel1;
	private JTextArea jTextAreaMain;
	/**
	 * Captured once when the frame is built; both the Today date and the file's footer timestamp
	 * come from this moment, not from the time of the click.
	 */
	GregorianCalendar cldr=  new GregorianCalendar();
	AstroData	 AD = new AstroData() ;
	AstroMath	 AC=new AstroMath();
	
	StationData 	 SData;

	/**
	 * initGUI must run before initSetMyDate, which writes into jTextField1 and jLabel4; in the
	 * other order those fields are still null.
	 */
	public showMoondata(StationData SData) {
		super();
		initGUI();
		initSetMyDate();
	}

	public  void initGUI() {
		// Any exception while building is only printed, so the frame may open with some widgets
		// missing.
		try {
			preInitGUI();
			jPanel1 = new JPanel();
			jButton3 = new JButton();
			jLabel1 = new JLabel();
			jTextField1 = new JTextField();
			jLabel2 = new JLabel();
			jLabel3 = new JLabel();
			jButton1=new JButton();
			jButton2 = new JButton();
			jLabel4 = new JLabel();
			jLabel5 = new JLabel();
			jLabel6 = new JLabel();
			jLabel7 = new JLabel();
			BorderLayout thisLayout =  new BorderLayout();
			getContentPane().setLayout(thisLayout);
			thisLayout.setHgap(0);
			thisLayout.setVgap(0);
			this.setSize(673, 365);
			{
			
 				// With no layout manager, each widget is placed only by its setBounds rectangle
 				// inside the 673 by 365 window; preferred sizes move nothing.
 				jPanel1.setLayout(null);
				jPanel1.setVisible(true);
				jPanel1.setPreferredSize(new Dimension(666, 338));
				getContentPane().add(jPanel1,"Center");
				{
					jButton3.setText("Calculate");
					jButton3.setVisible(true);
					jButton3.setPreferredSize(new Dimension(94,26));
					jButton3.setBounds(new Rectangle(11,261,94,26));
					jPanel1.add(jButton3);
				}
				{
					jLabel1.setLayout(null);
					jLabel1.setText("Show Moon Position Data and Write HTML File");
					jLabel1.setVisible(true);
					jLabel1.setPreferredSize(new Dimension(311,30));
					jLabel1.setBounds(new Rectangle(10,6,311,30));
					jPanel1.add(jLabel1);
				}
				{
					jTextField1.setText("dd.mm.yyyy");
					jTextField1.setPreferredSize(new Dimension(141,20));
					jTextField1.setBounds(new Rectangle(503,11,141,20));
					jPanel1.add(jTextField1);
				}
				{
					jLabel2.setText("Date");
					jLabel2.setPreferredSize(new Dimension(34,20));
					jLabel2.setBounds(new Rectangle(463,11,34,20));
					jPanel1.add(jLabel2);
				}
				{
					jLabel3.setText("<->");
					jLabel3.setPreferredSize(new Dimension(177,20));
					jLabel3.setBounds(new Rectangle(213,264,177,20));
					jPanel1.add(jLabel3);
				}
				{
					jButton1.setText("Close");
					jButton1.setVisible(true);
					jButton1.setPreferredSize(new Dimension(89,30));
					jButton1.setBounds(new Rectangle(558,263,89,30));
					jPanel1.add(jButton1);
				}
				{
					jButton2.setText("Today");
					jButton2.setVisible(true);
					jButton2.setPreferredSize(new Dimension(73,25));
					jButton2.setBounds(new Rectangle(380,10,73,25));
					jPanel1.add(jButton2);
				}
				{
					jLabel4.setText(".");
					jLabel4.setPreferredSize(new Dimension(234,20));
					jLabel4.setBounds(new Rectangle(12,304,234,20));
					jPanel1.add(jLabel4);
				}
				{
					jLabel5.setText("HTML Filename:");
					jLabel5.setPreferredSize(new Dimension(95,20));
					jLabel5.setBounds(new Rectangle(117,264,95,20));
					jPanel1.add(jLabel5);
				}

				{
					jLabel6.setText("jLabel7");
					jLabel6.setPreferredSize(new Dimension(624,18));
					jLabel6.setBounds(new Rectangle(16,38,624,18));
					jPanel1.add(jLabel6);
				}
				{
					jLabel7.setText("jLabel6");
					jLabel7.setPreferredSize(new Dimension(624,18));
					jLabel7.setBounds(new Rectangle(16,58,624,18));
					jPanel1.add(jLabel7);
				}
			}
			
			postInitGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} // initGUI

	public void preInitGUI() {
	}

	public void postInitGUI() {
	jButton1 .addActionListener(this);	
	jPanel1.add(jButton1);

	jButton2 .addActionListener(this);
	jPanel1.add(jButton2);
	
	jButton3 .addActionListener(this);	
	jPanel1.add(jButton3);
	
	
	// The listing area fills the gap between the header labels, which end at y 76, and the button
	// row at y 261.
	jTextAreaMain=new JTextArea();
	jTextAreaMain.setText(".");
	JScrollPane scrollPane = new JScrollPane(jTextAreaMain);
	scrollPane.setPreferredSize(new Dimension(630,172));
	scrollPane.setBounds(new Rectangle(13,79,630,172));
	jPanel1.add(scrollPane);
	jTextAreaMain.setEditable(false);
	jTextAreaMain.setFont(new Font("Courier",Font.PLAIN,14));
	
	// Both header labels and the text area use the monospaced Courier font, so the column titles
	// line up over the fixed-width rows that calculateMoon appends.
	jLabel6.setFont(new Font("Courier",Font.BOLD,14));
	jLabel6.setText("   Time      Moon                                  Sun");
	
	jLabel7.setFont(new Font("Courier",Font.BOLD,14));
	jLabel7.setText("    UTC        EL      AZ       DE        RA         EL      AZ");
	
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				showMoondata.this.pack();
			}
		});
		
		setContentPane(jPanel1);
		setDefaultLookAndFeelDecorated( true );
	}

	/**
	 * Dispatch compares the action command, which for these buttons is their text, so renaming a
	 * button's label means changing the string here too.
	 */
	public void actionPerformed(ActionEvent event) {		
 	if (event.getActionCommand().equals("Today")){initSetMyDate(); }
	if (event.getActionCommand().equals("Calculate")){calculateMoon();}
	if (event.getActionCommand().equals("Close")){System.out.println("Closing showMoondata Dialog");endDialog();}
	}

	void endDialog(){
		setVisible(false);
		dispose();
	}

     public static String cFMT(double xx) {
        return new Format("%-02.0f").form(xx);
     }

 	/**
 	 * Calendar.MONTH counts from zero, hence the +1: a calendar in March gives 2, stored as 3.
 	 */
 	public void initSetMyDate(){
		 AstroData.tag = cFMT(cldr.get( Calendar.DAY_OF_MONTH));
		 AstroData.monat = cFMT(cldr.get( Calendar.MONTH ) + 1);
		 AstroData.jahr = cFMT(cldr.get( Calendar.YEAR ));
	         jTextField1.setText(AstroData.tag+"."+AstroData.monat+"."+AstroData.jahr);
	         jLabel4.setText("Change Date and Calculate");
 	}

	public void calculateMoon(){
  			AstroData.qth = StationData.Locator;
  			boolean moonIsUp = true;			
  			String dateText, cDate, cMonth, cYear;		
            	dateText = jTextField1.getText();
            	// Day, month and year are the digit groups of "dd.mm.yyyy"; day and month may lack
            	// their leading zero. Text with fewer than three groups is not calculated.
            	String[] part = dateText.trim().split("\\D+");
            	// Example: "5.3.2024" splits into 5, 3 and 2024, while the untouched "dd.mm.yyyy"
            	// placeholder has no digits and stops here with a hint.
            	if (part.length < 3) { jLabel4.setText("Date Format <dd.mm.yyyy>"); return; }
            	// Day and month are converted to numbers and reformatted by cFMT, while the year
            	// group is used as typed; these three strings also form the file name below.
            	cDate = cFMT(Format.atof(part[0]));
            	cMonth = cFMT(Format.atof(part[1]));
            	cYear = part[2];
		AstroData.tag = cDate.trim();
		AstroData.monat = cMonth.trim();
		AstroData.jahr = cYear.trim();
		
		 String fdir = StationData.ResultFileDir;
	      // The name runs year, month, day. The directory is prefixed directly, so ResultFileDir
	      // needs its own trailing separator for the file to land inside it.
	      String fname = "moon_"+AstroData.jahr+"-"+AstroData.monat+"-"+AstroData.tag+".html";
		
		jLabel3.setText(fname);
		jLabel4.setText("Calculating");
		int ih,im;
		try {
	       RandomAccessFile fout = new RandomAccessFile(fdir+fname, "rw");                         
	      // Truncating to zero first keeps an older, longer file for the same date from leaving
	      // its tail after the new listing.
	      fout.setLength(0L);
	      fout.seek( 0 );
	      String row;
	        fout.writeBytes("<HTML><HEAD><TITLE>HTML Moon Position - One Day Listing</TITLE></HEAD><BODY><H3>\n");
	        fout.writeBytes("project_Auriga - MOON Data\n");
	        fout.writeBytes("</H3>");
	        fout.writeBytes("\n");
	        fout.writeBytes("<B>Station : "+StationData.Callsign+"</B><BR>");
	        fout.writeBytes("<B>Grid Square : "+StationData.Locator+"</B>\n");
	        fout.writeBytes("<BR>\n");
	        fout.writeBytes("<B>Moon and Sun Data for "+AstroData.tag+"."+AstroData.monat+"."+AstroData.jahr+"</B><P>\n");
	        fout.writeBytes("<PRE>\n");
	        fout.writeBytes("<HR>\n");
	        fout.writeBytes("<B>    Time     Moon                                   Sun</B>\n");
	        fout.writeBytes("<B>     UTC       EL      AZ       DE        RA         EL      AZ</B><HR>\n");
	        jTextAreaMain.setText("\n");
	        // 24 hours times 6 ten-minute steps gives 144 samples, from 0:00 to 23:50; seconds
	        // come from whatever AstroData.sekunde already holds.
	        for (ih = 0; ih < 24; ih++) {
                   for (im = 0; im < 6; im++) {
			AstroData.stunde = cFMT(ih);
			AstroData.minute = cFMT(im*10);
			System.out.print (".");
			// Both routines are called after stunde and minute are set, and their results are read
			// only from AstroData's static fields, not from return values.
			AC.RechneSonne(AD);
                     	AC.RechneMond(AD);
                         // Rows appear only while the Moon's elevation is at least zero. The Sun's
                         // elevation and azimuth are added only when the Sun is also up; otherwise
                         // the row ends after the Moon's right ascension.
                         if ( Format.atof(AstroData.lelevation) >= 0 ) {
	                        if ( Format.atof(AstroData.selevation) >= 0) {
	                        	
    row = ""+AstroData.stunde+":"+AstroData.minute+":"+AstroData.sekunde+"   "+AstroData.lelevation+" "+
    AstroData.lazimuth+"   "+AstroData.ldeklination+"  "+AstroData.lrektaszension+"     "+AstroData.selevation+" "+AstroData.sazimuth ;   
	         fout.writeBytes(row +"\n");
	   jTextAreaMain.append(row+"\n");
			  moonIsUp = true;
	                        }    
	                        else  	    {
				row = ""+AstroData.stunde+":"+AstroData.minute+":"+AstroData.sekunde+"   "+AstroData.lelevation+" "+
    			AstroData.lazimuth+"   "+AstroData.ldeklination+"  "+AstroData.lrektaszension ;   		
	         fout.writeBytes(row +"\n");
     jTextAreaMain.append(row+"\n");
			  moonIsUp = true;
	            }                      
                         }                                       
                        else   {
                             // moonIsUp starts true, so the first below-horizon sample after a
                             // visible stretch, or at 0:00, writes one separator; later below
                             // samples write nothing until the Moon is up again. Example: Moon
                             // last up at 05:10 and back at 14:10 gives one separator between
                             // those rows.
                             if (moonIsUp) {	   
				  	        fout.writeBytes("</PRE><HR><PRE>\n");
     	jTextAreaMain.append("----------------- moon below horizon --------------\n");	   
 				     moonIsUp = false;
 			}
 			else {moonIsUp = false;}}
                	}}	
	      fout.writeBytes("</PRE><BR><HR>\n");
  	      // The footer date and time come from cldr, so they show when this frame was built.
  	      fout.writeBytes("<p>File generated by pa Date : "+cldr.get( Calendar.DAY_OF_MONTH)+"."+(cldr.get( Calendar.MONTH )+1)
                                     +"."+cldr.get( Calendar.YEAR ));
   	      fout.writeBytes(" UTC : "+cldr.get( Calendar.HOUR_OF_DAY)+":"+cldr.get( Calendar.MINUTE)
                                     +":"+cldr.get( Calendar.SECOND)+
                                      "\n");
       		fout.writeBytes("</p></BODY></HTML>\n");
       	        fout.close();
       	        System.out.println("#");
       		System.out.println("pa HTML file generated to :"+fdir+fname);
                          }
               catch (IOException e){
                System.out.println( "Error opening file: "+e );
               	// Any write failure ends the whole program with status 1, not just this window.
               	System.exit(1);
               	}
                          }



}
