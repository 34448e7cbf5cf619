/*
 * A settings window whose three tabs show the program's station, radio-logging and star-chart
 * values, all read from and written to static fields of StationData. The constructor first builds
 * the text fields from the current StationData values, then places them on the General, Radio and
 * StarChart tabs, and puts SAVE and CANCEL buttons below the tabs. The checkboxes write their
 * "yes"/"no" value into StationData the moment they change. Text-field values are copied back only
 * when SAVE is pressed. Both buttons then hide and dispose the window.
 */
package lanmetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

class PreferencesDialog1 extends JFrame 
	implements ActionListener, TextListener, ItemListener {

	static StationData SData = new StationData();

	/**
	 * The checkboxes are created in the make...Panel methods, not in setupData, so they stay null
	 * until those methods have run.
	 */
	JCheckBox cbkStarNames;
	JCheckBox cbkMessier;
	JCheckBox cbkLocalTime;
	JCheckBox cbkDaylightSaving;

  JTextField TF_Callsign;
	JTextField TF_Locator;
	JTextField TF_TimeZone;
  JTextField TF_Frequency;
	JTextField TF_HTML;
  JTextField TF_Interval;
  JTextField TF_Magnitude;
  JTextField TF_AntennaBW3;
  JTextField TF_AntennaBW10;
  JTextField TF_LogFileName;
	JTextField TF_ResultFileDir;
	JTextField TF_CatalogDir;
	JTextField TF_Catalog;
	JTextField TF_LogFileDir;
	JTextField TF_MTDDir;
	JTextField TF_addStarName;
	JTextField TF_addMessier;
	JTextField TF_skyCalcInterval;
	JTextField TF_SkyLegendFTSize;
	JTextField TF_SkyWindowFTSize;

	JTextField TF_DUMMY;

	/**
	 * StationData's values must be non-null before this runs, because the checkbox setup calls
	 * trim() on them and setupData passes them to JTextField.
	 */
	public PreferencesDialog1(StationData SData) {

		setResizable(false);
	
		JPanel contentPane = new JPanel();

		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		// setupData must run before the make...Panel methods, because they add the TF_ fields to
		// their panels and those fields are still null until here.
		setupData();
		
		//Create the "cards".
		Component panel;
		// The path is resolved against the process's working directory, and the same icon object
		// is shared by all three tabs.
		ImageIcon icon = new ImageIcon("images/middle.gif");  //could use null

		JTabbedPane tabbedPane = new JTabbedPane();
		
		panel = makeGeneralPanel();
		tabbedPane.addTab("General", icon, panel, "Give general program settings here");
		// The first tab added has index 0, so General is the tab shown when the window opens.
		tabbedPane.setSelectedIndex(0);

		panel = makeRadioPanel();
		tabbedPane.addTab("Radio", icon, panel, "The Controls for Radio Logging");

		panel = makeStarChartPanel();
		tabbedPane.addTab("StarChart", icon, panel, "Star Chart Controls are here");

    JPanel bpanel = new JPanel();
    bpanel.setLayout(new BoxLayout(bpanel, BoxLayout.X_AXIS));
	
		// actionPerformed matches on the action command, which for a JButton defaults to its
		// label, so relabelling "SAVE" or "CANCEL" here also needs the strings in actionPerformed
		// changed.
		JButton button = new JButton("SAVE");
		button.addActionListener(this);
		bpanel.add(button);
		button = new JButton("CANCEL");
		button.addActionListener(this);
		bpanel.add(button);
     
		
		contentPane.add(tabbedPane, BorderLayout.CENTER);
		contentPane.add(bpanel, BorderLayout.SOUTH);
  
		setContentPane(contentPane);
	

		// No work is done on closing, so the window's close button takes the JFrame default and
		// copies no text-field values into StationData.
		addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		}
		});	
		
		// pack sizes the frame to its contents' preferred sizes, and because of
		// setResizable(false) the window keeps that size.
		pack();
	}
	
	/**
	 * Each field starts with the matching StationData value; the second argument is a column count
	 * that sets the preferred width, 10 columns for most and 5 for the time zone.
	 */
	private void setupData() {


	        TF_Callsign = new JTextField(StationData.Callsign, 10);
	        TF_Locator = new JTextField(StationData.Locator, 10);
		TF_AntennaBW3 = new JTextField(StationData.AntennaBW3, 10);	
		TF_AntennaBW10 = new JTextField(StationData.AntennaBW10, 10);	        
                TF_TimeZone = new JTextField(StationData.TimeZone, 5);

                TF_Frequency = new JTextField(StationData.Frequency, 10);
		TF_LogFileDir = new JTextField(StationData.LogFileDir, 10);
		TF_LogFileName = new JTextField(StationData.LogFileName, 10);                
		TF_HTML = new JTextField(StationData.ResultHTMLFileName, 10);        
		TF_MTDDir = new JTextField(StationData.MTDDir, 10);     
            
                 TF_Interval = new JTextField(StationData.Interval, 10);
		 TF_ResultFileDir = new JTextField(StationData.ResultFileDir, 10);   
		
		TF_Catalog = new JTextField(StationData.Catalog, 10);
		TF_CatalogDir = new JTextField(StationData.CatalogDir, 10);
		TF_Magnitude = new JTextField(StationData.Magnitude, 10);

		TF_skyCalcInterval = new JTextField(StationData.skyCalcInterval,10);
            	
		TF_SkyLegendFTSize = new JTextField(StationData.SkyLegendFTSize, 10);
		TF_SkyWindowFTSize = new JTextField(StationData.SkyWindowFTSize, 10);
		
		TF_DUMMY = new JTextField("",10);

	}

  protected Component makeStarChartPanel() {
        // The false argument creates a panel that is not double-buffered.
        JPanel panel = new JPanel(false);
    	// Puts a titled border with 5-pixel padding around whatever border the panel already had.
    	panel.setBorder(BorderFactory.createCompoundBorder(
    							                     			BorderFactory.createCompoundBorder(
                                          					BorderFactory.createTitledBorder("Setup Information"),
                                          					BorderFactory.createEmptyBorder(5,5,5,5)),
	                               	panel.getBorder()));

        panel.setLayout(new BorderLayout());
     
			JPanel tPanel = new JPanel();
    	// Six rows of two columns matches the six label/field pairs added below; a seventh pair
    	// would make GridLayout add a column instead of a row.
    	tPanel.setLayout(new GridLayout(6,2,5,1));

    	tPanel.add(new JLabel("Star Catalog Directory", JLabel.LEFT));
    	tPanel.add(TF_CatalogDir);

    	tPanel.add(new JLabel("Star Catalog", JLabel.LEFT));
    	tPanel.add(TF_Catalog);

    	tPanel.add(new JLabel("Limiting Magnitude", JLabel.LEFT));
    	tPanel.add(TF_Magnitude);

    	tPanel.add(new JLabel("SKY Calculation Interval [sec]", JLabel.LEFT));
    	tPanel.add(TF_skyCalcInterval);

    	tPanel.add(new JLabel("SKY Legend Font", JLabel.LEFT));
    	tPanel.add(TF_SkyLegendFTSize);

    	tPanel.add(new JLabel("SKY Window Font", JLabel.LEFT));
    	tPanel.add(TF_SkyWindowFTSize);
	
        
      JPanel ipanel = new JPanel();
      ipanel.setLayout(new BoxLayout(ipanel, BoxLayout.Y_AXIS));
    	ipanel.setBorder(BorderFactory.createCompoundBorder(
    						                     	BorderFactory.createCompoundBorder(
                                  					BorderFactory.createTitledBorder("StarChart Options"),
                                  					BorderFactory.createEmptyBorder(5,5,5,5)),
	                       	ipanel.getBorder())); 


		cbkStarNames = new JCheckBox("Draw Labels on the StarChart");
		// The listener is attached before setSelected, so setSelected(true) on a "yes" value fires
		// itemStateChanged and writes the same "yes" back; setSelected(false) on a new box fires
		// nothing.
		cbkStarNames.addItemListener(this);
		// The match is on the trimmed text and is case-sensitive, so " yes " ticks the box while
		// "Yes" or an empty string leaves it clear.
		if ((StationData.addStarName.trim()).equals("yes") )
			cbkStarNames.setSelected(true);
		else
			cbkStarNames.setSelected(false);
		ipanel.add(cbkStarNames);

		cbkMessier = new JCheckBox("Draw the Messier Objects");
		cbkMessier.addItemListener(this);
		if ((StationData.addMessier.trim()).equals("yes") )
			cbkMessier.setSelected(true);
		else
			cbkMessier.setSelected(false);
		ipanel.add(cbkMessier);


        // The text grid sits at its preferred height at the top, and the options panel in the
        // centre takes the remaining space.
        panel.add(tPanel, BorderLayout.NORTH);
        panel.add(ipanel, BorderLayout.CENTER);
        

        return panel;
   
	}
	

  protected Component makeRadioPanel() {
        JPanel panel = new JPanel(false);
    	panel.setBorder(BorderFactory.createCompoundBorder(
    							                     			BorderFactory.createCompoundBorder(
                                  					BorderFactory.createTitledBorder("Setup Information"),
                                  					BorderFactory.createEmptyBorder(5,5,5,5)),
	                               	panel.getBorder())); 

        // Eleven rows of two columns holds exactly the eleven label/field pairs below, in the
        // order they are added.
        panel.setLayout(new GridLayout(11,2,5,1));
        
        
    	panel.add(new JLabel("The Radio Operator's Callsign", JLabel.LEFT));
    	panel.add(TF_Callsign);

    	panel.add(new JLabel("The Station's Maidenhead Locator", JLabel.LEFT));
    	panel.add(TF_Locator);

            panel.add(new JLabel("Moonbounce Operating Frequency", JLabel.LEFT));
    	panel.add(TF_Frequency);

    	panel.add(new JLabel("Logfile", JLabel.LEFT));
    	panel.add(TF_LogFileName);

		panel.add(new JLabel("Logfile Directory", JLabel.LEFT));
		panel.add(TF_LogFileDir);

        panel.add(new JLabel("HTML Logfile Name", JLabel.LEFT));
    	panel.add(TF_HTML);            

		panel.add(new JLabel("Directory for Moon Today's Position", JLabel.LEFT));
    	panel.add(TF_MTDDir);

        panel.add(new JLabel("Calculation Interval [minutes]", JLabel.LEFT));
    	panel.add(TF_Interval);

		panel.add(new JLabel("HTML++ Resultfile Directory", JLabel.LEFT));
    	panel.add(TF_ResultFileDir);

			panel.add(new JLabel("Antenna BeamWidth  3dB ["+'\u00B0'+"]", JLabel.LEFT));
    	panel.add(TF_AntennaBW3);

			panel.add(new JLabel("Antenna BeamWidth 10dB ["+'\u00B0'+"]", JLabel.LEFT));
    	panel.add(TF_AntennaBW10);	        	    						

        return panel;
	}		
		

	protected Component makeGeneralPanel() {
      JPanel panel = new JPanel(false);
    	panel.setBorder(BorderFactory.createCompoundBorder(
    													BorderFactory.createCompoundBorder(
                                          		BorderFactory.createTitledBorder("Setup Information"),
	                       					BorderFactory.createEmptyBorder(5,5,5,5)),
	                       				panel.getBorder())); 

        panel.setLayout(new BorderLayout());
     
		JPanel tpane = new JPanel();
    	// Laying out along X keeps the time-zone label and its field on a single line.
    	tpane.setLayout(new BoxLayout(tpane, BoxLayout.X_AXIS));
    	tpane.add(new JLabel("TimeZone for All +/- UTC", JLabel.CENTER));
    	tpane.add(TF_TimeZone);
        
		JPanel ipanel = new JPanel();
      ipanel.setLayout(new BoxLayout(ipanel, BoxLayout.Y_AXIS));
      
		cbkLocalTime = new JCheckBox("Use Local TimeZone");
		cbkLocalTime.addItemListener(this);
		// Uses the same trimmed, case-sensitive "yes" test as the star chart checkboxes.
		if ((StationData.useLocalTime.trim()).equals("yes") ) {
			cbkLocalTime.setSelected(true);
		} else {
			cbkLocalTime.setSelected(false);
		}
		ipanel.add(cbkLocalTime);

		cbkDaylightSaving = new JCheckBox("Day Light Savings Time");
		cbkDaylightSaving.addItemListener(this);
		if ((StationData.useDayLightSavingsTime.trim()).equals("yes") ) {
			cbkDaylightSaving.setSelected(true);
		} else {
			cbkDaylightSaving.setSelected(false);			
		}
		ipanel.add(cbkDaylightSaving);
        
    	panel.add(tpane, BorderLayout.NORTH);
		panel.add(ipanel, BorderLayout.CENTER);
		return panel;
		
	}

	/**
	 * Each checkbox change is written to StationData at once, so these four settings take effect
	 * even if the dialog is later closed with CANCEL. The checks compare object identity with the
	 * stored checkbox fields.
	 */
	public void itemStateChanged(ItemEvent event) {

		JCheckBox cb;

		boolean ms;
  	 	
        Object src = event.getItemSelectable();
        
        if (src instanceof JCheckBox) {
       		cb = (JCheckBox)event.getItemSelectable();
       		// After a state change, isSelected already reports the new state, so ticking writes
       		// "yes" and clearing writes "no".
       		ms = cb.isSelected();
       
       		if (src == cbkStarNames) {
       			if (ms) {
       				StationData.addStarName = "yes";
       			} else {
       				StationData.addStarName = "no";
       			}
       		}
       		
       		if (src == cbkMessier) {
       			if (ms) {
       				StationData.addMessier = "yes";
       			} else {
       				StationData.addMessier = "no";
       			}
       		}       		
       		
       		if (src == cbkLocalTime) {
       			if (ms) {
       				StationData.useLocalTime = "yes";
       			} else {
       				StationData.useLocalTime = "no";
       				// Clearing local time also writes "no" for daylight saving, but the
       				// daylight-saving checkbox itself is left as it is.
       				StationData.useDayLightSavingsTime = "no";
       			}
       			System.out.println("CB_Action!");
       		}
       		 
       		if (src == cbkDaylightSaving) {	
       			if (ms) {
       				StationData.useDayLightSavingsTime = "yes";
       			} else {
       				StationData.useDayLightSavingsTime = "no";
       			}
       		}
       
     	}
       
	}
	
	public void textValueChanged(TextEvent event) {
	}	
	
	/**
	 * Only the two buttons are registered with this listener in this class, so a press reaches the
	 * JButton branch with command "SAVE" or "CANCEL".
	 */
	public void actionPerformed(ActionEvent event) {
	 					
        Object obj = event.getSource();
 
        if (obj instanceof JTextField) {
           System.out.println("ButtonAction: "+event.getActionCommand());
        } else if (obj instanceof JButton) {

		  if (event.getActionCommand().equals("SAVE")) {
		  	  // Each field's current text is copied as typed, including empty strings, with no
		  	  // trimming or number checks, so for example "abc" typed as the interval is stored as
		  	  // "abc".
		  	  StationData.Callsign = TF_Callsign.getText();
		  	  StationData.Locator = TF_Locator.getText();
		  	  StationData.TimeZone = TF_TimeZone.getText();
		  	  StationData.ResultHTMLFileName = TF_HTML.getText();
		  	  StationData.Frequency = TF_Frequency.getText();
		  	  StationData.Interval = TF_Interval.getText();
				  StationData.AntennaBW3 = TF_AntennaBW3.getText();
		  	  StationData.AntennaBW10 = TF_AntennaBW10.getText();
		  	  StationData.Magnitude = TF_Magnitude.getText();
		  	  StationData.LogFileName = TF_LogFileName.getText();
				  StationData.LogFileDir = TF_LogFileDir.getText();
				  StationData.ResultFileDir = TF_ResultFileDir.getText();
					
				  StationData.Catalog = TF_Catalog.getText();
				  StationData.CatalogDir = TF_CatalogDir.getText();
				  StationData.MTDDir = TF_MTDDir.getText();
	
	              StationData.skyCalcInterval = TF_skyCalcInterval.getText();

	              StationData.SkyLegendFTSize = TF_SkyLegendFTSize.getText();
	              StationData.SkyWindowFTSize = TF_SkyWindowFTSize.getText();		  	  
		  	  
		  	  // Closing only after every copy is done means the later StationData reads see all of
		  	  // the new values together.
		  	  endDialog();	
		  	  
		  } else if (event.getActionCommand().equals("CANCEL")) {
			  endDialog();
		  }
        }
	}

	/**
	 * setVisible(false) hides the frame and dispose then releases its window resources; the values
	 * in the static StationData fields are unaffected.
	 */
	void endDialog() {
		setVisible(false);
		dispose();
	}
   

    /**
     * Adds one row per label, made of the label and then the matching field, so textFields must be
     * at least as long as labels or the loop throws ArrayIndexOutOfBoundsException.
     */
    private void addLabelTextRows(JLabel[] labels,
                                  JTextField[] textFields,
                                  GridBagLayout gridbag,
                                  Container container) {
        // The one constraints object is reused for every component, which is safe because
        // GridBagLayout.setConstraints stores a copy of it.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        int numLabels = labels.length;
 
        for (int i = 0; i < numLabels; i++) {
            // RELATIVE makes the label the next-to-last cell in its row, with no fill and no extra
            // width, so it stays at its preferred size, pushed to the east side of its cell.
            c.gridwidth = GridBagConstraints.RELATIVE; //next-to-last
            c.fill = GridBagConstraints.NONE;      //reset to default
            c.weightx = 0.0;                       //reset to default
            gridbag.setConstraints(labels[i], c);
            container.add(labels[i]);
 
            // REMAINDER ends the row, and with horizontal fill and weight 1.0 the field takes all
            // spare width; with two labels this gives two rows of label then field.
            c.gridwidth = GridBagConstraints.REMAINDER; //end row
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            gridbag.setConstraints(textFields[i], c);
            container.add(textFields[i]);
        }
    }
}
