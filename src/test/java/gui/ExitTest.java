/*
 * Checks that the exit command, given on the connection screen, closes the Bluetooth connection
 * the hosting phone opened.
 */
package gui;

import static org.junit.Assert.fail;

import common.CommonVariables;

import java.io.IOException;

import javax.bluetooth.RemoteDevice;

import org.junit.Test;

public class ExitTest extends PhoneTest {

	@Test
	public void exitClosesTheConnection() throws Exception {
		// Hosting first gives the exit command a connection to close.
		host();
		midlet.commandAction(midlet.getExitCommand1(), midlet.getTxtConnection());
		try {
			// JSR-82 refuses a closed connection here
			RemoteDevice.getRemoteDevice(CommonVariables.conn);
			fail("the connection is still open");
		} catch (IOException closed) {
		}
	}
}
