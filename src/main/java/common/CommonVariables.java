/*
 * Process-wide static state shared by the connection, reading, engine and UI classes: the
 * Bluetooth connection and its streams, the role name and mark, whose turn it is, and the current
 * game engine.
 */
package common;

import engine.GameEngine;

import java.io.InputStream;
import java.io.OutputStream;

import javax.bluetooth.UUID;
import javax.microedition.io.StreamConnection;

public class CommonVariables {
	/*make sure to change this UUID according to your group's UUID*/
	public final static UUID MYUUID 		= new UUID(03);
	public static boolean myTurn 			= true;
	public static StreamConnection conn 	= null;
	public static InputStream in 			= null;
	public static OutputStream out 			= null;
	public static String myName 			= null;
	public static GameEngine engine 		= new GameEngine();
	public static char myChar;
}
