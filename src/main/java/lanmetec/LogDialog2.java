/*
 * Builds a Swing frame for entering one radio contact and copying it into a shared LogData object.
 * Every constructor calls initialize(), which asks getJContentPane() for the root panel; each
 * getter creates its component on its first call and caches it in a field, so that first pass
 * builds the whole tree once and later calls return the same objects. The content pane is a
 * two-by-two grid of Settings, Logging, Check and Control panels. Pressing LOG copies the form's
 * text fields into LData and writes a one-line summary into the Logged Data label. QUIT asks for
 * confirmation before disposing the frame.
 */
package lanmetec;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/*
 * Log a callsign with initial ascii form data entry
 */

/**
 * Frame with the form fields, settings and controls for logging one contact.
 */
public class LogDialog2 extends JFrame {

    /**
     * Every component field starts null and is filled by its lazy getter. The LOG listener and
     * getLDataText read several of these fields directly, which works because initialize() has
     * already run every getter by the time the buttons exist.
     */
    private JPanel jContentPane = null;
    private JPanel jPanel = null;
    private JPanel jPanel1 = null;
    private JPanel jPanel2 = null;
    private JPanel jPanel3 = null;
    private JCheckBox jCheckBox = null;
    private JCheckBox jCheckBox1 = null;
    private JCheckBox jCheckBox2 = null;
    private JPanel jPanel4 = null;
    private JPanel jPanel5 = null;
    private JCheckBox jCheckBox3 = null;
    private JCheckBox jCheckBox4 = null;
    private JCheckBox jCheckBox5 = null;
    private JCheckBox jCheckBox6 = null;
    private JPanel jPanel6 = null;
    private JPanel jPanel7 = null;
    private JPanel jPanel8 = null;
    private JPanel jPanel9 = null;
    private JLabel jLabel = null;
    private JLabel jLabel1 = null;
    private JLabel jLabel2 = null;
    private JLabel jLabel3 = null;
    private JLabel jLabel4 = null;
    private JTextField jTextField = null;
    private JTextField jTextField1 = null;
    private JTextField jTextField2 = null;
    private JTextField jTextField3 = null;
    private JTextField jTextField4 = null;
    private JLabel jLabel5 = null;
    private JLabel jLabel6 = null;
    private JLabel jLabel7 = null;
    private JLabel jLabel8 = null;
    private JLabel jLabel9 = null;
    private JTextField jTextField5 = null;
    private JTextField jTextField6 = null;
    private JTextField jTextField7 = null;
    private JTextField jTextField8 = null;
    private JTextField jTextField9 = null;
    private JLabel jLabel10 = null;
    private JTextField jTextField10 = null;
    private JLabel jLabel11 = null;
    private JComboBox jComboBox = null;
    private JLabel jLabel12 = null;
    private JComboBox jComboBox1 = null;
    private JLabel jLabel13 = null;
    private JButton jButton = null;
    private JButton jButton1 = null;
    private JLabel jLabel15 = null;
    private JPanel jPanel10 = null;
    private JTextPane jTextPane = null;
    private JLabel jLabel16 = null;
    private JLabel jLabel17 = null;
    private JTextField jTextField11 = null;
    private JLabel jLabel18 = null;
    private JTextField jTextField12 = null;
    private JComboBox jComboBox2 = null;
    /**
     * This is the default constructor
     */
    public LogDialog2() throws HeadlessException {
        // super() runs first; the field initializers for LData and the three option arrays run
        // right after it returns and before initialize(). The combo boxes built there therefore
        // see filled arrays, even though those fields are declared at the end of the class.
        super();
        initialize();
    }

    /**
     * Creates the frame for the given graphics configuration.
     *
     * @param gc
     */
    public LogDialog2(GraphicsConfiguration gc) {
        super(gc);
        initialize();
    }

    /**
     * Creates the frame with the given title; initialize() then sets the
     * title to "JFrame".
     *
     * @param title
     * @throws java.awt.HeadlessException
     */
    public LogDialog2(String title) throws HeadlessException {
        super(title);
        initialize();
    }

