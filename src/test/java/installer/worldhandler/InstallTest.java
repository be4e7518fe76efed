/*
 * Runs Install against a temporary Minecraft folder and checks each outcome by the dialogs it
 * shows, the mods folder left behind and whether the window closed. Each test builds a Frame,
 * clicks the static install button, then answers dialogs in the order they appear.
 */
package installer.worldhandler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallTest {
	
	/**
	 * Names both the resource beside ActionHandler and the copy expected in mods.
	 */
	private static final String JAR = "WorldHandler-1.9.4-3.4.jar";
	private static final String SUCCESS = "World Handler 1.9.4-3.4 has been installed successfully";
	
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	
	/**
	 * Runs after every test, pass or fail, so a window left open does not carry over.
	 */
	@After
	public void close() {
		Frame.close();
	}
	
	/**
	 * Opens the installer on the temporary Minecraft folder, whose versions hold the given
	 * build, and clicks Install.
	 */
	private JFrame install(String version) {
		// Only an empty folder named after the build is made under versions.
		new File(temp.getRoot(), "versions/" + version).mkdirs();
		new Frame(temp.getRoot());
		Dialogs.click(ButtonPanel.install);
		// Read while the window is still up, so later asserts can check whether it was disposed.
		return (JFrame) ButtonPanel.install.getTopLevelAncestor();
	}
	
	private File mods(String name) {
		return new File(temp.getRoot(), "mods/" + name);
	}
	
	@Test
	public void freshInstallCopiesBundledJar() throws Exception {
		JFrame frame = install("1.9.4-Forge12.17.0.1976");
		assertEquals(SUCCESS, Dialogs.answer());
		byte[] bundled = Files.readAllBytes(Paths.get(ActionHandler.class.getResource(JAR).toURI()));
		assertArrayEquals(bundled, Files.readAllBytes(mods(JAR).toPath()));
		assertFalse(frame.isDisplayable());
	}
	
	@Test
	public void otherForgeVersionIsNotEnough() throws Exception {
		JFrame frame = install("1.10.2-Forge12.18.3.2185");
		assertTrue(Dialogs.answer().startsWith("Please install"));
		// mods("") is the mods folder itself, so this checks it was never created.
		assertFalse(mods("").exists());
		assertTrue(frame.isShowing());
	}
	
	@Test
	public void updateRemovesOnlyOldVersions() throws Exception {
		mods("").mkdir();
		mods("WorldHandler-1.9.4-3.3.jar").createNewFile();
		mods("OtherMod.jar").createNewFile();
		install("1.9.4-Forge12.17.0.1976");
		// Two dialogs come in turn: the notice about the old version, then the success message.
		assertTrue(Dialogs.answer().startsWith("Another version of the World Handler has already been installed."));
		assertEquals(SUCCESS, Dialogs.answer());
		assertFalse(mods("WorldHandler-1.9.4-3.3.jar").exists());
		assertTrue(mods("OtherMod.jar").exists());
		assertTrue(mods(JAR).exists());
	}
	
	@Test
	public void oldCopyThatCannotBeRemovedStopsInstall() throws Exception {
		// A folder that still holds a file cannot be deleted, even by root.
		mods("WorldHandler-1.9.4-3.3").mkdirs();
		mods("WorldHandler-1.9.4-3.3/Core.class").createNewFile();
		JFrame frame = install("1.9.4-Forge12.17.0.1976");
		assertTrue(Dialogs.answer().startsWith("Another version of the World Handler has already been installed."));
		assertEquals("Could not remove the previous version(s) of the World Handler.", Dialogs.answer());
		assertFalse(mods(JAR).exists());
		assertTrue(frame.isShowing());
	}
	
	@Test
	public void failureShowsErrorAndCloses() throws Exception {
		// A plain file where the mods folder should be makes the install fail.
		mods("").createNewFile();
		JFrame frame = install("1.9.4-Forge12.17.0.1976");
		assertEquals("Error Occured", Dialogs.answer());
		assertFalse(frame.isDisplayable());
	}
	
}
