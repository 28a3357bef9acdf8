/*
 * Checks the hosting path: choosing to wait shows the waiting form, and once the other phone
 * joins, the connection screen names the connection and this phone becomes "server", playing 'X'
 * and moving first.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import common.CommonVariables;

import org.junit.Test;

public class HostTest extends PhoneTest {

	@Test
	public void hostWaitsThenPlaysFirstAsX() throws Exception {
		choose("Wait for a connection");
		assertSame(midlet.getFrmWaiting(), shown());
		otherJoins();
		awaitConnected();
		assertSame(midlet.getTxtConnection(), shown());
		assertEquals(CommonVariables.conn.toString(), midlet.getTxtConnection().getString());
		assertEquals("server", CommonVariables.myName);
		assertEquals('X', CommonVariables.myChar);
		assertTrue(CommonVariables.myTurn);
	}
}
