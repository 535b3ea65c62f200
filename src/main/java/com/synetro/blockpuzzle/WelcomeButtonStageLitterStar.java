/*
 * A star marker drawn under a stage tile: sprite 9 when status is 0, otherwise sprite 10. Its
 * position is derived from the parent tile's corners, so setXY must run again whenever the parent
 * moves.
 */
package com.synetro.blockpuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class WelcomeButtonStageLitterStar {

	private WelcomeButtonStage welcomeButtonStage;
	Bitmap bitmap;
	private Paint paint;

	private int X1, Y1;
	private int height, width;

	int status = 0;

	public WelcomeButtonStageLitterStar(WelcomeButtonStage _welcomeButtonStage, int _star) {
		welcomeButtonStage = _welcomeButtonStage;
		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		status = _star;
		initBitmap();
		setXY();
	}

	public void initBitmap() {
		if (status == 0) {
			bitmap = Bitmap.createBitmap(BitmapManager.getWelcomePublic(9));
		} else {
			bitmap = Bitmap.createBitmap(BitmapManager.getWelcomePublic(10));
		}
		// Cached so that setXY can reposition the star without touching the bitmap.
		height = bitmap.getHeight();
		width = bitmap.getWidth();
	}

	/**
	 * The star is centered horizontally on the tile. Its top is 1.5 star heights above the tile's
	 * bottom, which leaves half a star height below it. For example, with Y2 = 200 and height 20,
	 * Y1 = 170 and the star ends at 190.
	 */
	public void setXY() {
		X1 = welcomeButtonStage.X1
				+ (welcomeButtonStage.X2 - welcomeButtonStage.X1 - width) / 2;
		Y1 = welcomeButtonStage.Y2 - (height) * 3 / 2;
	}

	public void Draw(Canvas _canvas) {
		_canvas.drawBitmap(bitmap, X1, Y1, paint);
	}

}
