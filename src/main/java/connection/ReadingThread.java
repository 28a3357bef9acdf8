/*
 * Runs endlessly on the established connection, reading each message from the opponent and
 * applying it to the shared engine and screens. A number is the opponent's move: if the engine
 * accepts it the local turn starts and the canvas repaints, otherwise an error alert appears and
 * the loop reads again. Other messages are "win", which shows the opponent's victory, or "new",
 * which resets the board.
 */
package connection;

import common.CommonVariables;

import communication.ReadWrite;

import engine.GameEngine;

import gui.BlueMIDlet;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;

/*
 * Reading Thread started on both sides once the connection is established
 */
public class ReadingThread extends Thread{

	BlueMIDlet parent;

	public ReadingThread(BlueMIDlet parent) {
		this.parent = parent;
	}
	public void run(){

		while (true){

			try {

				// Streams are opened once from the shared connection and kept in the shared
				// fields, so conn must be set before this thread starts.
				if (CommonVariables.in == null) {
					CommonVariables.in  = CommonVariables.conn.openInputStream();

				}
				if (CommonVariables.out == null)
					CommonVariables.out = CommonVariables.conn.openOutputStream();
				String input = ReadWrite.read();

				try{
					// false places the mark opposite to myChar.
					boolean valid = CommonVariables.engine.setMove(Integer.parseInt(input), false);
					if (!valid){
						//showing alert if move is not valid
						parent.switchDisplayable(new Alert("Error", "Invalid Move!", null, AlertType.ERROR), parent.getGameCanvas());
						continue;
					}
					CommonVariables.myTurn = true;
					parent.getTurnString().setText("Your turn");
					((Canvas)parent.getGameCanvas()).repaint();

				}
				catch(NumberFormatException nfe){
					//receiving win from the other machine
					if (input.equals("win"))
						parent.switchDisplayable(new Alert("Your opponent won!!"), parent.getTxtConnection());
					//the other machine started a new game
					else if (input.equals("new")) {
						CommonVariables.engine = new GameEngine();
						((Canvas)parent.getGameCanvas()).repaint();
					}

					}


				}
			catch (IOException ex) {
				System.out.println("Exception in read thread");
				ex.printStackTrace();
			} 

		}

	}
}
