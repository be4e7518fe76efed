/*
 * Entry point: builds one Frame on the default .minecraft folder and returns; the window stays
 * open after main ends.
 */
package installer.worldhandler;

import java.io.File;

public class Main {
	
	/**
	 * Opens the installer on the default Minecraft directory, under APPDATA where it is set
	 * (Windows), else under the user's home.
	 * @param args Not used
	 */
	public static void main(String[] args) {
		String appData = System.getenv("APPDATA");
		new Frame(new File(appData != null ? appData : System.getProperty("user.home"), ".minecraft"));
	}
	
}
