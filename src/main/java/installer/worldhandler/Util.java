/*
 * Version and window-size constants. VERSION joins both versions into "1.9.4-3.4" for the titles
 * and the resource name.
 */
package installer.worldhandler;

public class Util {
	
	public static final String VERSION_MOD = "3.4";
	public static final String VERSION_MC = "1.9.4";
	public static final String VERSION = VERSION_MC + "-" + VERSION_MOD;
	
	public static final String TITLE = "World Handler Installer " + Util.VERSION;
	
	/**
	 * Base size in pixels. Frame multiplies it by SCALE.
	 */
	public static final int WIDTH = 150;
	public static final int HEIGHT = 81;
	public static final int SCALE = 3;
	
}
