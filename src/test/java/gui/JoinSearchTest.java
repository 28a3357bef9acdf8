package gui;

import static org.junit.Assert.assertSame;

import common.CommonVariables;

import connection.BlueClient;

import javax.bluetooth.DiscoveryListener;
import javax.microedition.io.StreamConnection;

import org.junit.Test;

/**
 * Each search that the joining phone starts, one per phone found, ends in serviceSearchCompleted,
 * whether it found the game or not.
 */
public class JoinSearchTest extends PhoneTest {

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
		otherUrl = null;
		otherHosts();
		searches.serviceUrl = otherUrl;
		searches.serviceSearchCompleted(2, DiscoveryListener.SERVICE_SEARCH_COMPLETED);
		assertSame(conn, CommonVariables.conn);
	}
}
