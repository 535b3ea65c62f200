/*
 * One square cell of a falling piece. It draws a copy of its style's image at the origin of its
 * BlockAssembly plus its grid offset. It keeps its bounds and centre so that BlockAssembly can
 * find which board cell lies beneath it. setArrayXY must be called before setXY, because setXY
 * reads the offset.
 */
package com.synetro.blockpuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Block {

	int bitmapID;
	private int width;
	private int height;
	int X1, Y1, X2, Y2;
	int CX, CY;
	int arrayX, arrayY;
	Bitmap bitmap;
	private Paint paint;

	private BlockAssembly blockAssembly;

	public Block(BlockAssembly _blockAssembly, int _bitmapID, int _X, int _Y) {

		blockAssembly = _blockAssembly;
		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);

		bitmapID = _bitmapID;
		initBitmap();
		setArrayXY(_X, _Y);
		setXY(blockAssembly.X1, blockAssembly.Y1);
	}

	public void initBitmap() {
		// Width and height come from this first image; changeBitmap swaps the image without
		// updating them.
		bitmap = Bitmap.createBitmap(BitmapManager.getBlockBlock(bitmapID));
		height = bitmap.getHeight();
		width = bitmap.getWidth();
	}

	public void changeBitmap() {
		bitmap = Bitmap.createBitmap(BitmapManager.getBlockPublic(2));
	}

	public void setArrayXY(int _arrayX, int _arrayY) {
		arrayX = _arrayX;
		arrayY = _arrayY;
	}

	public void setXY(int _X, int _Y) {
		// Example: origin (100, 200), offset (2, 1), BLOCK_WIDTH 40 give X1 180 and Y1 240; a
		// 40x40 image then gives centre (200, 260).
		X1 = _X + arrayX * ConstantUtil.BLOCK_WIDTH;
		Y1 = _Y + arrayY * ConstantUtil.BLOCK_WIDTH;
		X2 = X1 + width;
		Y2 = Y1 + height;
		CX = X1 + width / 2;
		CY = Y1 + height / 2;
	}

	/**
	 * Edges are inclusive, so a point on X2 or Y2 counts as inside.
	 */
	public boolean contain(int _X, int _Y) {

		if (_X >= X1 && _X <= X2) {
			if (_Y >= Y1 && _Y <= Y2) {
				return true;
			}
		}
		return false;
	}

	public void Draw(Canvas _canvas) {
		_canvas.drawBitmap(bitmap, X1, Y1, paint);
	}
}
