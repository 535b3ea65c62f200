/*
 * Paints the game backdrop: a black rectangle over the whole game area, then shared image 7
 * centered at the top and image 8 centered against the bottom edge.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class GameViewBackground {
	private int X1;
	private int X2;
	private int Y1;
	private int Y2;
	private Paint paint=new Paint();
	private Rect rect;
	public GameViewBackground(GameView gameView){
		paint.setARGB(255, 0, 0, 0);
		rect = new Rect(0,0,ConstantUtil.GAME_WIDTH,ConstantUtil.GAME_HEIGHT);	/*係指整個遊戲background.draw*/
		setXY();	
	}
	
	/**
	 * Centers each image horizontally, so a width of 720 and an image 600 wide give X 60. Image
	 * 8's top sits its own height above the bottom.
	 */
	public void setXY(){
		X1=(ConstantUtil.GAME_WIDTH-BitmapManager.getGamePublicWidth(7))/2;
		Y1=0;
		X2=(ConstantUtil.GAME_WIDTH-BitmapManager.getGamePublicWidth(8))/2;
		Y2=ConstantUtil.GAME_HEIGHT-BitmapManager.getGamePublicHeight(8);
	}
	
	
	public void Draw(Canvas canvas){
		canvas.drawRect(rect, paint);
		BitmapManager.drawGamePublic(7,canvas,X1,Y1,paint);
		BitmapManager.drawGamePublic(8,canvas,X2,Y2,paint);
	}
}
