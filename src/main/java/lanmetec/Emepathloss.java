/*
 * Builds a dialog of labelled text fields for an Earth-Moon-Earth link budget and recomputes the
 * derived fields when Calculate is pressed. calculate parses the input fields into the double
 * fields, chains them through receiver noise, sensitivity, allowable path loss and moon echo loss,
 * and writes the results back into the result fields. The double fields are shared state that
 * holds only the latest calculation. Quit hides and disposes the dialog and returns focus to its
 * parent window.
 */
package lanmetec;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// Earth-Moon-Earth path loss and link budget calculator
class Emepathloss extends JDialog implements ActionListener{
	JTextField TF_Band, TF_BW,     TF_BC,    TF_T,    TF_TASky,TF_TSys,
               TF_NP, TF_RNP,      TF_RNF,   TF_RNT,
               TF_SNR,TF_SBR, TF_LpLNA,TF_LpLNAT, 	 
               TF_TAG,TF_RAG, TF_PWR,  TF_MaxPL,TF_MaxRge, TF_MDist,
               TF_EMEPL,TF_EMESNR;
	/**
	 * Filled by calculate from the fields; MDia is in the same km unit as MDist.
	 */
	double Band,BC,T,TASky,TSys,NP,RNF,RNT,SBR,SNR,LpLNA,LpLNAT,TAG,RAG,MaxPL,MaxRge,MDist,EMEPL, EMESNR,PWR,PWRdBm,REQ,BW,RNP,MDia=3476;
	String cFMT(double xx) { return new Format("%-04.3f").form(xx); }
	double radi=Math.PI/180.0;
	double sqr(double xx) { return xx*xx; }
	/**
	 * Base-10 logarithm via natural logs; zero gives negative infinity and a negative input gives
	 * NaN.
	 */
	double log10(double lg) { return Math.log(lg)/Math.log(10.0);}
	/**
	 * Adds two labels then the field, so call order sets grid placement; always returns true.
	 */
	boolean  SetMyPanel(JPanel p,  String p1Text, String p2Text,JTextField TF1) {
		p.add(new JLabel(p1Text));	p.add(new JLabel(p2Text));
		p.add(TF1);
		return true;
	}
	public Emepathloss() {
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout(2,1));
		TF_Band   = new JTextField("144"); TF_BW     = new JTextField("+100");
		TF_BC     = new JTextField("1.38E-23");TF_T   = new JTextField("290.0");
		TF_TASky  = new JTextField("+200");TF_RNF    = new JTextField("+0.5");
		TF_SNR    = new JTextField("+5.0"); TF_LpLNA = new JTextField("+0.5");
		TF_TAG    = new JTextField("20"); TF_RAG    = new JTextField("20");
		TF_PWR    = new JTextField("1000"); TF_MDist = new JTextField("390000");
		TF_MaxPL  = new JTextField(); TF_MaxRge = new JTextField();
      	TF_SBR    = new JTextField(); TF_LpLNAT= new JTextField(); 
        TF_RNT    = new JTextField();
        TF_TSys   = new JTextField(); TF_NP= new JTextField();TF_RNP= new JTextField();
        
        TF_EMEPL  = new JTextField(); TF_EMESNR = new JTextField();
        JPanel Pan = new JPanel();
        Pan.setLayout(new GridLayout(12,6));
        
        SetMyPanel(Pan," Frequency", "MHz", TF_Band);
        SetMyPanel(Pan," Temperature", "K", TF_T);
        SetMyPanel(Pan," Sky Temp.  ", "K", TF_TASky);
         
        SetMyPanel(Pan, " RX Bandwidth", "Hz", TF_BW);
        SetMyPanel(Pan, " RX SNR", "dB", TF_SNR);
        SetMyPanel(Pan, "=Noise Pwr", "dBm", TF_NP);
            
        SetMyPanel(Pan," RX Noise Fig.", "dB", TF_RNF);
        SetMyPanel(Pan,"=Noise Temp", "K", TF_RNT);
        SetMyPanel(Pan," Cable losses", "dB", TF_LpLNA);
        SetMyPanel(Pan,"=Noise Temp", "K", TF_LpLNAT);
        SetMyPanel(Pan,"=RX Noise Temp", "K", TF_TSys);
         
        SetMyPanel(Pan," Sensitivity", "dBm", TF_SBR);
        SetMyPanel(Pan,"=RX Noise Pwr", "dBm", TF_RNP);
        SetMyPanel(Pan," TX Ant. Gain", "dBi", TF_TAG);
        SetMyPanel(Pan," RX Ant. Gain", "dBi", TF_RAG);
        SetMyPanel(Pan," TX Power", "Watt", TF_PWR);
        SetMyPanel(Pan," Moon Distance", "km", TF_MDist);
        SetMyPanel(Pan,"=Max Pathloss", "dB", TF_MaxPL);
        SetMyPanel(Pan,"=Max Range", "Mio. km", TF_MaxRge);
         
