/*
 * Tests GameEngine as the server player 'X': cells one to nine are placed through setMove, and
 * computeResult reports whether this phone's own marks form a line.
 */
package engine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import common.CommonVariables;

import org.junit.Before;
import org.junit.Test;

public class GameEngineTest {

	@Before
	public void playAsServer() {
		CommonVariables.myName = "server";
		CommonVariables.myChar = 'X';
	}

	/**
	 * Places each given cell as this phone's move on a fresh board, then returns computeResult.
	 */
	static boolean wins(int... cells) {
		GameEngine engine = new GameEngine();
		for (int cell : cells)
			engine.setMove(cell, true);
		return engine.computeResult();
	}

	@Test
	public void aRowAColumnAndBothDiagonalsWin() {
		assertTrue(wins(4, 5, 6));
		assertTrue(wins(2, 5, 8));
		assertTrue(wins(1, 5, 9));
		assertTrue(wins(3, 5, 7));
		// Four marks with no three in one line give no win.
		assertFalse(wins(1, 2, 4, 9));
	}

	@Test
	public void theOpponentsLineIsNotMine() {
		GameEngine engine = new GameEngine();
		engine.setMove(1, false);
		engine.setMove(2, false);
		engine.setMove(3, false);
		assertFalse(engine.computeResult());
	}

	@Test
	public void onlyFreeCellsOneToNineCanBeTaken() {
		GameEngine engine = new GameEngine();
		assertFalse(engine.setMove(0, true));
		assertFalse(engine.setMove(10, true));
		assertTrue(engine.setMove(9, true));
		// Once cell 9 is taken it is refused, even to the other player.
		assertFalse(engine.setMove(9, false));
	}
}
