package com.synetro.blockpuzzle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;

/** Test helper: starts the app and plays it through the views' own touch handling. */
final class Play {

	static final int[][][][] STYLES = { ConstantUtil.BLOCKSTYLE_A, ConstantUtil.BLOCKSTYLE_B,
			ConstantUtil.BLOCKSTYLE_C, ConstantUtil.BLOCKSTYLE_D, ConstantUtil.BLOCKSTYLE_E,
			ConstantUtil.BLOCKSTYLE_F, ConstantUtil.BLOCKSTYLE_G };

	private Play() {
	}

	/** Launches MainActivity as the launcher does and lets loading end on the stage select. */
	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> screen(activity) instanceof WelcomeView);
		return activity;
	}

	static View screen(MainActivity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void touch(View view, int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(View view, int x, int y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** Taps stage n on the stage select and returns the game screen that opens. */
	static GameView openStage(MainActivity activity, int n) {
		WelcomeButtonStage stage = ((WelcomeView) screen(activity)).welcomeButtonStage[n];
		tap(screen(activity), stage.X1 + 5, stage.Y1 + 5);
		return (GameView) screen(activity);
	}

	/** Hands the view's surface to its callbacks, as Android does; false destroys it. */
	static void surface(SurfaceView view, boolean created) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			if (created) {
				callback.surfaceCreated(holder);
			} else {
				callback.surfaceDestroyed(holder);
			}
		}
	}

	static int cellX(int column) {
		return ConstantUtil.BLOCK_WIDTH / 2 + column * ConstantUtil.BLOCK_WIDTH;
	}

	static int cellY(int row) {
		return ConstantUtil.SCREEN_HEIGHT / 2 - ConstantUtil.BLOCK_WIDTH * 3 + row * ConstantUtil.BLOCK_WIDTH;
	}

	/** Picks up the topmost piece and drags its origin to just inside the cell. */
	static BlockAssembly drag(GameView game, int column, int row) {
		BlockAssembly piece = game.blockAssemblyArray[game.blockAssemblyArray.length - 1];
		touch(game, MotionEvent.ACTION_DOWN, piece.blocks[0].CX, piece.blocks[0].CY);
		touch(game, MotionEvent.ACTION_MOVE, cellX(column) + 5 + game.dx, cellY(row) + 5 + game.dy);
		return piece;
	}

	/** Lets go of the piece being dragged where it is. */
	static void release(GameView game) {
		touch(game, MotionEvent.ACTION_UP, game.moveBlockAssembly.X1 + game.dx, game.moveBlockAssembly.Y1 + game.dy);
	}

	/** The board cell at the column and row, in whichever list holds it. */
	static BlockBack cell(GameView game, int column, int row) {
		List<BlockBack> cells = new ArrayList<>(game.staticBlockBackArrayList);
		cells.addAll(game.dynamicBlockBackArrayList);
		cells.addAll(game.usedBlockBackArrayList);
		for (BlockBack cell : cells) {
			if (cell.arrayX == column && cell.arrayY == row) {
				return cell;
			}
		}
		throw new AssertionError("no cell " + column + "," + row);
	}

	/** Turns the piece with the rotate button shown above it. */
	static void rotate(GameView game, BlockAssembly piece, int times) {
		tap(game, piece.blocks[0].CX, piece.blocks[0].CY);
		for (int i = 0; i < times; i++) {
			tap(game, piece.X1 + 2, piece.Y1 - 2);
		}
	}

	/** Fills the current stage with its pieces, as the search below places them. */
	static void fill(GameView game) {
		int[][] placement = solve(ConstantUtil.GAME_STAGE[ConstantUtil.GAME_STAGE_NOW],
				ConstantUtil.GAME_TOOL[ConstantUtil.GAME_STAGE_NOW]);
		for (int i = 0; i < placement.length; i++) {
			BlockAssembly piece = game.blockAssemblyArray[game.blockAssemblyArray.length - 1];
			int[] place = placement[piece.ID];
			rotate(game, piece, place[0]);
			drag(game, place[1], place[2]);
			release(game);
		}
	}

	/**
	 * Places every piece on the board's free cells in one of its rotations: {rotation, column, row}
	 * of each piece's origin, or null when the pieces don't tile the free cells.
	 */
	static int[][] solve(int[] board, int[] tool) {
		int[][] placement = new int[tool.length][];
		return search(board.clone(), tool, placement) ? placement : null;
	}

	private static boolean search(int[] cells, int[] tool, int[][] placement) {
		int free = 0;
		while (free < cells.length && cells[free] != 0) {
			free++;
		}
		if (free == cells.length) {
			for (int[] place : placement) {
				if (place == null) {
					return false;
				}
			}
			return true;
		}
		for (int p = 0; p < tool.length; p++) {
			if (placement[p] != null || repeats(tool, placement, p)) {
				continue;
			}
			for (int r = 0; r < 4; r++) {
				int[][] shape = STYLES[tool[p]][r];
				// The shape's first cell in board order goes on the first free cell.
				int[] anchor = shape[0];
				for (int[] cell : shape) {
					if (cell[0] * 6 + cell[1] < anchor[0] * 6 + anchor[1]) {
						anchor = cell;
					}
				}
				int column = free / 6 - anchor[0];
				int row = free % 6 - anchor[1];
				if (mark(cells, shape, column, row, 0, 2)) {
					placement[p] = new int[] { r, column, row };
					if (search(cells, tool, placement)) {
						return true;
					}
					placement[p] = null;
					mark(cells, shape, column, row, 2, 0);
				}
			}
		}
		return false;
	}

	/** True when an earlier unplaced piece has the same style, which was tried already. */
	private static boolean repeats(int[] tool, int[][] placement, int p) {
		for (int q = 0; q < p; q++) {
			if (placement[q] == null && tool[q] == tool[p]) {
				return true;
			}
		}
		return false;
	}

	private static boolean mark(int[] cells, int[][] shape, int column, int row, int from, int to) {
		for (int[] cell : shape) {
			int x = column + cell[0];
			int y = row + cell[1];
			if (x < 0 || y < 0 || y >= 6 || x * 6 + y >= cells.length || cells[x * 6 + y] != from) {
				return false;
			}
		}
		for (int[] cell : shape) {
			cells[(column + cell[0]) * 6 + row + cell[1]] = to;
		}
		return true;
	}
}
