/*
 * Builds the installer's single-column panel: a title, an editable path field and four buttons,
 * stacked top to bottom. The components live in static fields so that ActionHandler can compare an
 * event's source against them and read the chosen folder from the path field. Each button gets its
 * own ActionHandler, built with the same default directory.
 */
package installer.worldhandler;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ButtonPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Static fields, so building a second panel would replace the components ActionHandler
	 * compares against.
	 */
	static JButton install;
	static JButton directory;
	static JButton changelog;
	static JButton cancel;
	static JLabel title;
	static JTextField path;
	
	/**
	 * Initializes all features for the frame.
	 * Including title, text-fields and buttons.
	 * @param defaultDir The default directory
	 */
	public ButtonPanel(File defaultDir) {
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		//Buttons
		install = new JButton("Install");
		// Every handler dispatches on the event source, so each button's handler could serve all
		// four.
		install.addActionListener(new ActionHandler(defaultDir));
		install.requestFocusInWindow();
		directory = new JButton("Change Installation Folder");
		directory.addActionListener(new ActionHandler(defaultDir));
		changelog = new JButton("View Changelog");
		changelog.addActionListener(new ActionHandler(defaultDir));
		cancel = new JButton("Exit");
		cancel.addActionListener(new ActionHandler(defaultDir));
		// Install reads this text at click time, so a typed path is used just like one picked in
		// the chooser.
		path = new JTextField(defaultDir.getAbsolutePath());
		path.setEditable(true);
		path.setCaretPosition(0);
		
		title = new JLabel("Welcome to " + Util.TITLE);
		
		// All components go in column 1, rows 0 to 5, in the order they appear.
		addElement(title, 1, 0, GridBagConstraints.CENTER, gbc);
		addElement(path, 1, 1, GridBagConstraints.CENTER, gbc);
		addElement(directory, 1, 2, GridBagConstraints.CENTER, gbc);
		addElement(changelog, 1, 3, GridBagConstraints.CENTER, gbc);
		addElement(install, 1, 4, GridBagConstraints.CENTER, gbc);
		addElement(cancel, 1, 5, GridBagConstraints.CENTER, gbc);
	}
	
	/**
	 * The same constraints object is reused, so each call must set every field it relies on before
	 * adding the component.
	 */
	private void addElement(Component comp, int x, int y, int anchor, GridBagConstraints gbc) {
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.anchor = anchor;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(comp, gbc);
	}

}
