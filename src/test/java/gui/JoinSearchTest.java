package gui;

import static org.junit.Assert.assertSame;

import com.intel.bluetooth.EmulatorTestsHelper;

import common.CommonVariables;

import connection.BlueClient;

import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

import org.junit.Test;

/**
 * Each search that the joining phone starts, one per phone found, ends in serviceSearchCompleted,
 * whether it found the game or not.
 */
public class JoinSearchTest extends PhoneTest {

	static volatile String thirdHost;

	@Test
	public void onlyTheFirstSearchThatFindsTheGameConnects() throws Exception {
		BlueClient searches = new BlueClient(midlet);
		// a phone without the game
		searches.serviceSearchCompleted(1, DiscoveryListener.SERVICE_SEARCH_NO_RECORDS);
		otherHosts();
		choose("Connect to a server");
		awaitConnected();
		StreamConnection conn = CommonVariables.conn;
		// a third phone hosts the game too, and its search ends later
		EmulatorTestsHelper.runNewEmulatorStack(() -> {
			try {
				StreamConnectionNotifier server = (StreamConnectionNotifier) Connector.open("btspp://localhost:" + CommonVariables.MYUUID);
				thirdHost = LocalDevice.getLocalDevice().getRecord(server).getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
				server.acceptAndOpen();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		await(() -> thirdHost != null);
		searches.serviceUrl = thirdHost;
		searches.serviceSearchCompleted(2, DiscoveryListener.SERVICE_SEARCH_COMPLETED);
		assertSame(conn, CommonVariables.conn);
	}
}
