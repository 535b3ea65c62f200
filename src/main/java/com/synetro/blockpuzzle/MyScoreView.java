/*
 * Built once with the game view, it caches the size of game image 5 and the box position, then
 * each Draw call paints the image and centres the score text in it. The score is read from the
 * activity on every call, so nothing here needs updating when it changes.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Score display: bitmap 5 at the top right, mirroring the stop button, with the activity's
 * scoreCountNumber centred on it.
 */
public class MyScoreView
{
	private GameView gameView;
	private Paint paint;
	private Paint paintTextA;
	private int height;
	private int width;
	private int scoreX;
	private int scoreY;

	public MyScoreView(GameView _gameView)
	{
		gameView = _gameView;

		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);

		paintTextA = new Paint();
		paintTextA.setTypeface(Typeface.DEFAULT_BOLD);
		paintTextA.setFakeBoldText(true);
		paintTextA.setAntiAlias(true);
		paintTextA.setARGB(255, 255, 255, 255);
		paintTextA.setTextSize(ConstantUtil.FONT_SIZE);

		height = BitmapManager.getGamePublicHeight(5);
		width = BitmapManager.getGamePublicWidth(5);
		// Right-aligned with a gap of one text-line height. For example, at 480 px wide the rate
		// is 1 and FONT_SIZE_HEIGHT is 40, so a 100 px box starts at 480 - 100 - 40 = 340.
		scoreX = ConstantUtil.GAME_WIDTH-width-ConstantUtil.FONT_SIZE_HEIGHT;
		scoreY = ConstantUtil.FONT_SIZE_HEIGHT/2;
	}

	public void Draw(Canvas _canvas)
	{
		BitmapManager.drawGamePublic(5, _canvas, scoreX, scoreY, paint);
		String scoreString = String.valueOf(gameView.mainActivity.scoreCountNumber);
		Rect rectA = new Rect();
		paintTextA.getTextBounds(scoreString, 0, scoreString.length(), rectA);
		// The baseline is the box top plus half the spare height plus the text height, which puts
		// the measured glyph bounds in the vertical middle.
		_canvas.drawText(scoreString, scoreX+(width-rectA.width())/2, scoreY+(height-rectA.height())/2+rectA.height(), paintTextA);
	}
}
