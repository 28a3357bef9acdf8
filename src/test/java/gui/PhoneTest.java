package gui;

import static org.junit.Assert.assertTrue;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

import common.CommonVariables;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts BlueMIDlet as the phone does, in MicroEmulator's headless phone, on BlueCove's emulated
 * Bluetooth run in this process. The test plays the other phone on a Bluetooth stack of its own.
 * The game's state is static, so each test class runs in a JVM of its own (see pom.xml).
 */
public abstract class PhoneTest {

	static BlueMIDlet midlet;
	static StreamConnectionNotifier otherServer;
	static String otherUrl;
	static DataInputStream otherIn;
	static DataOutputStream otherOut;

	@BeforeClass
	public static void startPhone() throws Exception {
		EmulatorTestsHelper.startInProcessServer();
		EmulatorTestsHelper.useThreadLocalEmulator();
		// the threads that the MIDlet starts use this phone's stack too
		BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
		Headless.main(new String[] {"--appclassloader", "system", BlueMIDlet.class.getName()});
		midlet = (BlueMIDlet) MIDletBridge.getCurrentMIDlet();
		await(() -> shown() == midlet.getLstRole());
	}

	/*what the phone shows once the display has run the events queued so far*/
	static Displayable shown() throws InterruptedException {
		CountDownLatch queued = new CountDownLatch(1);
		midlet.getDisplay().callSerially(queued::countDown);
		assertTrue(queued.await(10, TimeUnit.SECONDS));
		return midlet.getDisplay().getCurrent();
	}

	/*an emulated inquiry takes up to 11 seconds*/
	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 3000 && !condition.call(); i++)
			Thread.sleep(10);
		assertTrue(condition.call());
	}

	static void awaitAlert(String text) throws Exception {
		await(() -> {
			Displayable shown = shown();
			return shown instanceof Alert && (text.equals(shown.getTitle()) || text.equals(((Alert) shown).getString()));
		});
	}

	static void choose(String role) {
		List roles = midlet.getLstRole();
		for (int i = 0; i < roles.size(); i++)
			if (roles.getString(i).equals(role))
				roles.setSelectedIndex(i, true);
		midlet.commandAction(List.SELECT_COMMAND, roles);
	}

	/*the other phone finds this one's service and connects to it*/
	static void otherJoins() throws Exception {
		otherPhone(() -> (StreamConnection) Connector.open(LocalDevice.getLocalDevice().getDiscoveryAgent()
				.selectService(CommonVariables.MYUUID, ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false)));
	}

	/*the other phone offers the game's service and waits for this one*/
	static void otherHosts() throws Exception {
		otherPhone(() -> {
			LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
			otherServer = (StreamConnectionNotifier) Connector.open("btspp://localhost:" + CommonVariables.MYUUID);
			otherUrl = LocalDevice.getLocalDevice().getRecord(otherServer).getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
			return otherServer.acceptAndOpen();
		});
		await(() -> otherUrl != null);
	}

	private static void otherPhone(Callable<StreamConnection> connect) throws Exception {
		EmulatorTestsHelper.runNewEmulatorStack(() -> {
			try {
				StreamConnection conn = connect.call();
				otherOut = conn.openDataOutputStream();
				otherIn = conn.openDataInputStream();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	/*both ends are open and this phone's ReadingThread has its streams*/
	static void awaitConnected() throws Exception {
		await(() -> otherIn != null && CommonVariables.out != null && CommonVariables.myName != null);
	}

	static void host() throws Exception {
		choose("Wait for a connection");
		otherJoins();
		awaitConnected();
	}
}
