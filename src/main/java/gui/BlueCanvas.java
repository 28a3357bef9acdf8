/*
 * Draws the shared board as a 3x3 grid with blue crosses for 'X' and red circles for 'O', and
 * turns digit key presses into moves. On the local turn a press places the mark through the
 * engine, sends the cell number to the opponent and passes the turn; if computeResult then finds
 * three in a row it shows a win alert and sends "win". A press on the opponent's turn shows the
 * turn alert instead. The canvas size is read once, in the constructor.
 */
package gui;

import common.CommonVariables;

import communication.ReadWrite;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class BlueCanvas extends Canvas{

	private int height, width, x, y;	
	private boolean isCross = false;
	private boolean isCircle = false;
	private BlueMIDlet parent;

	public BlueCanvas(BlueMIDlet parent) {	

		this.parent = parent;
		height = getHeight();
		width = getWidth();

		y=0; x=0;
		if (CommonVariables.myName.equals("server"))
			isCross = true;
		else
			isCircle = true;
	}

	protected void paint(Graphics g) {

		g.setGrayScale(255);
		g.fillRect(0, 0, width - 1, height - 1);	
		// draw the grid
		g.setGrayScale(0);
		g.drawRect(0, 0, width - 1, height - 1);
		// Grid lines turn grey while it is the opponent's move, as a turn cue.
		if (!CommonVariables.myTurn)
			g.setGrayScale(150);
		g.drawLine(width / 3, 0, width / 3, height);
		g.drawLine(2 * width / 3, 0, 2 * width / 3, height);

		g.drawLine(0, height / 3, width, height / 3);
		g.drawLine(0, 2 * height / 3, width, 2 * height / 3);

		char[][] board = CommonVariables.engine.getBoard();
		x=0; y=0;
		for (int i = 0; i < board.length; i++) {
			for (int j = 0; j < board[i].length; j++) {
				if (board[i][j] == 'X'){
					x = j*(width/3);
					y = i*(height/3);
					//Draw cross
					g.setColor(0, 0, 255);
					g.drawLine(x, y, x+width/3, y+height/3);
					g.drawLine(x+width/3, y, x, y+height/3);

				}
				else if (board[i][j] == 'O'){
					x = j*(width/3);
					y = i*(height/3);
					g.setColor(255,0,0);
					//Draw circle
					g.translate(x+width/6, y+height/6);

					// k is half the smaller cell side; a 240x300 canvas gives 80x100 cells and
					// k=40. The origin is moved to the cell centre so drawArc(-k/2,-k/2,k,k) is
					// centred there, then moved back so later cells use absolute coordinates.
					int k=  ( height/3<width/3?height/3:width/3 ) / 2;
					g.drawArc(-k/2, -k/2, k, k , 0, 360);
					g.translate(-(x+width/6), -(y+height/6));



				}

			}

		}

	}

	protected void keyPressed(int key) {

		if (CommonVariables.myTurn){
			// Key code minus KEY_NUM0 turns a digit key into its number, e.g. '5' (53) gives 5. setMove
			// rejects non-digit keys.
			String sendText = (key-KEY_NUM0) + "";
			if (CommonVariables.conn != null){
				boolean valid = CommonVariables.engine.setMove(Integer.parseInt(sendText), true);
				if (!valid){
					parent.switchDisplayable(new Alert("Error", "Invalid Move!", null, AlertType.ERROR), this);
					return;
				}
				ReadWrite.write(sendText);
				CommonVariables.myTurn = false;
				boolean result = CommonVariables.engine.computeResult();
				if (result){
					parent.switchDisplayable(new Alert("You won!!"),
							parent.getTxtConnection());
					ReadWrite.write("win");

				}

			}
			else	System.out.println("Connection element null while sending data");
		}				

		else{

			parent.switchDisplayable(parent.getTurnAlert(), this);
		}
		this.repaint();

	}
}