    /**
     * Creates the frame with the given title and graphics configuration.
     *
     * @param title String containing the name for the dialog
     * @param gc GraphicsConfiguration of the target screen
     */
    public LogDialog2(String title, GraphicsConfiguration gc) {
        // As with the single-title constructor, initialize() later replaces the title given here.
        super(title, gc);
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // The grid layouts split this fixed area evenly, so each of the four quadrants gets
        // roughly 433 by 223 pixels before borders and gaps are taken off.
        this.setSize(867, 447);
        this.setContentPane(getJContentPane());
        this.setTitle("JFrame");

    }


    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            // The layout is attached before its rows and columns are set. This works because
            // GridLayout reads those values only when the panel is laid out, which happens later.
            GridLayout gridLayout = new GridLayout();

            jContentPane = new JPanel();
            jContentPane.setLayout(gridLayout);
            jContentPane.setBorder(BorderFactory.createTitledBorder(null, "MLD", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
            // With rows fixed at 2, GridLayout works out the column count from the number of
            // components. The four panels added below fill the grid in reading order: Settings top
            // left, Logging top right, Check bottom left, Control bottom right.
            gridLayout.setRows(2);
            gridLayout.setColumns(2);
            gridLayout.setVgap(2);
            gridLayout.setHgap(2);
            jContentPane.setForeground(Color.darkGray);
            // GridLayout ignores the null constraint, and placement depends only on the order of
            // the add calls, so reordering these lines moves the quadrants.
            jContentPane.add(getJPanel(), null);
            jContentPane.add(getJPanel1(), null);
            jContentPane.add(getJPanel2(), null);
            jContentPane.add(getJPanel3(), null);
        }
        return jContentPane;
    }

