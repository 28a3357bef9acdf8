package gui;

import common.CommonVariables;

import java.io.IOException;

import javax.bluetooth.RemoteDevice;

import org.junit.Test;

public class ExitTest extends PhoneTest {

	@Test(expected = IOException.class)
	public void exitClosesTheConnection() throws Exception {
		host();
		midlet.commandAction(midlet.getExitCommand1(), midlet.getTxtConnection());
		// JSR-82 refuses a closed connection here
		RemoteDevice.getRemoteDevice(CommonVariables.conn);
	}
}
