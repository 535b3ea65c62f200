/*
 * A piece made of four Blocks, laid out by a style table indexed as [rotation][block][x or y] with
 * four rotations. A touch runs in three steps. touchDownBlockStatus frees the board cells the
 * piece held. touchMoveBlockStatus moves the piece, collects the free cells (GameView's dynamic
 * list) under each block's centre, and marks them 2 if exactly four were found and 3 otherwise.
 * touchUpBlockStatus places the piece when four matched: it snaps the piece to a board cell,
 * rotates GameView's assembly array and moves those cells to the used list. Otherwise it resets
 * their status. Once no free cells remain, it switches the game view to status 3.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class BlockAssembly {

	private GameView gameView;
	private Paint paint;
	int ID;

	int X1, Y1;
	int CX, CY;

	private int styleID;
	private int[][][] styleA;
	private int styleCount;
	Block[] blocks = new Block[4];

	private ArrayList<BlockBack> moveBlockBackArrayList = new ArrayList<BlockBack>();

	public BlockAssembly(GameView _gameView, int _ID, int _styleID) {
		gameView = _gameView;
		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);

		ID = _ID;
		styleID = _styleID;
		styleCount = 0;

		// Spreads the pieces along the bottom by style; e.g. BLOCK_WIDTH 60 and style 3 give
		// 3*60*2/3 = 120, multiplying before the integer division.
		X1 = styleID * ConstantUtil.BLOCK_WIDTH * 2 / 3;
		Y1 = ConstantUtil.GAME_HEIGHT - ConstantUtil.BLOCK_WIDTH;

		// Each case overrides the default Y1, raising the piece 2, 3 or 4 block widths above the
		// game's bottom edge.
		switch (styleID) {
		case 0:
			styleA = ConstantUtil.BLOCKSTYLE_A;
			Y1 = ConstantUtil.GAME_HEIGHT - ConstantUtil.BLOCK_WIDTH * 3;
			break;
		case 1:
			styleA = ConstantUtil.BLOCKSTYLE_B;
			Y1 = ConstantUtil.GAME_HEIGHT - ConstantUtil.BLOCK_WIDTH * 3;
			break;
		case 2:
			styleA = ConstantUtil.BLOCKSTYLE_C;
			Y1 = ConstantUtil.GAME_HEIGHT - ConstantUtil.BLOCK_WIDTH * 2;
			break;
		case 3:
			styleA = ConstantUtil.BLOCKSTYLE_D;
			Y1 = ConstantUtil.GAME_HEIGHT - ConstantUtil.BLOCK_WIDTH * 3;
			break;
		case 4:
			styleA = ConstantUtil.BLOCKSTYLE_E;
			Y1 = ConstantUtil.GAME_HEIGHT - ConstantUtil.BLOCK_WIDTH * 3;
			break;
		case 5:
			styleA = ConstantUtil.BLOCKSTYLE_F;
			Y1 = ConstantUtil.GAME_HEIGHT - ConstantUtil.BLOCK_WIDTH * 4;
			break;
		case 6:
			styleA = ConstantUtil.BLOCKSTYLE_G;
			Y1 = ConstantUtil.GAME_HEIGHT - ConstantUtil.BLOCK_WIDTH * 3;
			break;
		}

		for (int i = 0; i < blocks.length; i++) {
			// Starts in rotation 0, and each block takes the style id as its image id.
			blocks[i] = new Block(this, styleID, styleA[styleCount][i][0], styleA[styleCount][i][1]);
		}

		// The centre is that of the first grid cell at the origin, not of the whole piece;
		// touchUpBlockStatus uses it to pick the cell the origin snaps to.
		CX = X1 + ConstantUtil.BLOCK_WIDTH / 2;
		CY = Y1 + ConstantUtil.BLOCK_WIDTH / 2;
		moveBlockBackArrayList.clear();
	}

	/**
	 * Moves only the origin and centre; the blocks are repositioned separately.
	 */
	public void setXY(int _X, int _Y) {
		X1 = _X;
		Y1 = _Y;
		CX = X1 + ConstantUtil.BLOCK_WIDTH / 2;
		CY = Y1 + ConstantUtil.BLOCK_WIDTH / 2;
	}

	public void TouchProgram() {
		// Cycles the rotation 0→1→2→3→0 and rebuilds the blocks around the unchanged origin.
		styleCount = (styleCount + 1) % 4;
		for (int i = 0; i < blocks.length; i++) {
			blocks[i].setArrayXY(styleA[styleCount][i][0], styleA[styleCount][i][1]);
			blocks[i].setXY(X1, Y1);
		}
	}

	/**
	 * Returns the cells this piece covered to the free list with status 0, so the piece can be
	 * lifted from where it was placed.
	 */
	public void touchDownBlockStatus() {
		for (BlockBack b : moveBlockBackArrayList) {
			b.status = 0;
		}
		gameView.usedBlockBackArrayList.removeAll(moveBlockBackArrayList);
		gameView.dynamicBlockBackArrayList.addAll(moveBlockBackArrayList);
	}

	public void touchMoveBlockStatus(int _X, int _Y) {
		setXY(_X, _Y);
		for (Block m : blocks) {
			m.setXY(_X, _Y);
		}

		for (BlockBack b : moveBlockBackArrayList) {
			b.status = 0;
		}
		moveBlockBackArrayList.removeAll(moveBlockBackArrayList);
		moveBlockBackArrayList.clear();

		// Collects every free cell whose area contains a block's centre; cells in the used or
		// static lists are never collected.
		for (Block m : blocks) {
			for (BlockBack b : gameView.dynamicBlockBackArrayList) {
				if (b.contain(m.CX, m.CY)) {
					moveBlockBackArrayList.add(b);
				}
			}

		}

		// Four matches means every block sits over a free cell; status 2 or 3 picks the cell image
		// BlockBack draws.
		if (moveBlockBackArrayList.size() == 4) {
			for (BlockBack b : moveBlockBackArrayList) {
				b.status = 2;
			}
		} else {
			for (BlockBack b : moveBlockBackArrayList) {
				b.status = 3;
			}
		}
	}

	public void touchUpBlockStatus() {
		if (moveBlockBackArrayList.size() == 4) {

			gameView.playSound(1, 0);

			int XX1 = -1;
			int YY1 = -1;
			// The three lists are searched in turn and each later match overwrites the earlier
			// one, so a static cell wins over a used one, and a used one over a free one.
			for (BlockBack b : gameView.dynamicBlockBackArrayList) {
				if (b.contain(this.CX, this.CY)) {
					XX1 = b.X1;
					YY1 = b.Y1;
					break;
				}
			}
			for (BlockBack b : gameView.usedBlockBackArrayList) {
				if (b.contain(this.CX, this.CY)) {
					XX1 = b.X1;
					YY1 = b.Y1;
					break;
				}
			}
			for (BlockBack b : gameView.staticBlockBackArrayList) {
				if (b.contain(this.CX, this.CY)) {
					XX1 = b.X1;
					YY1 = b.Y1;
					break;
				}
			}
			// The non-short-circuit & evaluates both comparisons, giving the same result as &&
			// here.
			if (XX1 > -1 & YY1 > -1) {
				for (Block m : blocks) {
					m.setXY(XX1, YY1);
				}
				this.setXY(XX1, YY1);

				// 所有物件移動
				if (gameView.blockAssemblyArray.length > 1) {

					// 把最後一個備份
					BlockAssembly lastBlockAssembly = gameView.blockAssemblyArray[gameView.blockAssemblyArray.length - 1];

					// 移動
					for (int i = gameView.blockAssemblyArray.length - 2; i >= 0; i--) {
						gameView.blockAssemblyArray[i + 1] = gameView.blockAssemblyArray[i];
					}

					// 第一個塞最後
					gameView.blockAssemblyArray[0] = lastBlockAssembly;

				}

				// Hides the rotate button once the piece is placed.
				gameView.blockButton.setBlockAssembly(null);

			}

			// The matched cells keep status 2 and move from the free list to the used list.
			gameView.usedBlockBackArrayList.addAll(moveBlockBackArrayList);
			gameView.dynamicBlockBackArrayList.removeAll(moveBlockBackArrayList);
		} else {
			for (BlockBack b : moveBlockBackArrayList) {
				b.status = 0;
			}
			moveBlockBackArrayList.removeAll(moveBlockBackArrayList);
		}

		// An empty free list means the board is full, so the button is hidden and the view goes to
		// status 3.
		if (gameView.dynamicBlockBackArrayList.size() == 0) {
			gameView.blockButton.setBlockAssembly(null);
			gameView.changeGameViewStatus(3);
		}

	}

	public void Draw(Canvas _canvas) {
		for (Block m : blocks) {
			m.Draw(_canvas);
		}
	}
}
