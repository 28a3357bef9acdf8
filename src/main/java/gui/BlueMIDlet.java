/*
 * Drives the phone UI: the user picks server or client role, a waiting screen shows while a
 * background thread sets up the Bluetooth link, then a connection screen opens the game canvas.
 * Screens and commands are built lazily by getters and cached in fields, and every command lands
 * in commandAction, which dispatches first on the screen and then on the command. The connection
 * classes call back into the getters and switchDisplayable to move the user on once a link exists.
 * Exiting closes the shared connection before notifying the platform.
 */
package gui;

import common.CommonVariables;

import communication.ReadWrite;

import connection.BlueClient;
import connection.BlueServer;

import engine.GameEngine;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

public class BlueMIDlet extends MIDlet implements CommandListener  {
	/**
	 * Set by pauseApp so the next startApp takes the resume path instead of rebuilding the first
	 * screen.
	 */
	private boolean midletPaused = false;
	//gui element for printing game
	private Displayable gameCanvas;
	private Command exitCommand3;
	private Command newCommand;
	//gui element for printing initial server client form
	private List lstRole;
	//gui element for printing waiting form after server client form
	private Form frmWaiting;
	//gui element for printing connection getting form after waiting
	private TextBox txtConnection;

	private Form frmChatting;
	private TextField txtChat;
	private StringItem turnString;
	private Alert turnAlert;
	
