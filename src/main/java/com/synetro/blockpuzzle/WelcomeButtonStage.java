/*
 * One numbered tile in a two-row grid of 100 stages that scrolls horizontally. The constructor
 * lays out the tile relative to the current stage, then creates its star marker. While dragging,
 * WelcomeView first calls setDXDY on touch down to record where the finger grabbed the tile, then
 * calls setXY on each move. setXY shifts only X, then refreshes visibility and the star's
 * position. initXY restores the unshifted layout. A tap on an open, visible tile saves that stage
 * and posts message 2 to the activity's handler.
 */
package com.synetro.blockpuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;

public class WelcomeButtonStage {

	private WelcomeView welcomeView = null;
	WelcomeButtonStageLitterStar welcomeButtonStageLitterStar;

	/**
	 * A copy of sprite 5 for open stages or sprite 11 for locked ones. WelcomeView recycles and
	 * nulls it when detached.
	 */
	Bitmap bitmap;

	int stageNumber = 0;
	private Paint paint;

	int X1;
	int Y1;
	int X2;
	int Y2;

	/**
	 * The finger's offset from X1/Y1 at touch down. Only dx is used by setXY.
	 */
	private int dx, dy;

	boolean statusBoolean;
	/**
	 * This is true while any column of the tile overlaps the screen. Hidden tiles are neither
	 * drawn nor touchable.
	 */
	boolean visibleBoolean;

	private Paint paintText;
	private Rect rectText;
	private String paintString;

	public WelcomeButtonStage(WelcomeView _welcomeView, int _stageNumber, int _star, boolean _statusBoolean) {

		welcomeView = _welcomeView;

		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);

		stageNumber = _stageNumber;
		statusBoolean = _statusBoolean;

		visibleBoolean = true;

		initBitmap();

		// Stages fill two rows per column: even numbers go on the top row, odd numbers on the
		// bottom, and the column is stageNumber / 2. Shifting by GAME_STAGE_NOW / 2 columns puts
		// the current stage's column at rangeX1. For example, stage 5 with stage 4 current gives
		// column 2 - 2 = 0, so it sits at rangeX1 on the bottom row.
		X1 = welcomeView.rangeX1 + bitmap.getWidth() * (stageNumber / 2) - bitmap.getWidth() * (ConstantUtil.GAME_STAGE_NOW / 2);
		Y1 = welcomeView.rangeY1 + bitmap.getHeight() * (stageNumber % 2);

		X2 = X1 + bitmap.getWidth();
		Y2 = Y1 + bitmap.getHeight();

		dx = dy = 0;

		setVisible();

		// The label is one-based, so stage 0 shows "1".
		paintString = String.valueOf(stageNumber + 1);

		paintText = new Paint();
		paintText.setARGB(255, 50, 50, 50);
		paintText.setAntiAlias(true);
		paintText.setTextSize(ConstantUtil.FONT_SIZE);

		rectText = new Rect();
		// The text is measured once so that Draw can center it without re-measuring every frame.
		paintText.getTextBounds(paintString, 0, paintString.length(), rectText);

		// The star is created last because its setXY reads all four corners of this tile.
		welcomeButtonStageLitterStar = new WelcomeButtonStageLitterStar(this, _star);

	}

	public void initBitmap() {
		if (statusBoolean) {
			bitmap = Bitmap.createBitmap(BitmapManager.getWelcomePublic(5));
		} else {
			bitmap = Bitmap.createBitmap(BitmapManager.getWelcomePublic(11));
		}
	}

	public boolean contain(int _X, int _Y) {
		return _X >= X1 && _X <= X2 && _Y >= Y1 && _Y <= Y2 && visibleBoolean;
	}

	/**
	 * Unlike the constructor, this layout has no GAME_STAGE_NOW shift, so stage 0 returns to
	 * rangeX1.
	 */
	public void initXY() {
		X1 = welcomeView.rangeX1 + bitmap.getWidth() * (stageNumber / 2);
		Y1 = welcomeView.rangeY1 + bitmap.getHeight() * (stageNumber % 2);
		X2 = X1 + bitmap.getWidth();
		Y2 = Y1 + bitmap.getHeight();
		dx = dy = 0;

		setVisible();

		welcomeButtonStageLitterStar.setXY();
	}

	public void setDXDY(int _X, int _Y) {
		dx = _X;
		dy = _Y;
	}

	public void setXY(int _X, int _Y) {

		// This keeps the grabbed point under the finger. For example, a grab 30 px from the left
		// edge with the finger at 200 gives X1 = 170.
		X1 = _X - dx;
		X2 = X1 + bitmap.getWidth();

		setVisible();

		welcomeButtonStageLitterStar.setXY();
	}

	public void setVisible() {
		// Visible when X2 > 0 and X1 < GAME_WIDTH, so even a one-pixel overlap counts.
		if (X2 > 0 & X1 < ConstantUtil.GAME_WIDTH) {
			visibleBoolean = true;
		} else {
			visibleBoolean = false;
		}
	}

	public void TouchProgram() {

		// Locked or off-screen tiles ignore taps. The score is reset and the stage is saved before
		// message 2 is sent.
		if (visibleBoolean & statusBoolean) {

			welcomeView.mainActivity.scoreCountNumber = 0;
			ConstantUtil.GAME_STAGE_NOW = stageNumber;
			welcomeView.mainActivity.gameSaveSharedPreferences();
			Message msg1 = welcomeView.mainActivity.myActivityHandler
					.obtainMessage(2);
			welcomeView.mainActivity.myActivityHandler.sendMessage(msg1);

		}

	}

	public void Draw(Canvas _canvas) {
		if (visibleBoolean) {
			_canvas.drawBitmap(bitmap, X1, Y1, paint);
			if (statusBoolean) {
				// The baseline sits at the bottom of a vertically centered text box. For example,
				// with a 100-tall tile and 20-tall text, the baseline is at Y1 + 60, so the text
				// spans 40 to 60.
				_canvas.drawText(paintString,
						X1 + (bitmap.getWidth() - rectText.width()) / 2,
						Y1 + rectText.height() + (bitmap.getHeight()-rectText.height())/2,
						paintText);
				welcomeButtonStageLitterStar.Draw(_canvas);
			}
		}
	}

}
