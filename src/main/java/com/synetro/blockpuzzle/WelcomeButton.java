/*
 * Places and draws one of two buttons on the stage-selection screen. The status value picks the
 * sprite index and which screen edge the button sits against, with its top aligned to the top of
 * the stage strip.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;

public class WelcomeButton {

	private WelcomeView welcomeView;
	private Paint paint;
	int X1, Y1, X2, Y2;

	int status = 0;

	public WelcomeButton(WelcomeView _welcomeView, int _status) {
		welcomeView = _welcomeView;
		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		status = _status;

		initBitmap();

	}

	/**
	 * Status 0 sits flush at x 0 and status 1 ends exactly at GAME_WIDTH. Any other status leaves
	 * all four corners at 0. The width and height come from the sprite whose index equals status.
	 */
	private void initBitmap() {
		switch (status) {
		case 0:
			X1 = 0;
			Y1 = welcomeView.rangeY1;
			X2 = X1 + BitmapManager.getWelcomePublicWidth(status);
			Y2 = Y1 + BitmapManager.getWelcomePublicHeight(status);
			break;
		case 1:
			X1 = ConstantUtil.GAME_WIDTH - BitmapManager.getWelcomePublicWidth(status);
			Y1 = welcomeView.rangeY1;
			X2 = X1 + BitmapManager.getWelcomePublicWidth(status);
			Y2 = Y1 + BitmapManager.getWelcomePublicHeight(status);
			break;
		default:
			break;
		}
	}

	/**
	 * The edges are inclusive, so the hit box is one pixel wider and taller than the sprite.
	 */
	public boolean contain(int _X, int _Y) {
		return _X >= X1 && _X <= X2 && _Y >= Y1 && _Y <= Y2;
	}

	public void TouchProgram() {
		switch (status) {
		default:
			break;
		}
	}

	public void Draw(Canvas _canvas) {
		BitmapManager.drawWelcomePublic(status, _canvas, X1, Y1, paint);
	}

}
