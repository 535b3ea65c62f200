/*
 * Timer display: draws bitmap 6 centred horizontally near the top and timeCount centred inside it.
 * GameViewTimeThread writes timeCount, and both Draw and GameViewStatusEnd.setEndGameTimeMax read
 * it.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class GameViewTime
{
	GameView gameView;
	Paint paint;
	Paint paintTextA;
	private int height;
	private int width;
	private int timeX;
	private int timeY;
	int timeCount = 0;

	public GameViewTime(GameView _gameView)
	{
		gameView = _gameView;

		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);

		paintTextA = new Paint();
		paintTextA.setTypeface(Typeface.DEFAULT_BOLD);
		paintTextA.setFakeBoldText(true);
		paintTextA.setAntiAlias(true);
		paintTextA.setStyle(Paint.Style.FILL);
		paintTextA.setARGB(255, 255, 255, 255);
		paintTextA.setTextSize(ConstantUtil.FONT_SIZE);

		height = BitmapManager.getGamePublicHeight(6);
        width = BitmapManager.getGamePublicWidth(6);
        timeX = (ConstantUtil.GAME_WIDTH-BitmapManager.getGamePublicWidth(6))/2;
        // The bitmap's top sits half a font height below the screen edge.
        timeY = ConstantUtil.FONT_SIZE_HEIGHT/2;
	}

	public void Draw(Canvas _canvas)
	{
		BitmapManager.drawGamePublic(6, _canvas, timeX, timeY, paint);
		String timeString = String.valueOf(timeCount);
		Rect rectA = new Rect();
		paintTextA.getTextBounds(timeString, 0, timeString.length(), rectA);
		// drawText takes a baseline, so adding the text height centres the text box: with a bitmap
		// height of 80 and a text height of 30, the baseline lands 55 px below timeY.
		_canvas.drawText(timeString, timeX+(width-rectA.width())/2, timeY+(height-rectA.height())/2+rectA.height(), paintTextA);
	}
}
