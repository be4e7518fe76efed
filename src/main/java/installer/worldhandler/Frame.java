/*
 * Opens the installer window: a fixed-size, non-resizable window holding the button panel, with
 * the icon set and Install as the default button. The window is kept in a static field so that
 * close() can dispose of it from ActionHandler. The constructor must therefore run before close()
 * is called.
 */
package installer.worldhandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Frame extends JFrame {

	private static final long serialVersionUID = 1L;
	private static JFrame frame;
	private static JPanel panel;
	private static ArrayList<Image> icons;

	/**
	 * Initializes the frame including the listener to close the frame.
	 * @param defaultDir The default directory
	 */
	public Frame(File defaultDir) {
		// The visible window is this separate JFrame, not the Frame object itself.
		frame = new JFrame(Util.TITLE);
		panel = new ButtonPanel(defaultDir);
		icons = new ArrayList<Image>();
		
		icons.add((new ImageIcon(this.getClass().getResource("assets/img/icon/icon16.png"))).getImage());
		icons.add((new ImageIcon(this.getClass().getResource("assets/img/icon/icon32.png"))).getImage());
		icons.add((new ImageIcon(this.getClass().getResource("assets/img/icon/icon64.png"))).getImage());
		icons.add((new ImageIcon(this.getClass().getResource("assets/img/icon/icon128.png"))).getImage());
		icons.add((new ImageIcon(this.getClass().getResource("assets/img/icon/icon256.png"))).getImage());
		
		// With WIDTH 150, HEIGHT 81 and SCALE 3, this gives 450 by 243 pixels. Equal minimum,
		// maximum and preferred sizes fix the window at that size.
		frame.setMinimumSize(new Dimension(Util.WIDTH*Util.SCALE, Util.HEIGHT*Util.SCALE));
		frame.setMaximumSize(new Dimension(Util.WIDTH*Util.SCALE, Util.HEIGHT*Util.SCALE));
		frame.setPreferredSize(new Dimension(Util.WIDTH*Util.SCALE, Util.HEIGHT*Util.SCALE));
		
		frame.setResizable(false);
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setIconImages(icons);
		frame.add(panel, BorderLayout.SOUTH);
		// This must come after the ButtonPanel is built, because install is only assigned in its
		// constructor. It makes Enter trigger Install.
		frame.getRootPane().setDefaultButton(ButtonPanel.install);
		frame.setVisible(true);
	}
	
	/**
	 * Shuts down the frame.
	 */
	public static void close() {
		frame.dispose();
	}
	
}
