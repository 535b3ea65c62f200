/*
 * One of three star slots shown on the end screen. The status passed in picks slot 0, 1 or 2; the
 * slots sit side by side in a row centred across GAME_WIDTH, at the Y1 of
 * gameView.gameViewStatusEnd. Draw always paints bitmap 0 and paints bitmap 1 over it once
 * showBitmap is set.
 */
package com.synetro.blockpuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GameViewStatusEndStar
{
	private GameView gameView;
	private Paint paint;
	int X1;
	int Y1;
	int height;
	int width;
	Bitmap bitmaps[] = new Bitmap[2];
	boolean showBitmap = false; 
	int status=0;

	public GameViewStatusEndStar(GameView _gameView, int _status)
	{
		gameView = _gameView;
		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		paint.setAntiAlias(true);
		status = _status;
		
		// Reads gameView.gameViewStatusEnd.Y1, so the end screen must exist before any star is
		// built.
		initBitmap();
	}
	
	public void initBitmap()
	{
		bitmaps[0] = Bitmap.createBitmap(BitmapManager.bM_GameStatusEnd_Get(0));
		bitmaps[1] = Bitmap.createBitmap(BitmapManager.bM_GameStatusEnd_Get(1));
		height = bitmaps[0].getHeight();
		width = bitmaps[0].getWidth();
		switch(status)
		{
			case 0:
				// With GAME_WIDTH 720 and a star width of 100, the row starts at 210, giving slots
				// at 210, 310 and 410.
				X1 = (ConstantUtil.GAME_WIDTH-(width*3))/2;
				Y1 = gameView.gameViewStatusEnd.Y1;
				break;
			case 1:
				X1 = ((ConstantUtil.GAME_WIDTH-(width*3))/2)+width;
				Y1 = gameView.gameViewStatusEnd.Y1;
				break;
			case 2:
				X1 = ((ConstantUtil.GAME_WIDTH-(width*3))/2)+width*2;
				Y1 = gameView.gameViewStatusEnd.Y1;
				break;
		}
	}
	
	public void Draw(Canvas _canvas)
	{
		_canvas.drawBitmap(bitmaps[0], X1, Y1, paint);
		if(showBitmap)
		{
			_canvas.drawBitmap(bitmaps[1], X1, Y1, paint);
		}
	}
}
