/*
 * Opens an 850x670 window that hosts a SkyGraphics component under a border title listing
 * callsign, locator, frequency and limiting magnitude from StationData. Every constructor calls
 * initialize, which builds that title text before the content pane is created, because building
 * the inner panel reads it. Creating the inner panel also starts the sky drawing. Closing the
 * window stops the drawing and hides the frame without disposing it.
 */
package lanmetec;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

//This class creates the Sky Window JFrame and starts the sky graphics in it

public class SkyDialog2 extends JFrame {


  private JPanel jContentPane = null;
  private JPanel jPanel = null;

 private StationData SData = new StationData();
 /**
  * Field initializers run before any constructor body, so SkyLine exists before initialize adds it
  * to the panel.
  */
 SkyGraphics SkyLine = new SkyGraphics(SData);
 String InfoText;

 public SkyDialog2(StationData SData) throws HeadlessException {
    super();
    initialize();
  }
  public SkyDialog2(GraphicsConfiguration GRC) {
    super(GRC);
    initialize();
  }
  public SkyDialog2(String TITLE) throws HeadlessException {
    super(TITLE);
   initialize();
  }
  public SkyDialog2(String TITLE, GraphicsConfiguration GRC) {
    super(TITLE, GRC);
    initialize();
  }


  private void initialize() {

    StringBuilder InfoTextBuilder = new StringBuilder();
    InfoTextBuilder.append(" Callsign in Use: ")
    .append(StationData.Callsign).append("  Grid Locator: ")
    .append(StationData.Locator).append("  Frequency: ")
    .append(StationData.Frequency).append(" MHz  Lim.Magnitude: ")
    .append(StationData.Magnitude);
    // InfoText must be set before getJContentPane runs, since getJPanel uses it as the border
    // title.
    InfoText= InfoTextBuilder.toString();

    this.setSize(850,670);
    this.setContentPane(getJContentPane());
    this.setTitle("Sky Window");
    this.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        System.out.println("Closed Sky Window");
        // The sky drawing is stopped before the frame is hidden.
        SkyLine.stopSky();
        SkyDialog2.this.setVisible(false);
      }
    });
  }


  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.Y_AXIS));
      jContentPane.add(getJPanel(), null); 
    }
    return jContentPane;
  }

  private JPanel getJPanel() {
    // The panel is created lazily, so startSky runs only once per frame instance and is not called
    // again when the frame is shown again.
    if (jPanel == null) {
      jPanel = new JPanel();
      jPanel.setBorder(BorderFactory.createTitledBorder(null, this.InfoText, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
      jPanel.setPreferredSize(new Dimension(780, 580));
      jPanel.add(SkyLine);
      SkyLine.startSky();
    }
    return jPanel;
  }
}
