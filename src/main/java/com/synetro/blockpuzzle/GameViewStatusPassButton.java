/*
 * A tappable bitmap button. Its status picks the bitmap (status+1 in the game public set), the
 * rectangle computed in initBitmap and the action in TouchProgram. contain tests a touch point
 * against that rectangle, so a caller checks contain before calling TouchProgram. Draw paints at
 * left and top, so the drawn image and the touch area line up.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;

public class GameViewStatusPassButton
{
	private GameView gameView;
	private Paint paint;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int height;
	private int width;
	private int status;
	
	public GameViewStatusPassButton(GameView _gameView, int _status)
	{
		gameView = _gameView;
		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		status = _status;

		initBitmap();
	}
	
	public void initBitmap()
	{
		// Bitmap indices are offset by one from the status, so status 0 uses bitmap 1.
		height = BitmapManager.getGamePublicHeight(status+1);
		width = BitmapManager.getGamePublicWidth(status+1);
		switch(status)
		{
			case 0:
				// Button 0 ends half a width left of centre and button 1 starts half a width right
				// of it, leaving a one-width gap. With SCREEN_WIDTH 720 and width 100, they span
				// 210..310 and 410..510.
				left = ConstantUtil.SCREEN_WIDTH/2-width-width/2;
				// Each button is centred vertically: top is half the screen height minus half the
				// button height.
				top = ConstantUtil.SCREEN_HEIGHT/2-height/2;
				right = left+width;
				bottom = top+height;
				break;
			case 1:
				left = ConstantUtil.SCREEN_WIDTH/2+width/2;
				top = ConstantUtil.SCREEN_HEIGHT/2-height/2;
				right = left+width;
				bottom = top+height;
				break;
			case 2:
				// For status 2 the left edge is one full width right of centre.
				left = ConstantUtil.SCREEN_WIDTH/2+width;
				top = ConstantUtil.SCREEN_HEIGHT/2-height/2;
				right = left+width;
				bottom = top+height;
				break;
		}
	}

	public boolean contain(int _X, int _Y)
	{
		// All four edges are inclusive, so a touch exactly on the border counts as a hit.
		if(_X < left || _X > right || _Y < top || _Y > bottom)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public void TouchProgram()
	{
		switch(status)
		{
			case 0:
				// Statuses 0 and 2 pass the action to the activity's handler as messages 7 and 2,
				// handled on that handler's thread; status 1 changes the game view status
				// directly.
				Message msg1 = gameView.mainActivity.myActivityHandler.obtainMessage(7);
				gameView.mainActivity.myActivityHandler.sendMessage(msg1);
				break;
			case 1:
				gameView.changeGameViewStatus(1);
				break;
			case 2:
				Message msg2 = gameView.mainActivity.myActivityHandler.obtainMessage(2);
				gameView.mainActivity.myActivityHandler.sendMessage(msg2);
				break;
		}
	}
	
	public void Draw(Canvas _canvas)
	{
		BitmapManager.drawGamePublic(status+1, _canvas, left, top, paint);
	}
}
