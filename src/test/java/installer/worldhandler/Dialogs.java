/*
 * Test helpers that click a button without blocking the test thread, poll for the modal dialog it
 * opens, and answer that dialog on the event thread.
 */
package installer.worldhandler;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the installer's modal dialogs from a test thread.
 */
class Dialogs {
	
	/**
	 * Clicks the button later on the event thread, where the dialog it opens blocks.
	 * @param button The button to click
	 */
	static void click(JButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}
	
	/**
	 * Waits for a showing dialog.
	 * @return What the dialog shows, its JOptionPane or JFileChooser
	 */
	@SuppressWarnings("unchecked")
	static <T> T next() throws InterruptedException {
		// Polls 200 times, 50 ms apart, so about ten seconds pass before the test fails.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					// The unchecked cast takes the caller's type, so a wrong expectation fails at
					// the caller with a ClassCastException.
					return (T) ((JDialog) window).getContentPane().getComponent(0);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No dialog shown");
	}
	
	/**
	 * Runs the step on the event thread, then waits until the click it answers has gone on.
	 * @param step The step to run
	 */
	static void onEdt(Runnable step) throws Exception {
		SwingUtilities.invokeAndWait(step);
		// Events the step queued run before this empty task.
		SwingUtilities.invokeAndWait(() -> {});
	}
	
	/**
	 * Closes the next message dialog with OK.
	 * @return Its message
	 */
	static String answer() throws Exception {
		JOptionPane pane = next();
		onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
		return (String) pane.getMessage();
	}
	
}
