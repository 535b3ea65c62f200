/*
 * Result banner that drops from the top edge into place. It starts with bitmap 7, and
 * changeBitmapID switches it to bitmap 8. GameViewThread calls setXY once per frame while the end
 * screen is in status 0 and clamps Y1 at Y2.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;

public class GameViewStatusEndTitleImage
{
	private GameViewStatusEnd gameViewStatusEnd;
	private Paint paint;
	
	int X1;
	int Y1;
	private int bitmapID;
	
	public GameViewStatusEndTitleImage(GameViewStatusEnd _gameViewStatusEnd)
	{
		gameViewStatusEnd = _gameViewStatusEnd;
		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		paint.setAntiAlias(true);
		bitmapID = 7;
		
		initBitmap();
	}
	
	public void initBitmap()
	{
		// X2 is centred using the width of bitmap 7, so bitmap 8 is drawn at that same x.
		X1 = gameViewStatusEnd.X2;
		Y1 = 0;
	}
	
	public void changeBitmapID() //改變圖片 破關與失敗
	{
		bitmapID = 8;
	}
	
	public void setXY()//動畫往下移動
	{
		// With FONT_SIZE_HEIGHT 40, the banner drops 60 px per 50 ms frame.
		Y1 = Y1 + ConstantUtil.FONT_SIZE_HEIGHT*3/2;
	}
	
	public void Draw(Canvas _canvas)
	{
		BitmapManager.bM_GameStatusEnd_Draw(bitmapID, _canvas, X1, Y1, paint);
	}
}
