/*
 * Holds the 3x3 board, with 'q' for an empty cell, places moves numbered 1 to 9 for either player
 * and checks for three in a row. The canvas places local moves and the reading thread places the
 * opponent's; the canvas also draws straight from the array that getBoard returns.
 */
package engine;

import common.CommonVariables;

public class GameEngine {

	private char[][] board;
	private boolean isWinner;

	public GameEngine(){
		board = new char[3][3];
		isWinner = false;
		for (int i = 0; i < board.length; i++) {
			for (int j = 0; j < board[i].length; j++) {
				board[i][j] = 'q';
			}

		}
	}

	public boolean computeResult() {
		//check rows
		int count = 0;
		char myChar;
		// Only the local player's mark is checked, taken from the role name.
		if (CommonVariables.myName.equals("server"))
			myChar = 'X';
		else
			myChar = 'O';

		for (int i = 0; i < board.length; i++) {			
			for (int j = 0; j < board[i].length; j++) {
				if (board[i][j] == myChar)
					count++;
			}
			if (count == 3)
				return true;
			count = 0;
		}

		//check columns
		for (int i = 0; i < board.length; i++) {			
			for (int j = 0; j < board[i].length; j++) {
				if (board[j][i] == myChar)
					count++;
			}
			if (count == 3)
				return true;
			count = 0;
		}

		//check diagonals
		if (board[0][0]== myChar && board[1][1]==myChar && board[2][2]==myChar)
			return true;

		if (board[0][2]== myChar && board[1][1]==myChar && board[2][0]==myChar)
			return true;
		return false;
	}


	public boolean setMove(int num, boolean isMyMove) {
		char charToSet;
		if (isMyMove)
			charToSet = CommonVariables.myChar;
		else
			charToSet = CommonVariables.myChar =='X'?'O':'X';

		// Cells are numbered 1 to 9 row by row; e.g. 6 becomes index 5, row 5/3=1, column 5%3=2.
		num--;

		//only cells 1 to 9 exist on the board
		if (num < 0 || num > 8)
			return false;

		if ( board[num/3][num%3]=='q'){
			System.out.println("I am "+ CommonVariables.myName + " and setting [" +num/3+  num%3 +" to "+ charToSet);
			board[num/3][num%3] = charToSet;
			return true;
		}
		return false;
	}


	public char[][] getBoard(){
		return this.board;


	}


}
