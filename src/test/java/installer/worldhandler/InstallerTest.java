/*
 * Checks the installer window itself: how Main opens it, that the folder changes only on an
 * approved choice, the changelog dialog, and that the cancel button disposes it.
 */
package installer.worldhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallerTest {
	
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	
	@After
	public void close() {
		Frame.close();
	}
	
	@Test
	public void startShowsWindowOnDefaultFolder() {
		String home = System.getProperty("user.home");
		// Main uses user.home only when APPDATA is unset, so only there does this redirect the
		// folder checked below; it is restored even if main throws.
		System.setProperty("user.home", temp.getRoot().getPath());
		try {
			Main.main(new String[0]);
		} finally {
			System.setProperty("user.home", home);
		}
		// The static install button leads to the window Main opened.
		JFrame frame = (JFrame) ButtonPanel.install.getTopLevelAncestor();
		assertTrue(frame.isShowing());
		assertEquals(Util.TITLE, frame.getTitle());
		assertEquals(new Dimension(450, 243), frame.getSize());
		assertEquals(new File(temp.getRoot(), ".minecraft").getPath(), ButtonPanel.path.getText());
		assertSame(ButtonPanel.install, frame.getRootPane().getDefaultButton());
	}
	
	@Test
	public void folderChangesOnlyWhenApproved() throws Exception {
		new Frame(temp.getRoot());
		File chosen = temp.newFolder("chosen");
		File other = temp.newFolder("other");
		Dialogs.click(ButtonPanel.directory);
		// Polls for the chooser the click opened; selecting and approving then happen on the event
		// thread, where Swing components belong.
		JFileChooser chooser = Dialogs.next();
		Dialogs.onEdt(() -> {
			chooser.setSelectedFile(chosen);
			chooser.approveSelection();
		});
		assertEquals(chosen.getPath(), ButtonPanel.path.getText());
		Dialogs.click(ButtonPanel.directory);
		JFileChooser again = Dialogs.next();
		Dialogs.onEdt(() -> {
			again.setSelectedFile(other);
			// Cancelling after a selection must leave the path from the earlier approval.
			again.cancelSelection();
		});
		assertEquals(chosen.getPath(), ButtonPanel.path.getText());
	}
	
	@Test
	public void changelogShowsThisVersion() throws Exception {
		new Frame(temp.getRoot());
		Dialogs.click(ButtonPanel.changelog);
		assertTrue(Dialogs.answer().startsWith("Changelog 1.9.4-3.4:"));
	}
	
	@Test
	public void exitDisposesWindow() throws Exception {
		new Frame(temp.getRoot());
		JFrame frame = (JFrame) ButtonPanel.install.getTopLevelAncestor();
		// onEdt waits for the click's action to run, so the window is gone before the assert.
		Dialogs.onEdt(ButtonPanel.cancel::doClick);
		assertFalse(frame.isDisplayable());
	}
	
}
