package connection;

import common.CommonVariables;

import gui.BlueMIDlet;

import java.io.IOException;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * Start point for the Client.
 */
public class BlueClient implements Runnable,DiscoveryListener{

	/**
	 * Filled in per discovered device with the single service UUID to look for.
	 */
	public UUID[] uuidSet;
	public RemoteDevice[] devices;
	public DiscoveryAgent agent;
	/**
	 * Holds the URL from the last service record seen. serviceSearchCompleted opens it.
	 */
	public String serviceUrl;
	private BlueMIDlet parent;
	/*
	 * Initialize the client with its parent and get the discovery agent
	 */
	public BlueClient(BlueMIDlet parent) {
		this.parent = parent;
		try {
			this.agent = LocalDevice.getLocalDevice().getDiscoveryAgent();
		} catch (BluetoothStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only starts the inquiry. Later work happens in the DiscoveryListener callbacks below.
	 */
	public void run(){


		// Without a local device there is nothing to search with.
		if (agent == null)
			return;
		try {
			//Perform Inquiry to search for devices
			agent.startInquiry(DiscoveryAgent.GIAC, this);
		}
		catch (BluetoothStateException e) {
			e.printStackTrace();
		}

	}

	/*
	 * Print device details and search it for our service
	 */
	public void deviceDiscovered(RemoteDevice remote, DeviceClass devclass) {

		System.out.println("device discovered");
		System.out.println("Device major: " + devclass.getMajorDeviceClass() + " and minor class: " +
				devclass.getMinorDeviceClass());
		try {
			// Passing true asks the remote device for its name instead of using a cached one.
			System.out.println("bluetooth addr: " + remote.getBluetoothAddress() + " friendly name: " +
					remote.getFriendlyName(true));
		} catch (IOException e) {
			e.printStackTrace();
		}

		/*search for service according to our UUID*/
		uuidSet = new UUID[1];
		uuidSet[0] = CommonVariables.MYUUID;

		try {
			// Null attributes requests the default attribute set. A separate search is started for
			// every device found.
			agent.searchServices(null, uuidSet, remote, this);
		} catch (BluetoothStateException e) {
			e.printStackTrace();
		}

	}

	public void inquiryCompleted(int discType) {
		//not used

	}

	/*
	 * Get connection after the service search is over
	 */
	public synchronized void serviceSearchCompleted(int transID, int responseCode) {

		// Runs once for each finished search, so each discovered device leads here. Only the first
		// search that found the service connects.
		if (serviceUrl == null || CommonVariables.conn != null)
			return;
		try {
			StreamConnection conn = (StreamConnection)Connector.open(serviceUrl);
			//Intialize global variables on the client machine
			CommonVariables.myTurn 		= false;
			CommonVariables.myName 		= "client";
			CommonVariables.myChar 		= 'O';
			parent.getTurnString().setText("Opponent's turn");
			CommonVariables.conn 		= conn;
			System.out.println("Connection client: " + conn);
			parent.getTxtConnection().setString(conn.toString());
			parent.switchDisplayable(null, parent.getTxtConnection());
			//Start reader thread to be ready for reading
			new ReadingThread(parent).start();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*gets service URL after service is discovered*/
	public void servicesDiscovered(int transID, ServiceRecord[] records) {
		System.out.println("service discovered");

		for (int i = 0; i < records.length; i++){
			// When several records match, the last one's URL is kept.
			serviceUrl = records[i].getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
		}

	}

}
