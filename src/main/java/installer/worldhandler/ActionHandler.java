package installer.worldhandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * One instance is attached to each button; it tells them apart by comparing the event source with
 * the static ButtonPanel fields, so a ButtonPanel must be built first.
 */
public class ActionHandler implements ActionListener {
	
	File dir;
	
	/**
	 * Initializes the action handler.
	 * @param defaultDir The default directory
	 */
	public ActionHandler(File defaultDir) {
		this.dir = defaultDir;
	}
	
	/**
	 * Handles all available buttons.
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(ButtonPanel.directory)) {
			System.out.println("Changing directory...");
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setCurrentDirectory(dir);
			int result = fileChooser.showOpenDialog(null);
			// The path field changes only when a folder was selected and approved with Open.
			File file = fileChooser.getSelectedFile();
			if (result == JFileChooser.APPROVE_OPTION && file != null) {
				ButtonPanel.path.setText(file.getPath());
				System.out.println("Minecraft directory: \"" + file.getPath() + "\"");
			}
		} else if (e.getSource().equals(ButtonPanel.changelog)) {
			String text = "";
			text += "Changelog " + Util.VERSION + ":\n";
			text += "- Added Support for Mod-Enachntments\n";
			text += "- Added Support for Mod-Potions\n";
			text += "- Added Support for Mod-Mobs\n";
			text += "- Added Support for Mob-Variants (Vanilla)\n";
			text += "- Added Support for Color Codes on Items\n";
			text += "- Added Duration Modifier for Potions\n";
			text += "- Added Key Shortcuts for \"pos1\" & \"pos2\"\n";
			text += "- Changed to Internal Version Manager\n";
			text += "- Changed to Internal Config Manager\n";
			text += "- Changed to Internal Localization System\n";
			text += "- Changed whl.png and renamed to logo.png\n";
			text += "- Changed \"+\" Buttons to Command Block\n";
			text += "- Skin Configuration Also Available Ingame\n";
			text += "- Fixed Assets Paths\n";
			text += "- Fixed Missing Localizations\n";
			text += "- Fixed Command Syntax Not Scrolling\n";
			text += "- Removed \"Update Available\" Splash";
			JOptionPane.showMessageDialog(null, text, Util.TITLE, JOptionPane.INFORMATION_MESSAGE);
		} else if (e.getSource().equals(ButtonPanel.install)) {
			System.out.println("Installation...");
			String mcDir = ButtonPanel.path.getText();
    		System.out.println("Searching for Minecraft Forge...");
			// Forge counts as installed when some entry in versions has both the Minecraft version
			// and "Forge" in its name, case-sensitive, e.g. "1.9.4-Forge12.17".
			if (!getIsFileInFolder(mcDir + "/versions/", new String[] {Util.VERSION_MC, "Forge"})) {
				System.out.println("Minecraft Forge not found.");
				JOptionPane.showMessageDialog(null, "Please install Mineceaft Forge and try again\nVisit http://www.minecraftforge.net", Util.TITLE, JOptionPane.WARNING_MESSAGE);
			} else {
				System.out.println("Minecraft Forge installed.");
				System.out.println("Searching for previous version(s)...");
				// Any entry in mods naming both "World" and "Handler" counts as a previous
				// version.
				if (!getIsFileInFolder(mcDir + "/mods/", new String[] {"World", "Handler"})) {
					System.out.println("Previous version(s) not found.");
	    			install();
				} else {
					System.out.println("Previous version(s) installed.");
        			JOptionPane.showMessageDialog(null, "Another version of the World Handler has already been installed.\nThe Installer will update the World Handler to the current version.", Util.TITLE, JOptionPane.WARNING_MESSAGE);
	    			System.out.println("Removing previous version(s)...");
        			// Reached only after a match was found in this folder.
					// An old copy that cannot be removed stops the installation; the window stays open.
					if (!delete(ButtonPanel.path.getText() + "/mods")) {
						System.out.println("Could not remove previous version(s).");
						JOptionPane.showMessageDialog(null, "Could not remove the previous version(s) of the World Handler.", Util.TITLE, JOptionPane.ERROR_MESSAGE);
						return;
					}
					System.out.println("Core file removed.");
	    			install();
	    		}
			}
		} else if (e.getSource().equals(ButtonPanel.cancel)) {
			System.out.println("Aborting...");
			Frame.close();
		}
	}
	
	/**
	 * Installs the World Handler via extraction and dispose of the frame.
	 */
	private void install() {
		// On any failure the frame is still closed, so no retry is offered.
		try {
			System.out.println("Extracting...");
			//Extract
			export("WorldHandler-" + Util.VERSION + ".jar", ButtonPanel.path.getText());
			//Finish
			System.out.println("Installation successful.");
			JOptionPane.showMessageDialog(null, "World Handler " + Util.VERSION + " has been installed successfully", Util.TITLE, JOptionPane.INFORMATION_MESSAGE);
			Frame.close();
		} catch(Exception e) {
			System.out.println("Could not extract file.");
			JOptionPane.showMessageDialog(null, "Error Occured", Util.TITLE, JOptionPane.ERROR_MESSAGE);
			System.out.println("Aborting...");
			Frame.close();
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes all World Handler files from the given directory.
	 * @param modsDir The mods directory
	 * @return If every such file was removed
	 */
	private boolean delete(String modsDir) {
		boolean removed = true;
		File folder = new File(modsDir);
		File[] listFiles = folder.listFiles();
		// Removes every entry whose name contains both words, not only the matched one.
		for (File file : listFiles) {
			if (file.getName().contains("World")) {
				if (file.getName().contains("Handler")) {
					removed &= file.delete();
				}
			}
		}
		return removed;
	}
	
	/**
	 * Exports a resource file from its original location to the target destination.
	 * @param resourceName Name of the resource file
	 * @param outputPath Target destination
	 * @throws Exception Could not get resource from jar-file.
	 */
	private void export(String resourceName, String outputPath) throws Exception {
	    InputStream stream = null;
	    OutputStream resStreamOut = null;
	    try {
	        // A relative name resolves against this class's package, installer/worldhandler.
	        stream = ActionHandler.class.getResourceAsStream(resourceName);
	        if(stream == null) {
	            throw new Exception("Cannot get resource \"" + resourceName + "\" from Jar file.");
	        }
	 
	        int readBytes;
	        byte[] buffer = new byte[4096];

        	File modsDir = new File(outputPath + "/mods");
        	// mkdir creates only the last level, so outputPath itself must already exist; an
        	// existing mods folder is left as is.
        	modsDir.mkdir();
	        // The installed file keeps the resource name, e.g. "WorldHandler-1.9.4-3.4.jar".
	        resStreamOut = new FileOutputStream(outputPath + "/mods/" + resourceName);
	        // read returns -1 at the end of the stream, which ends the loop.
	        while((readBytes = stream.read(buffer)) > 0) {
	            resStreamOut.write(buffer, 0, readBytes);
	        }
	    } catch (Exception e) {
	        throw e;
	    } finally {
	        // Both streams are closed even when the copy fails midway.
	        if (stream != null) {
	            stream.close();
	        }
	        if (resStreamOut != null) {
	            resStreamOut.close();
	        }
	    }
	}
	
	/**
	 * Returns if the folder has a file whose name contains all specified parts.
	 * @param path The directory path
	 * @param partNames The name parts to look for
	 * @return If the folder has such a file
	 */
	private boolean getIsFileInFolder(String path, String[] partNames) {
		// A file matches only if its name contains every part. Each part is counted separately, so
		// {"a","a"} matches a name with one "a". An empty part list never matches.
		int i = 0;
		File folder = new File(path);
		File[] listFiles = folder.listFiles();
		// A missing path or a non-directory lists as null and gives false.
		if (listFiles == null) {
			return false;
		}
		for (File file : listFiles) {
			i = 0;
			for (String partName : partNames) {
				if (file.getName().contains(partName)) {
					i = i+1;
				}
				if (i == partNames.length) {
					return true;
				}
			}
		}
		return false;
	}
}
