package connection;

import common.CommonVariables;

import gui.BlueMIDlet;

import java.io.IOException;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.midlet.MIDlet;

/*
 * Start point for ther server
 */
public class BlueServer implements Runnable {

	private StreamConnection conn;
	private StreamConnectionNotifier notifier;
	private LocalDevice device;
	/**
	 * Built from the shared UUID so clients searching for MYUUID find this service.
	 */
	private static String serverUrl = "btspp://localhost:" + CommonVariables.MYUUID + ";name=rfcommtest;authorize=true";
	private BlueMIDlet parent;
	/*
	 * Create appropriate object first
	 */
	public BlueServer(MIDlet parent){
		this.parent = (BlueMIDlet)parent;

		try {
			device = LocalDevice.getLocalDevice();
			device.setDiscoverable(DiscoveryAgent.GIAC);
			notifier = (StreamConnectionNotifier)Connector.open(serverUrl);
			System.out.println("server about to start..");


		} catch (BluetoothStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*start acceptig on server object*/
	public void run(){
		// The constructor could not open the service, so there is nothing to accept on.
		if (notifier == null)
			return;
		System.out.println("server is up");
		try {
			conn = notifier.acceptAndOpen();		
			CommonVariables.conn = conn;
			System.out.println("connection found: " + conn);	
			parent.getTxtConnection().setString(conn.toString());
			parent.switchDisplayable(null, parent.getTxtConnection());
			new ReadingThread(parent).start();
			// The server moves first and plays 'X', matching GameEngine.computeResult and
			// BlueCanvas, which map "server" to 'X'.
			CommonVariables.myTurn 		= true;
			CommonVariables.myName 		= "server";
			CommonVariables.myChar 		= 'X';
			parent.getTurnString().setText("Your turn");
			// Only one opponent is taken, so the service is closed; the accepted connection stays open.
			notifier.close();
		} catch (IOException e) {
			System.out.println("problem in server connection");
			e.printStackTrace();
		}

	}




}
