/*
 * A falling sparkle spawned around a star. The constructor picks a random bitmap from indices 3 to
 * 6, a random spot near the star and a random fall step. Each setXY call is one animation tick: it
 * moves the sparkle down by that step and fades it by one alpha level.
 */
package com.synetro.blockpuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class GameViewStatusEndStarLitter
{
	int alphaInt;
	Bitmap bitmap;
	private Paint paint;
	private GameViewStatusEndStar gameViewStatusEndStar;
	private int litterX;
	private int litterY;
	private int Y_Range = 1;
	private Random randomA=new Random();
	
	public GameViewStatusEndStarLitter(GameViewStatusEndStar _gameViewStatusEndStar)
	{
		gameViewStatusEndStar = _gameViewStatusEndStar;
		alphaInt = 255;
		
		paint = new Paint();
        paint.setAntiAlias(true);
        
        //顯示星星飄雪圖
        bitmap = Bitmap.createBitmap(BitmapManager.bM_GameStatusEnd_Get(randomA.nextInt(4)+3));
        
        //顯示星星飄雪座標
        int randomInt;
        randomInt = randomA.nextInt(60);
        // randomInt runs from 0 to 59, so the offset runs from minus one width up to 59/20 − 1
        // widths; with X1 300 and width 100, litterX falls between 200 and 495.
        litterX = gameViewStatusEndStar.X1 - gameViewStatusEndStar.width + gameViewStatusEndStar.width*randomInt/20;
        randomInt = randomA.nextInt(60);
        litterY = gameViewStatusEndStar.Y1 - gameViewStatusEndStar.height + gameViewStatusEndStar.height*randomInt/20;
        
        //顯示星星飄雪震動範圍
        randomInt = randomA.nextInt(3);
        // The fall step is a half, a quarter or an eighth of FONT_SIZE_HEIGHT, so sparkles drop at
        // three different speeds.
        if(randomInt == 0)
        {
        	Y_Range = ConstantUtil.FONT_SIZE_HEIGHT/2;
        }
        else if(randomInt == 1)
        {
        	Y_Range = ConstantUtil.FONT_SIZE_HEIGHT/4;
        }
        else if(randomInt == 2)
        {
        	Y_Range = ConstantUtil.FONT_SIZE_HEIGHT/8;
        }
    	// The first tick is applied at once, so a new sparkle starts one step below its spawn
    	// point with alpha 254.
    	setXY();
	}
	
	public void setXY()
	{
		litterY = litterY + Y_Range;
		// The paint alpha fades the bitmap by one level per tick and stops at 0; at the litter
		// thread's 50 ms pace that takes 255 ticks, about 12.75 s.
		if(alphaInt > 0)
		{
			alphaInt--;
			paint.setARGB(alphaInt, 0, 0, 0);
		}
	}
	
	public void Draw(Canvas _canvas)
	{
		_canvas.drawBitmap(bitmap, litterX, litterY, paint);
	}
}