    /**
     * This method initializes jPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            // The date label is created before the panel but added last, so it becomes the sixth
            // row below the three option boxes and the two paired rows.
            jLabel15 = new JLabel();
            GridLayout gridLayout4 = new GridLayout();

            jPanel = new JPanel();
            jPanel.setLayout(gridLayout4);
            jPanel.setBorder(BorderFactory.createTitledBorder(null, "Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            gridLayout4.setRows(6);
            gridLayout4.setColumns(1);
            jLabel15.setText("DATE and TIME");
            jPanel.add(getJCheckBox(), null);
            jPanel.add(getJCheckBox1(), null);
            jPanel.add(getJCheckBox2(), null);
            // getJPanel4 and getJPanel5 each put two check boxes side by side, which is how six
            // rows hold seven check boxes plus the label.
            jPanel.add(getJPanel4(), null);
            jPanel.add(getJPanel5(), null);
            jPanel.add(jLabel15, null);
        }
        return jPanel;
    }

    /**
     * This method initializes jPanel1
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            GridLayout gridLayout1 = new GridLayout();

            jPanel1 = new JPanel();
            jPanel1.setLayout(gridLayout1);
            jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Logging", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            // One row of four equal columns: a label column, its field column, then a second label
            // column and field column. Row i of each label panel names the field in row i of the
            // panel to its right, so both panels of a pair must keep the same order and the same
            // count of six.
            gridLayout1.setRows(1);
            gridLayout1.setColumns(4);
            gridLayout1.setHgap(2);
            gridLayout1.setVgap(2);

            jPanel1.add(getJPanel6(), null);
            jPanel1.add(getJPanel7(), null);
            jPanel1.add(getJPanel8(), null);
            jPanel1.add(getJPanel9(), null);
        }
        return jPanel1;
    }

    /**
     * This method initializes jPanel2
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel2() {
        if (jPanel2 == null) {
            GridLayout gridLayout5 = new GridLayout();

            jPanel2 = new JPanel();
            jPanel2.setLayout(gridLayout5);
            jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Check", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            // The top cell shows the summary from the last LOG press and the bottom cell the text
            // pane; GridLayout gives both the same height.
            gridLayout5.setRows(2);
            gridLayout5.setColumns(1);

            jPanel2.add(getJPanel10(), null);
            jPanel2.add(getJTextPane(), null);
        }
        return jPanel2;
    }

    /**
     * This method initializes jPanel3
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel3() {
        if (jPanel3 == null) {
            jLabel13 = new JLabel();
            jLabel12 = new JLabel();
            jLabel11 = new JLabel();
            jLabel10 = new JLabel();
            GridLayout gridLayout6 = new GridLayout();

            jPanel3 = new JPanel();
            jPanel3.setLayout(gridLayout6);
            jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Control", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            // Five rows of two cells hold ten components in add order, pairing each label with its
            // control and putting LOG and QUIT side by side in the last row. An eleventh component
            // would make GridLayout compute (11 + 4) / 5 = 3 columns and shift every cell.
            gridLayout6.setRows(5);
            gridLayout6.setColumns(2);

            jLabel10.setText("AutoComment (>0 Char)");
            jLabel11.setText("Frequency");
            jLabel12.setText("Operation Mode");
            jLabel13.setText("Propagation Mode");

            jPanel3.add(jLabel10, null);
            jPanel3.add(getJTextField10(), null);
            jPanel3.add(jLabel11, null);
            jPanel3.add(getJComboBox(), null);
            jPanel3.add(jLabel12, null);
            jPanel3.add(getJComboBox1(), null);
            jPanel3.add(jLabel13, null);
            jPanel3.add(getJComboBox2(), null);
            jPanel3.add(getJButton(), null);
            jPanel3.add(getJButton1(), null);
        }
        return jPanel3;
    }

    /**
     * This method initializes jCheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBox() {
        if (jCheckBox == null) {
            jCheckBox = new JCheckBox();
            jCheckBox.setText("Post Log Mode");
        }
        return jCheckBox;
    }

    /**
     * This method initializes jCheckBox1
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBox1() {
        if (jCheckBox1 == null) {
            jCheckBox1 = new JCheckBox();
            jCheckBox1.setText("Check for Callsign in EME DataBase");
        }
        return jCheckBox1;
    }

    /**
     * This method initializes jCheckBox2
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBox2() {
        if (jCheckBox2 == null) {
            jCheckBox2 = new JCheckBox();
            jCheckBox2.setText("Use \"project_Auriga\" DataBase");
        }
        return jCheckBox2;
    }

    /**
     * This method initializes jPanel4
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel4() {
        if (jPanel4 == null) {
            GridLayout gridLayout3 = new GridLayout();

            jPanel4 = new JPanel();
            jPanel4.setLayout(gridLayout3);
            // Only rows is set, so GridLayout uses as many columns as there are components; the
            // two boxes sit side by side in one row of two.
            gridLayout3.setRows(1);

            jPanel4.add(getJCheckBox3(), null);
            jPanel4.add(getJCheckBox4(), null);
        }
        return jPanel4;
    }

    /**
     * This method initializes jPanel5
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel5() {
        if (jPanel5 == null) {
            GridLayout gridLayout2 = new GridLayout();

            jPanel5 = new JPanel();
            jPanel5.setLayout(gridLayout2);
            gridLayout2.setRows(1);

            // Same one-row, side-by-side arrangement as jPanel4.
            jPanel5.add(getJCheckBox5(), null);
            jPanel5.add(getJCheckBox6(), null);
        }
        return jPanel5;
    }

    /**
     * This method initializes jCheckBox3
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBox3() {
        if (jCheckBox3 == null) {
            jCheckBox3 = new JCheckBox();
            // getLDataText reads this box through its field to set QSL_in.
            jCheckBox3.setText("QSL in");
        }
        return jCheckBox3;
    }

    /**
     * This method initializes jCheckBox4
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBox4() {
        if (jCheckBox4 == null) {
            jCheckBox4 = new JCheckBox();
            jCheckBox4.setText("QSL out");
        }
        return jCheckBox4;
    }

    /**
     * This method initializes jCheckBox5
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBox5() {
        if (jCheckBox5 == null) {
            jCheckBox5 = new JCheckBox();
            jCheckBox5.setText("New Country");
        }
        return jCheckBox5;
    }

    /**
     * This method initializes jCheckBox6
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCheckBox6() {
        if (jCheckBox6 == null) {
            jCheckBox6 = new JCheckBox();
            jCheckBox6.setText("New Grid");
        }
        return jCheckBox6;
    }

    /**
     * This method initializes jPanel6
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel6() {
        if (jPanel6 == null) {
            GridLayout gridLayout7 = new GridLayout();
            // Six rows in one column, matching the six fields stacked in jPanel7.
            gridLayout7.setRows(6);
            gridLayout7.setColumns(1);
            jLabel17 = new JLabel();
            jLabel17.setText("Name");
            jLabel4 = new JLabel();
            jLabel3 = new JLabel();
            jLabel2 = new JLabel();
            jLabel1 = new JLabel();
            jLabel = new JLabel();
            jPanel6 = new JPanel();
            jLabel.setText("Date");
            jLabel1.setText("CALLSIGN");
            jLabel2.setText("RST sent");
            jLabel3.setText("RST rcvd");
            jLabel4.setText("INFOFIELD");
            jPanel6.setLayout(gridLayout7);
            jPanel6.add(jLabel, null);
            jPanel6.add(jLabel1, null);
            jPanel6.add(jLabel2, null);
            jPanel6.add(jLabel3, null);
            jPanel6.add(jLabel4, null);
            // Name is added last, so it lines up with jTextField11, the last field added to
            // jPanel7.
            jPanel6.add(jLabel17, null);
        }
        return jPanel6;
    }

    /**
     * This method initializes jPanel7
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel7() {
        if (jPanel7 == null) {
            GridLayout gridLayout8 = new GridLayout();

            jPanel7 = new JPanel();
            jPanel7.setLayout(gridLayout8);
            gridLayout8.setRows(6);
            gridLayout8.setColumns(1);

            // This order must mirror the labels in getJPanel6: Date, CALLSIGN, RST sent, RST rcvd,
            // INFOFIELD, Name.
            jPanel7.add(getJTextField(), null);
            jPanel7.add(getJTextField1(), null);
            jPanel7.add(getJTextField2(), null);
            jPanel7.add(getJTextField3(), null);
            jPanel7.add(getJTextField4(), null);
            jPanel7.add(getJTextField11(), null);
        }
        return jPanel7;
    }

    /**
     * This method initializes jPanel8
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel8() {
        if (jPanel8 == null) {
            // The QTH label is created first but added last, so it pairs with jTextField12, the
            // last field in jPanel9.
            jLabel18 = new JLabel();
            jLabel18.setText("QTH");
            jLabel9 = new JLabel();
            jLabel8 = new JLabel();
            jLabel7 = new JLabel();
            jLabel6 = new JLabel();
            jLabel5 = new JLabel();
            GridLayout gridLayout9 = new GridLayout();

            jPanel8 = new JPanel();
            jPanel8.setLayout(gridLayout9);
            gridLayout9.setRows(6);
            gridLayout9.setColumns(1);
            jLabel5.setText("UTC");
            jLabel6.setText("Grid");
            jLabel7.setText("Contest Sent");
            jLabel8.setText("Contest Rcvd");
            jLabel9.setText("QSL via");

            jPanel8.add(jLabel5, null);
            jPanel8.add(jLabel6, null);
            jPanel8.add(jLabel7, null);
            jPanel8.add(jLabel8, null);
            jPanel8.add(jLabel9, null);
            jPanel8.add(jLabel18, null);
        }
        return jPanel8;
    }

    /**
     * This method initializes jPanel9
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel9() {
        if (jPanel9 == null) {
            GridLayout gridLayout10 = new GridLayout();

            jPanel9 = new JPanel();
            jPanel9.setLayout(gridLayout10);
            gridLayout10.setRows(6);
            gridLayout10.setColumns(1);

            // This order must mirror the labels in getJPanel8: UTC, Grid, Contest Sent, Contest
            // Rcvd, QSL via, QTH.
            jPanel9.add(getJTextField5(), null);
            jPanel9.add(getJTextField6(), null);
            jPanel9.add(getJTextField7(), null);
            jPanel9.add(getJTextField8(), null);
            jPanel9.add(getJTextField9(), null);
            jPanel9.add(getJTextField12(), null);
        }
        return jPanel9;
    }

    /**
     * This method initializes jTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField() {
        if (jTextField == null) {
            jTextField = new JTextField();
            // This starting text is not cleared before logging, so pressing LOG without editing
            // the field stores "....." as the date.
            jTextField.setText(".....");
        }
        return jTextField;
    }

    /**
     * This method initializes jTextField1
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField1() {
        if (jTextField1 == null) {
            jTextField1 = new JTextField();
            // Likewise, the callsign copied by LOG is "N0CALL" unless the user types over it.
            jTextField1.setText("N0CALL");
        }
        return jTextField1;
    }

    /**
     * This method initializes jTextField2
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField2() {
        if (jTextField2 == null) {
            // The field starts empty. getText returns an empty string for an empty field rather
            // than null, so blank boxes become empty strings in LData.
            jTextField2 = new JTextField();
        }
        return jTextField2;
    }

    /**
     * This method initializes jTextField3
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField3() {
        if (jTextField3 == null) {
            jTextField3 = new JTextField();
        }
        return jTextField3;
    }

    /**
     * This method initializes jTextField4
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField4() {
        if (jTextField4 == null) {
            jTextField4 = new JTextField();
        }
        return jTextField4;
    }

    /**
     * This method initializes jTextField5
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField5() {
        if (jTextField5 == null) {
            jTextField5 = new JTextField();
        }
        return jTextField5;
    }

    /**
     * This method initializes jTextField6
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField6() {
        if (jTextField6 == null) {
            jTextField6 = new JTextField();
        }
        return jTextField6;
    }

    /**
     * This method initializes jTextField7
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField7() {
        if (jTextField7 == null) {
            jTextField7 = new JTextField();
        }
        return jTextField7;
    }

    /**
     * This method initializes jTextField8
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField8() {
        if (jTextField8 == null) {
            jTextField8 = new JTextField();
        }
        return jTextField8;
    }

    /**
     * This method initializes jTextField9
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField9() {
        if (jTextField9 == null) {
            jTextField9 = new JTextField();
        }
        return jTextField9;
    }

    /**
     * This method initializes jTextField10
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField10() {
        if (jTextField10 == null) {
            jTextField10 = new JTextField();
        }
        return jTextField10;
    }

    /**
     * This method initializes jComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox() {
        if (jComboBox == null) {
            // Built from f_list while initialize() runs; the array is already filled because field
            // initializers ran before the constructor body. The first entry starts out selected.
            jComboBox = new JComboBox(f_list);
        }
        return jComboBox;
    }

    /**
     * This method initializes jComboBox1
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox1() {
        if (jComboBox1 == null) {
            // Filled from m_list, which is ready for the same reason as f_list; SSB is selected at
            // first.
            jComboBox1 = new JComboBox(m_list);
        }
        return jComboBox1;
    }

    /**
     * This method initializes jButton
     *
     * @return javax.swing.JButton
     */
    private JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.setText("LOG");
            // LOG collects the form and shows the contact under "Logged Data".
            jButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // This call must come first so LData holds the values from this press. The
                    // summary then shows six of the copied fields: date, UTC, callsign, locator,
                    // RST sent and RST received.
                    getLDataText();
                    // For example, with Date left at ".....", the callsign at "N0CALL" and the
                    // other four fields blank, the label reads ".....", two spaces, "N0CALL", then
                    // three trailing spaces, because each empty value still gets its separating
                    // space.
                    jLabel16.setText(LData.Date + " " + LData.UTC + " " + LData.Callsign + " " + LData.Locator
                            + " " + LData.RST_sent + " " + LData.RST_rcvd);
                }
            });
        }
        return jButton;
    }

    /**
     * This method initializes jButton1
     *
     * @return javax.swing.JButton
     */
    public JButton getJButton1() {
        if (jButton1 == null) {
            jButton1 = new JButton();
            jButton1.setText("QUIT !");
            jButton1.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // The message is printed before the confirmation, so it appears even when the
                    // user chooses to stay.
                    System.out.println("Quit Dialog");
                    closeThisDialog();
                }
            });
        }
        return jButton1;
    }

    /**
     * This method initializes jPanel10
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel10() {
        if (jPanel10 == null) {
            jLabel16 = new JLabel();
            GridLayout gridLayout11 = new GridLayout();

            jPanel10 = new JPanel();
            jPanel10.setLayout(gridLayout11);
            jPanel10.setBorder(BorderFactory.createTitledBorder(null, "Logged Data", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            // This text stays until the first LOG press replaces it with a summary.
            jLabel16.setText("Logged Test");
            // Top alignment keeps the one-line summary at the top of its half-height cell instead
            // of centred in it.
            jLabel16.setVerticalAlignment(SwingConstants.TOP);
            jLabel16.setVerticalTextPosition(SwingConstants.TOP);
            jLabel16.setFont(new Font("Verdana", Font.PLAIN, 12));
            gridLayout11.setRows(1);
            gridLayout11.setColumns(1);

            jPanel10.add(jLabel16, null);
        }
        return jPanel10;
    }

    /**
     * This method initializes jTextPane
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getJTextPane() {
        if (jTextPane == null) {
            jTextPane = new JTextPane();
            jTextPane.setText("DataBase result");
        }
        return jTextPane;
    }

    /**
     * This method initializes jTextField11
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField11() {
        if (jTextField11 == null) {
            jTextField11 = new JTextField();
        }
        return jTextField11;
    }

    /**
     * This method initializes jTextField12
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField12() {
        if (jTextField12 == null) {
            jTextField12 = new JTextField();
        }
        return jTextField12;
    }

    /**
     * This method initializes jComboBox2
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox2() {
        if (jComboBox2 == null) {
            // Filled from p_list; the dash entry is first and starts out selected.
            jComboBox2 = new JComboBox(p_list);
        }
        return jComboBox2;
    }
    /**
     * A single LogData instance is shared by every LOG press. getLDataText overwrites the same
     * fields each time, so those fields always hold the values from the latest press.
     */
    LogData LData = new LogData();
    /**
     * Frequency choices, each padded with leading spaces to five characters so the entries line up
     * on the right in the list. The dash entry comes first and is the initial selection.
     */
    String[] f_list = {"    -", "136 k", "  1.8", "  3.5", "    7", "   10", "   14", "   18", "   21", "   25", "   28", "   50", "  144", "  220", "  432", " 1296", " 2304", " 2320", " 3456", " 5676", "10368"
    };
    /**
     * Propagation choices, padded to six characters except the seven-character "MeteorS"; the dash
     * entry comes first and is the initial selection.
     */
    String[] p_list = {"     -", " Tropo", "Aurora", "MeteorS", "Spor.E", "   FAI", "   EME", "RainSc"
    };
    /**
     * Operation mode choices. "CW", "FM" and "AM" carry a leading space to match the
     * three-character entries, while "PSK31" is longer.
     */
    String[] m_list = {"SSB", " CW", "USB", "LSB", "FSK", " FM", " AM", "ATV", "STV", "PSK31"
    };

    /**
     * Returns a new LogData on each call, separate from the shared LData instance.
     */
    private LogData newLogData() {
        return new LogData();
    }

    /**
     * Copies the current text of eleven fields into LData, following the label rows. The left-hand
     * fields give date, callsign, RST sent, RST received, info and name; the right-hand fields
     * give UTC, locator (the Grid row), contest sent, contest received and QTH. The fields must
     * already exist, which holds once construction has finished.
     */
    private void getLDataText() {
        LData.Date = jTextField.getText();
        LData.UTC = jTextField5.getText();
        LData.Callsign = jTextField1.getText();
        LData.Locator = jTextField6.getText();
        LData.RST_sent = jTextField2.getText();
        LData.Contest_sent = jTextField7.getText();
        LData.RST_rcvd = jTextField3.getText();
        LData.Contest_rcvd = jTextField8.getText();
        LData.Name = jTextField11.getText();
        LData.QTH = jTextField12.getText();
        LData.INFO = jTextField4.getText();
        // The QSL in box becomes a one-character flag: "I" when ticked, "." otherwise.
        LData.QSL_in = jCheckBox3.isSelected() ? "I" : ".";
    }

    public void closeThisDialog() {
        YesNoDialog dlg = new YesNoDialog(this, "Do you want to leave NOW ?");
        dlg.setVisible(true);
        // getResult() is read as soon as setVisible returns. dispose() runs only when it is true;
        // any other answer leaves the frame open with its entered data intact.
        if (dlg.getResult()) {
            dispose();
        }
    }
}