	private Command cancelCommand;
	private Command exitCommand1;
	private Command exitCommand;
	private Command gameCommand;
	private Command exitCommand2;
	private Command sendCommand;
	private Ticker ticker;
//Initializes the application on first start
	private void initialize() {

	}

//	 Called immediately before the MIDlet can be visible
	public void startMIDlet() {
		// The role list is the first screen; the other screens are built only when first asked
		// for.
		switchDisplayable(null, getLstRole());
	}
//  Called when the MIDlet is resumed from the paused state
	public void resumeMIDlet() {

	}
//	Switch the screen of display object
	public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
		Display display = getDisplay();
		// A null alert means a plain switch; otherwise the alert shows first and nextDisplayable
		// follows when it is dismissed or times out.
		if (alert == null) {
			display.setCurrent(nextDisplayable);
		} else {
			display.setCurrent(alert, nextDisplayable);
		}
	}


	//command actions for all Displayable objects
	public void commandAction(Command command, Displayable displayable) {
		 // Screens are compared by identity with the cached fields, so each command acts only on
		 // the screen it was added to; other pairs are ignored.
		 if (displayable == frmChatting) {
			if (command == exitCommand2) {
				exitMIDlet();
			}else if (command == sendCommand) {

			}
		} else if (displayable == frmWaiting) {
			if (command == cancelCommand) {
				switchDisplayable(null, getLstRole());
			}
		} else if (displayable == lstRole) {
			if (command == List.SELECT_COMMAND) {
				lstRoleAction();
			}
			else if (command == exitCommand) {
				exitMIDlet();
			}
		} else if (displayable == txtConnection) {
			if (command == exitCommand1) {
				exitMIDlet();
			}
			else if (command == gameCommand) {
				System.out.println("in game commnd");
				switchDisplayable(null, getGameCanvas());
			}
		}
		else if (displayable == gameCanvas) {
			if (command == exitCommand3) {
				exitMIDlet();
			}
			else if (command == newCommand) {
				// Clears the board on both phones; whose turn it is stays as it is.
				CommonVariables.engine = new GameEngine();
				// The opponent's reading thread replaces its engine on receiving "new", so both
				// boards are cleared together.
				ReadWrite.write("new");
				((BlueCanvas)gameCanvas).repaint();
			}
		}


	}

	/*gui code*/
	public List getLstRole() {
		if (lstRole == null) {

			lstRole = new List("list", List.IMPLICIT);
			lstRole.append("Wait for a connection", null);
			lstRole.append("Connect to a server", null);

			lstRole.addCommand(getExitCommand());
			lstRole.setCommandListener(this);
			lstRole.setSelectedFlags(new boolean[]{false, false});
		}
		return lstRole;
	}

	/*main point for starting connection according to role*/
	public void lstRoleAction() {

		// The choice is read back by its label, so these strings must match the entries appended
		// in getLstRole.
		String selectedString = getLstRole().getString(getLstRole().getSelectedIndex());
		if (selectedString != null) {
			if (selectedString.equals("Wait for a connection")) {
				switchDisplayable(null, getFrmWaiting());
				// Connection setup runs on its own thread so the UI thread is not held while
				// waiting; the connection class later switches the screen itself.
				new Thread(new BlueServer(this)).start();
			} else if (selectedString.equals("Connect to a server")) {
				switchDisplayable(null, getFrmWaiting());
				new Thread(new BlueClient(this)).start();
			}

		}
	}

	public  Displayable getGameCanvas(){
		// Built on first use only; the BlueCanvas constructor reads CommonVariables.myName, so the
		// first call must come after a connection has set the role.
		if(gameCanvas == null){
			System.out.println("in get game canvas");
			gameCanvas = new BlueCanvas(this);
			gameCanvas.addCommand(getExitCommand3());
			gameCanvas.addCommand(getNewCommand());
			gameCanvas.setCommandListener(this);
		}
		return gameCanvas;
	}
	public Form getFrmWaiting() {
		if (frmWaiting == null) {
			frmWaiting = new Form("form");
			frmWaiting.setTicker(getTicker());

			frmWaiting.addCommand(getCancelCommand());

			frmWaiting.setCommandListener(this);
		}
		return frmWaiting;
	}
	public TextBox getTxtConnection() {
		if (txtConnection == null) {
			
			// Shows the connection's string form, set by the server or client once connected; from
			// here Start Game opens the canvas.
			txtConnection = new TextBox("textBox", null, 100, TextField.ANY);
			txtConnection.addCommand(getExitCommand1());

			txtConnection.addCommand(getGameCommand());
			txtConnection.setCommandListener(this);
			
		}
		return txtConnection;
	}
	public Ticker getTicker() {
		if (ticker == null) {
			ticker = new Ticker("Waiting for connection");
		}
		return ticker;
	}
	public Command getCancelCommand() {
		if (cancelCommand == null) {

			cancelCommand = new Command("Cancel", Command.CANCEL, 0);
		}
		return cancelCommand;
	}
	public Command getExitCommand() {
		if (exitCommand == null) {
			exitCommand = new Command("Exit", Command.EXIT, 0);
		}
		return exitCommand;
	}
	public Command getExitCommand1() {
		if (exitCommand1 == null) {
	
			exitCommand1 = new Command("Exit", Command.EXIT, 0);
		}
		return exitCommand1;
	}
	public Form getFrmChatting() {
		if (frmChatting == null) {
			// turnString is shared with the connection and reading code, which set its text when
			// the turn changes.
			frmChatting = new Form("form", new Item[] { getTurnString(), getTxtChat() });
			
			frmChatting.addCommand(getExitCommand2());
			frmChatting.addCommand(getSendCommand());
			frmChatting.setCommandListener(this);
		}
		return frmChatting;
	}
	public TextField getTxtChat() {
		if (txtChat == null) {
			txtChat = new TextField("Enter Text:", null, 32, TextField.ANY);
		}
		return txtChat;
	}
	public Command getGameCommand() {
		if (gameCommand == null) {	
			gameCommand = new Command("Start Game",Command.SCREEN, 0);
		}
		return gameCommand;
	}
	public Command getExitCommand3() {
		if (exitCommand3 == null) {
			
			exitCommand3 = new Command("Exit", Command.EXIT, 0);
		}
		return exitCommand3;
	}
	public Command getNewCommand() {
		if (newCommand == null) {
			
			newCommand = new Command("New Game",Command.SCREEN, 0);
		}
		return newCommand;
	}
	public Command getExitCommand2() {
		if (exitCommand2 == null) {
			
			exitCommand2 = new Command("Exit", Command.EXIT, 0);
		}
		return exitCommand2;
	}
	public Command getSendCommand() {
		if (sendCommand == null) {
			
			sendCommand = new Command("Send",Command.SCREEN, 0);
		}
		return sendCommand;
	}
	public StringItem getTurnString() {
		if (turnString == null) {
			turnString = new StringItem("Turn Indicator", null);
		}
		return turnString;
	}
	public Alert getTurnAlert() {
		if (turnAlert == null) {
			turnAlert = new Alert("alert", "Its your opposition's turn!!", null, AlertType.ERROR);
			// FOREVER keeps the alert up until the user dismisses it.
			turnAlert.setTimeout(Alert.FOREVER);
		}
		return turnAlert;
	}
	public Display getDisplay() {
		return Display.getDisplay(this);
	}

	public void exitMIDlet() {
		// Clears the screen, closes the shared connection through destroyApp, then tells the
		// platform the MIDlet has ended.
		switchDisplayable(null, null);
		destroyApp(true);
		notifyDestroyed();
	}

	public void startApp() {
		// initialize and startMIDlet run only on the first start; a start after pauseApp goes to
		// resumeMIDlet, which does nothing.
		if (midletPaused) {
			resumeMIDlet();
		} else {
			initialize();
			startMIDlet();
		}
		midletPaused = false;
	}

	public void pauseApp() {
		midletPaused = true;
	}

	public void destroyApp(boolean unconditional) {
		try {
			// Closing only when a connection exists lets exit work from the role list or waiting
			// screen too; close errors are just printed.
			if (CommonVariables.conn != null)
				CommonVariables.conn.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
