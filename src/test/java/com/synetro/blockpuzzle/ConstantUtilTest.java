/*
 * Checks the level tables: each of the 100 stages has a board that fits the screen and that its
 * pieces fill exactly, found by Play's search. It also checks that each of the seven styles lists
 * four rotations, each a quarter turn of the one before.
 */
package com.synetro.blockpuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConstantUtilTest {

	@Test
	public void everyStageIsABoardThatItsPiecesTile() {
		assertEquals(100, ConstantUtil.GAME_STAGE.length);
		assertEquals(100, ConstantUtil.GAME_TOOL.length);
		for (int stage = 0; stage < 100; stage++) {
			int[] board = ConstantUtil.GAME_STAGE[stage];
			// Whole columns of six, at most nine of them so that the board fits the width.
			assertTrue("stage " + stage, board.length % 6 == 0 && board.length <= 54);
			assertNotNull("stage " + stage, Play.solve(board, ConstantUtil.GAME_TOOL[stage]));
		}
		// Eight free cells, rows 0 to 3 of two columns: two style 2 pieces tile them. A style 5
		// piece with a style 2 piece cannot, so solve must give null rather than a partial
		// placement.
		assertNotNull(Play.solve(new int[] { 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 1, 1 }, new int[] { 2, 2 }));
		assertEquals(null, Play.solve(new int[] { 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 1, 1 }, new int[] { 5, 2 }));
	}

	@Test
	public void eachRotationIsThePreviousTurnedAQuarter() {
		// Rotation 0's height is the one BlockAssembly gives each style at the start.
		int[] heights = { 3, 3, 2, 3, 3, 4, 3 };
		for (int style = 0; style < 7; style++) {
			int[][][] rotations = Play.STYLES[style];
			assertEquals(4, rotations.length);
			int height = 0;
			for (int[] cell : rotations[0]) {
				height = Math.max(height, cell[1] + 1);
			}
			assertEquals(heights[style], height);
			for (int r = 0; r < 4; r++) {
				assertArrayEquals(turn(rotations[r]), rotations[(r + 1) % 4]);
			}
		}
	}

	/**
	 * Maps each cell (x, y) to (-y, x), then shifts so the smallest x and y become 0, keeping the
	 * cells' order, which assertArrayEquals relies on. For example, the bar
	 * (0,0),(0,1),(0,2),(0,3) turns to (0,0),(-1,0),(-2,0),(-3,0); minX is -3, giving
	 * (3,0),(2,0),(1,0),(0,0).
	 */
	private static int[][] turn(int[][] cells) {
		int[][] turned = new int[4][];
		int minX = 9;
		int minY = 9;
		for (int[] cell : cells) {
			minX = Math.min(minX, -cell[1]);
			minY = Math.min(minY, cell[0]);
		}
		for (int i = 0; i < 4; i++) {
			turned[i] = new int[] { -cells[i][1] - minX, cells[i][0] - minY };
		}
		return turned;
	}
}
