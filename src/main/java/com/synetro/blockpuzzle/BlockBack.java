/*
 * One board cell: it draws one of four copied images chosen by its status, 0 to 3, at a position
 * fixed by its grid index. It also tests whether a point lies in its bounds.
 */
package com.synetro.blockpuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BlockBack {

	int ID;
	int status;
	Bitmap[] bitmapsA = new Bitmap[4];
	int X1, Y1, X2, Y2;
	private Paint paint = new Paint();
	int arrayX, arrayY;

	public BlockBack(GameView _gameView, int _ID, int _status, int _i, int _j) {
		paint.setARGB(255, 0, 0, 0);

		ID = _ID;
		arrayX = _i;
		arrayY = _j;
		status = _status;
		initBitmap();
	}

	public void initBitmap() {
		bitmapsA[0] = Bitmap.createBitmap(BitmapManager.getBlockPublic(0));
		bitmapsA[1] = Bitmap.createBitmap(BitmapManager.getBlockPublic(1));
		bitmapsA[2] = Bitmap.createBitmap(BitmapManager.getBlockPublic(2));
		bitmapsA[3] = Bitmap.createBitmap(BitmapManager.getBlockPublic(3));
		// Example: BLOCK_WIDTH 40, SCREEN_HEIGHT 800 and grid (2, 1) give X1 = 20 + 80 = 100 and
		// Y1 = 400 - 120 + 40 = 320.
		X1 = ConstantUtil.BLOCK_WIDTH / 2 + arrayX * ConstantUtil.BLOCK_WIDTH;
		Y1 = ConstantUtil.SCREEN_HEIGHT / 2 - ConstantUtil.BLOCK_WIDTH * 3 + arrayY * ConstantUtil.BLOCK_WIDTH;

		X2 = X1 + bitmapsA[0].getWidth();
		Y2 = Y1 + bitmapsA[0].getHeight();
	}

	public boolean contain(int _X, int _Y) {
		if (_X >= X1 && _X <= X2) {
			if (_Y >= Y1 && _Y <= Y2) {
				return true;
			}
		}
		return false;
	}

	public void Draw(Canvas _canvas) {
		// status is used directly as an index into the four images, so it must stay between 0 and
		// 3.
		_canvas.drawBitmap(bitmapsA[status], X1, Y1, paint);
	}
}
