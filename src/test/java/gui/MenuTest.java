/*
 * Checks that the role list is shown at start with its two choices in order, and that cancelling
 * the waiting form returns to that list.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MenuTest extends PhoneTest {

	@Test
	public void startShowsTheRoleList() throws Exception {
		assertSame(midlet.getLstRole(), shown());
		assertEquals(2, midlet.getLstRole().size());
		assertEquals("Wait for a connection", midlet.getLstRole().getString(0));
		assertEquals("Connect to a server", midlet.getLstRole().getString(1));
	}

	@Test
	public void cancelGoesBackToTheRoleList() throws Exception {
		// Choosing to connect also shows the waiting form first.
		choose("Connect to a server");
		assertSame(midlet.getFrmWaiting(), shown());
		midlet.commandAction(midlet.getCancelCommand(), midlet.getFrmWaiting());
		assertSame(midlet.getLstRole(), shown());
	}
}
