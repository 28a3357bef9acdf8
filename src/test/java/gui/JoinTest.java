/*
 * Checks the joining path: with the other phone hosting, choosing to connect reaches the
 * connection screen as "client" playing 'O', with the first move left to the host.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import common.CommonVariables;

import org.junit.Test;

public class JoinTest extends PhoneTest {

	@Test
	public void joinFindsTheHostAndWaitsAsO() throws Exception {
		otherHosts();
		choose("Connect to a server");
		awaitConnected();
		assertSame(midlet.getTxtConnection(), shown());
		assertEquals("client", CommonVariables.myName);
		assertEquals('O', CommonVariables.myChar);
		assertFalse(CommonVariables.myTurn);
	}
}