        SetMyPanel(Pan,"=EME Pathloss", "dB", TF_EMEPL);
        SetMyPanel(Pan,"=EME Signal", "dB", TF_EMESNR);
      
	    contentPane.add("Center", Pan);
        JPanel ButPanel = new JPanel();
        ButPanel.setLayout(new GridLayout(1,2));
        JButton button = new JButton("Calculate"); button.addActionListener(this);
        ButPanel.add(button);
        button=new JButton("Quit"); button.addActionListener(this); ButPanel.add(button);
        contentPane.add("South", ButPanel);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				pack();
			}
		});
		setContentPane(contentPane);
		setDefaultLookAndFeelDecorated(true);
	}

	/**
	 * Every input field is read fresh on each call, so results never depend on an earlier press.
	 */
	void calculate(){
		Band   =Format.atof(TF_Band.getText());
		BC     =Format.atof(TF_BC.getText());
		T      =Format.atof(TF_T.getText());
		RNF    =Format.atof(TF_RNF.getText());
		BW     =Format.atof(TF_BW.getText());
        SNR    =Format.atof(TF_SNR.getText());
        LpLNA  =Format.atof(TF_LpLNA.getText());
        TAG    =Format.atof(TF_TAG.getText());
        RAG    =Format.atof(TF_RAG.getText());
        PWR    =Format.atof(TF_PWR.getText());
        MDist  =Format.atof(TF_MDist.getText());
        TASky  =Format.atof(TF_TASky.getText());
        // Thermal noise kTB at ambient T, times 1000 to go from watts to milliwatts; defaults give
        // about -154.0 dBm.
        NP     =10.0*log10(1000.0*BW*BC*T); 
        // Noise figure to equivalent noise temperature, (F-1)*T; 0.5 dB gives (1.122-1)*290, about
        // 35.39 K.
        RNT    =(Math.pow(10,RNF/10.0)-1)*T;
        // Cable loss is turned into a noise temperature with the same formula, also referenced to
        // T.
        LpLNAT =(Math.pow(10,LpLNA/10.0)-1)*T;
        // Defaults: 35.39+35.39+200, about 270.8 K.
        TSys   =LpLNAT+RNT+TASky;
        // Same kTB form as NP but with the system temperature; defaults give about -154.28 dBm.
        RNP    =10.0*log10(BW*BC*TSys*1000.0);
        // Weakest usable signal is the noise power plus the required SNR, about -149.28 dBm.
        SBR    =RNP+SNR;
        // Watts to dBm; 1000 W gives 60 dBm.
        PWRdBm =10.0*log10(PWR*1000.0);
        // Path loss the link can absorb; defaults: 20+20+60+149.28, about 249.28 dB.
        MaxPL  =TAG+RAG+PWRdBm-SBR;
        // Inverts free-space loss 32.45+20log10(MHz)+20log10(km) and divides by 1e6; defaults give
        // about 482 million km, one-way and without reflection loss.
        MaxRge =Math.pow(10,(MaxPL-32.45-20.0*log10(Band))/20.0)/1e6;
        // Extra loss of the moon as a reflector with 7% reflectivity; 4*MDist^2/MDia^2 is
        // (MDist/radius)^2.
        REQ    =10.0*log10(4.0*sqr(MDist)/sqr(MDia))-10.0*log10(0.07);           
        // Uses the round trip 2*MDist. Defaults: REQ is 58.6, so the total is about 252.0 dB.
        EMEPL  =32.45+20.0*log10(Band)+20.0*log10(MDist*2.0)+REQ;
        // Margin beyond the entered SNR; the defaults give about -2.75, below sensitivity.
        EMESNR =MaxPL-EMEPL;
        // Only derived values are written back; BW is reformatted, and other inputs stay as typed.
        TF_NP.setText(cFMT(NP));
        TF_RNT.setText(cFMT(RNT));
        TF_LpLNAT.setText(cFMT(LpLNAT));
        TF_MaxPL.setText(cFMT(MaxPL));
        TF_MaxRge.setText(cFMT(MaxRge));
        TF_EMEPL.setText(cFMT(EMEPL));
        TF_EMESNR.setText(cFMT(EMESNR));
        TF_BW.setText(cFMT(BW));
        TF_SBR.setText(cFMT(SBR));
        TF_RNP.setText(cFMT(RNP));
        TF_TSys.setText(cFMT(TSys));
        repaint();
	}	
	/**
	 * No action command is set, so each button's command is its label text.
	 */
	public void actionPerformed(ActionEvent event) {
		String cmd = event.getActionCommand();
		if (cmd.equals("Quit")) {endDialog();} 
		else if (cmd.equals("Calculate")){
		  calculate();
		}
	}
	/**
	 * Disposes before raising the parent, which must be a Window or the cast fails.
	 */
	void endDialog() {
		setVisible(false); dispose();
		((Window)getParent()).toFront();
		getParent().requestFocus();
	}
}
