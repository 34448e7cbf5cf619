/*
 * Shows a modal dialog over a parent frame, with a BitmapComponent built from images/auriga.jpg
 * above an Exit button. The Exit button and the window's close box both run endDialog, which hides
 * and disposes the dialog, then hands the front position and focus back to the parent.
 */
package lanmetec;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// image viewer   
public class showMyBitmap extends Dialog implements ActionListener {
      BitmapComponent BPM= new BitmapComponent("images/auriga.jpg");    

      public showMyBitmap (Frame parent) {
       super(parent, "showMyBitmap", true);
       setBackground(Color.black);
       setLayout(new BorderLayout());
       Panel panel = new Panel();
       customizeLayout(panel);
       add("Center", panel);
       setForeground(Color.white);
       Button button = new Button("Exit");
       button.addActionListener(this);
       add("South", button);

       addWindowListener(
       	    new WindowAdapter() {
	           public void windowClosing(WindowEvent e) { endDialog();}});
       pack();
    }

   private void customizeLayout(Panel panel) {
        panel.setLayout(new FlowLayout());
        panel.add(BPM);
    }

    public void  actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Exit")) {endDialog();}}

     /**
      * getParent is the Frame passed to the constructor, and a Frame is a Window, so the cast
      * below holds.
      */
     void endDialog() {
        setVisible(false);
        dispose(); 
        ((Window)getParent()).toFront();
      getParent().requestFocus();
    }
}
