/*
 * Shows a modal Yes/No question placed 30 pixels right of and below its parent frame, and records
 * which button was pressed. Showing it blocks the caller until a button hides it; getResult then
 * returns the answer.
 */
package lanmetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 *
 *  YesNo-Class
 *
 */
class YesNoDialog extends Dialog implements ActionListener  {

	boolean result;

// -------------------
	public YesNoDialog( JFrame parent, String msg ) {

	// The final true makes the dialog modal, so setVisible(true) returns only after
	// actionPerformed hides it.
	super( parent, "Your choice ?", true );
	setBackground( Color.lightGray );
	setLayout( new BorderLayout() );
	setResizable( false );
	Point parloc = parent.getLocation();
	setLocation( parloc.x + 30, parloc.y + 30 );

	// The message label
	add("Center", new Label( msg ) );

	// The buttons
	JPanel panel = new JPanel();
	panel.setLayout( new FlowLayout( FlowLayout.CENTER )  );
	JButton button = new JButton( "Yes" );
	// Both buttons share one listener; each action command defaults to the button's label.
	button.addActionListener( this );
	panel.add( button );
	button = new JButton( "No" );
	button.addActionListener( this );
	panel.add( button );
	add( "South", panel );

	pack();
	}
// --------------------------------------
 	public void actionPerformed( ActionEvent event ) {
 	// Any command other than "Yes" counts as No.
 	result = event.getActionCommand().equals( "Yes" );
 	setVisible( false );
 	dispose(); 
	}
// --------------------------------------
 	public boolean getResult() {
 	// Stays false if the dialog was never answered with a button.
 	return result;
 	}	

}  // YesNoDialog
// ----------------------------------------------------
