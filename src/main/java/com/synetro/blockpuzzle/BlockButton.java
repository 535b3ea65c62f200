/*
 * The rotate button for the selected piece. It is drawn just above the piece's origin and is
 * hidden while no piece is attached. A touch on it sets status 1, which selects the second button
 * image, and rotates the piece.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;

public class BlockButton {

	int X1, Y1;
	int X2, Y2;
	private boolean visibleBoolean;
	private int status = 0;

	private Paint paint = new Paint();

	private BlockAssembly blockAssembly;

	public BlockButton(GameView _gameView) {
		paint.setARGB(255, 0, 0, 0);
		blockAssembly = null;

		visibleBoolean = false;
		setXY();
	}

	public void setBlockAssembly(BlockAssembly _blockAssembly) {
		this.blockAssembly = _blockAssembly;
		// A null piece hides the button and leaves its last coordinates as they were.
		if (blockAssembly == null) {
			visibleBoolean = false;

		} else {
			visibleBoolean = true;
			setXY();
		}
	}

	public void setXY() {
		if (blockAssembly != null) {
			X1 = blockAssembly.X1;
			// Places the button's bottom edge on the piece's top edge by subtracting the image
			// height, e.g. Y1 300 and a 50-pixel image give 250.
			Y1 = blockAssembly.Y1 - BitmapManager.bM_BlockButton_GetHeight(status);
			X2 = X1 + BitmapManager.bM_BlockButton_GetWidth(status);
			Y2 = Y1 + BitmapManager.bM_BlockButton_GetHeight(status);
		}
	}

	public boolean contain(int _X, int _Y) {
		// A hidden button never reports a hit, whatever its stale coordinates.
		if (visibleBoolean) {
			if (_X >= X1 && _X <= X2) {
				if (_Y >= Y1 && _Y <= Y2) {
					return true;
				}
			}
		}
		return false;
	}

	public void touchProgram() {
		if (visibleBoolean) {
			status = 1;
			blockAssembly.TouchProgram();
		}
	}

	/**
	 * The status picks the button image, 0 or 1, and setXY measures that same image.
	 */
	public void changeStatus(int _status) {
		status = _status;
	}

	public void Draw(Canvas _canvas) {
		if (visibleBoolean) {
			BitmapManager.bM_BlockButton_Draw(status, _canvas, X1, Y1, paint);
		}
	}
}
