/*
 * Plays games on BlueCanvas against a scripted other phone that keeps one connection for the whole
 * class. Keys mark this phone's 'X' and send the cell number, while the other phone's numbers,
 * "win" and "new" arrive through otherOut, so each check waits on the display or on myTurn before
 * reading the board.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import common.CommonVariables;

import engine.GameEngine;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * This phone hosts and plays 'X'; the test plays the other phone's 'O'.
 */
public class GameTest extends PhoneTest {

	@BeforeClass
	public static void connect() throws Exception {
		host();
	}

	/**
	 * The connection and static state carry over between tests, so each test starts on an empty
	 * engine with this phone to move.
	 */
	@Before
	public void newBoard() {
		CommonVariables.engine = new GameEngine();
		CommonVariables.myTurn = true;
	}

	static BlueCanvas board() throws Exception {
		midlet.commandAction(midlet.getGameCommand(), midlet.getTxtConnection());
		return (BlueCanvas) shown();
	}

	/**
	 * Maps cells one to nine row by row, so cell 5 is board[1][1] and cell 7 is board[2][0].
	 */
	static char cell(int num) {
		return CommonVariables.engine.getBoard()[(num - 1) / 3][(num - 1) % 3];
	}

	/**
	 * Sends the other phone's cell as one message, then waits until handling it gives the turn
	 * back here.
	 */
	static void otherMoves(int num) throws Exception {
		otherOut.writeUTF("" + num);
		await(() -> CommonVariables.myTurn);
	}

	@Test
	public void startGameShowsTheBoard() throws Exception {
		midlet.commandAction(midlet.getGameCommand(), midlet.getTxtConnection());
		assertTrue(shown() instanceof BlueCanvas);
	}

	@Test
	public void keyMarksTheCellAndSendsItButBadKeysSendNothing() throws Exception {
		BlueCanvas board = board();
		board.keyPressed('*');
		awaitAlert("Invalid Move!");
		board.keyPressed('5');
		assertEquals('X', cell(5));
		assertEquals("5", otherIn.readUTF());
		assertFalse(CommonVariables.myTurn);
		// It is not this phone's turn, so the key only shows the turn alert and cell 1 stays free,
		// read as 'q'.
		board.keyPressed('1');
		assertSame(midlet.getTurnAlert(), shown());
		assertEquals('q', cell(1));
		// The turn is forced back so that the key reaches the taken-cell check; the last line
		// shows that neither refused key sent anything.
		CommonVariables.myTurn = true;
		board.keyPressed('5');
		awaitAlert("Invalid Move!");
		assertEquals(0, otherIn.available());
	}

	@Test
	public void otherPhonesMoveIsMarkedAndGivesTheTurn() throws Exception {
		board();
		CommonVariables.myTurn = false;
		otherMoves(1);
		assertEquals('O', cell(1));
		// a taken cell is refused and the turn stays with the other phone
		CommonVariables.myTurn = false;
		otherOut.writeUTF("1");
		awaitAlert("Invalid Move!");
		assertFalse(CommonVariables.myTurn);
		otherOut.writeUTF("win");
		awaitAlert("Your opponent won!!");
	}

	@Test
	public void winningMoveShowsYouWonAndSendsWin() throws Exception {
		BlueCanvas board = board();
		// X takes 1, 2 and 3 across the top row while O takes 4 and 5.
		board.keyPressed('1');
		otherMoves(4);
		board.keyPressed('2');
		otherMoves(5);
		board.keyPressed('3');
		awaitAlert("You won!!");
		assertEquals("1", otherIn.readUTF());
		assertEquals("2", otherIn.readUTF());
		assertEquals("3", otherIn.readUTF());
		assertEquals("win", otherIn.readUTF());
	}

	@Test
	public void newGameClearsTheBoardOnBothPhonesAndKeepsTheTurn() throws Exception {
		BlueCanvas board = board();
		board.keyPressed('5');
		assertEquals("5", otherIn.readUTF());
		midlet.commandAction(midlet.getNewCommand(), board);
		assertEquals('q', cell(5));
		assertEquals("new", otherIn.readUTF());
		// The turn passed to the other phone with the move on 5, and the new board leaves it
		// there.
		assertFalse(CommonVariables.myTurn);
		otherMoves(1);
		otherOut.writeUTF("new");
		await(() -> cell(1) == 'q');
		assertTrue(CommonVariables.myTurn);
	}
}
