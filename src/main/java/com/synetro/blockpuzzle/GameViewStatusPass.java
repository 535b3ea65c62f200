/*
 * Overlay that dims the whole screen, draws an opaque band across the middle third and draws its
 * buttons on top. Each button gets its array index as its status, which picks its bitmap, position
 * and action.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class GameViewStatusPass
{
	private GameView gameView;
	GameViewStatusPassButton[] gameViewStatusPassButton = new GameViewStatusPassButton[2];
	
	private Paint paintBack;
	private Rect rectBack;
	private Paint paint;
	private Rect rect;
	
	public GameViewStatusPass(GameView _gameView)
	{
		gameView = _gameView;

		paintBack = new Paint();
		paintBack.setARGB(150, 0, 0, 0);
		paintBack.setAntiAlias(true);
		rectBack = new Rect(0, 0, ConstantUtil.SCREEN_WIDTH, ConstantUtil.SCREEN_HEIGHT);

		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		paint.setAntiAlias(true);
		// The band covers SCREEN_HEIGHT/3 to 2/3; for a height of 1280 that is rows 426 to 853.
		rect = new Rect(0, ConstantUtil.SCREEN_HEIGHT/3, ConstantUtil.SCREEN_WIDTH, ConstantUtil.SCREEN_HEIGHT*2/3);
		
		// The array holds two entries, so buttons 0 and 1 are built.
		for(int i=0;i<gameViewStatusPassButton.length;i++)
		{
			gameViewStatusPassButton[i] = new GameViewStatusPassButton(gameView, i);
		}
	}
	
	public void Draw(Canvas _canvas)
	{
		// The dimming rectangle is drawn first, so the band and buttons appear over it.
		_canvas.drawRect(rectBack, paintBack);
		
		_canvas.drawRect(rect, paint);
		
		for (GameViewStatusPassButton gameViewStatusPassButton_:gameViewStatusPassButton)
		{
			gameViewStatusPassButton_.Draw(_canvas);
		}
	}
}
