/*
 * Builds the main window: the constructor loads the station settings through rwSetup and fills a
 * menu bar whose items all report to this frame. actionPerformed maps the clicked item's label to
 * a dialog to open or a log export or import to run. It builds file paths from StationData's log
 * folder, log file name and result folder at the moment of the click. The two imports first ask
 * for a file and write their output beside it.
 */
package lanmetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The main window: loads the settings and opens every part of the program from its menu. Closing
 * it ends the program.
 */
public class AurigaControl2 extends JFrame implements ActionListener {

    /**
     * Reads and writes the settings file named by its ConfigFileName: loaded once in the
     * constructor, saved only through the Save Setup item.
     */
    rwSetup setup = new rwSetup();
    /**
     * Handed to the dialogs and writers that take station data; the folder and file fields read in
     * actionPerformed are static, so they are the same for this and any other StationData.
     */
    StationData SData = new StationData();

    public AurigaControl2() {
        super("Auriga");
        // The defaults in StationData stay where auriga.ini is missing.
        setup.loadStationData(setup.ConfigFileName);

        JMenuBar bar = new JMenuBar();
        JMenu menu = addMenu(bar, "File");
        addItem(menu, "Preferences");
        addItem(menu, "Save Setup");
        addItem(menu, "Picture");
        addItem(menu, "Exit");
        menu = addMenu(bar, "Moon and Sky");
        addItem(menu, "Real Time Data");
        addItem(menu, "Sky Window");
        addItem(menu, "Moon Data Table");
        addItem(menu, "Moon Data HTML");
        addItem(menu, "EME Path Loss");
        menu = addMenu(bar, "Log");
        addItem(menu, "Logbook");
        addItem(menu, "Log Form");
        menu.addSeparator();
        addItem(menu, "Export CSV");
        addItem(menu, "Export sorted CSV");
        addItem(menu, "Export BV");
        addItem(menu, "Export ADIF");
        addItem(menu, "Export HTML");
        addItem(menu, "Export Cabrillo");
        menu.addSeparator();
        addItem(menu, "Import ADIF");
        addItem(menu, "CSV to ADIF");
        setJMenuBar(bar);

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(520, 120);
    }

    JMenu addMenu(JMenuBar bar, String label) {
        JMenu menu = new JMenu(label);
        bar.add(menu);
        return menu;
    }

    void addItem(JMenu menu, String label) {
        JMenuItem item = new JMenuItem(label);
        // Every item reports to this one listener, and a JMenuItem's action command defaults to
        // its label, so the label given here is the key actionPerformed matches; a label changed
        // on one side only leaves the item doing nothing.
        item.addActionListener(this);
        menu.add(item);
    }

    /**
     * Dispatches on the item's label; the log file and the folders are read from StationData at
     * each click, so changed settings apply at once.
     */
    public void actionPerformed(ActionEvent event) {
        String cmd = event.getActionCommand();
        // Plain concatenation, so LogFileDir must end with a separator: "logs/" and "N0CALL.log"
        // give "logs/N0CALL.log".
        String log = StationData.LogFileDir + StationData.LogFileName;
        String base = StationData.LogFileName;
        // Strips only the last extension, and only when the dot is not the first character:
        // "N0CALL.log" gives "N0CALL", "a.b.log" gives "a.b", and ".log" or a name without a dot
        // stays whole.
        if (base.lastIndexOf('.') > 0) base = base.substring(0, base.lastIndexOf('.'));

        if (cmd.equals("Preferences")) new PreferencesDialog1(SData).setVisible(true);
        else if (cmd.equals("Save Setup")) setup.saveStationData(setup.ConfigFileName);
        else if (cmd.equals("Picture")) new showMyBitmap(this).setVisible(true);
        else if (cmd.equals("Exit")) System.exit(0);
        else if (cmd.equals("Real Time Data")) new RealTimeLunarData(SData).setVisible(true);
        else if (cmd.equals("Sky Window")) new SkyDialog2(SData).setVisible(true);
        else if (cmd.equals("Moon Data Table")) new showMoondata(SData).setVisible(true);
        else if (cmd.equals("Moon Data HTML")) new writeMoonData().writeMoonData(SData);
        else if (cmd.equals("EME Path Loss")) {
            Emepathloss eme = new Emepathloss();
            eme.pack();
            eme.setVisible(true);
        } else if (cmd.equals("Logbook")) {
            LogDialog logbook = new LogDialog(SData);
            // The log is loaded before the window is shown, so it opens with the current log
            // already in place.
            logbook.loadActualLogfile();
            logbook.setVisible(true);
        } else if (cmd.equals("Log Form")) new LogDialog2().setVisible(true);
        else if (cmd.equals("Export CSV")) new writeCSV().writeCSV(log, StationData.ResultFileDir + base + ".csv", SData);
        else if (cmd.equals("Export sorted CSV")) new writeSortedCSV().writeSortedCSV(log, StationData.ResultFileDir + base + "_sorted.csv", SData);
        else if (cmd.equals("Export BV")) new writeBV().writeBV(log, StationData.ResultFileDir + base + "_bv.txt", SData);
        else if (cmd.equals("Export ADIF")) new writeADIF().writeADIF(StationData.LogFileDir, StationData.LogFileName, base + ".adi", SData);
        else if (cmd.equals("Export HTML")) new writeHTMLLog().writeHTMLLog(log, StationData.ResultFileDir, SData);
        else if (cmd.equals("Export Cabrillo")) new writeCabrillo().writeCabrillo(log, StationData.ResultFileDir + base + ".cbr", SData);
        else if (cmd.equals("Import ADIF")) {
            File in = chooseFile(StationData.LogFileDir);
            // The imported log is written beside the chosen file with ".log" appended to its full
            // name, so "N0CALL.adi" becomes "N0CALL.adi.log"; a cancelled chooser writes nothing.
            if (in != null) new writeADIF2pA().writeADIF2pA(in.getParent() + File.separator, in.getName(), in.getName() + ".log", SData);
        } else if (cmd.equals("CSV to ADIF")) {
            File in = chooseFile(StationData.ResultFileDir);
            if (in != null) new writeCSV2ADIF().writeCSV2ADIF(in.getParent() + File.separator, in.getName(), in.getName() + ".adi", SData);
        }
    }

    File chooseFile(String dir) {
        JFileChooser chooser = new JFileChooser(dir);
        // Cancel, closing the dialog and an error all return something other than APPROVE_OPTION,
        // and the caller then does nothing.
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return null;
        return chooser.getSelectedFile();
    }
}
