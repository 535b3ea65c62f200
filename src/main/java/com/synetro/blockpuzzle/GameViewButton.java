/*
 * A rectangular on-screen button whose index picks both its image and its action. Index 0 sits
 * near the top-left and switches the game view to the pass screen. Index 1 sits centered near the
 * bottom and sends message 7 to the activity handler.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;

public class GameViewButton{
	private int status = 0;
	private GameView gameView;
	private Paint paint;
	int X1;
	int X2;
	int Y1;
	int Y2;
	
	public GameViewButton(GameView gameView,int status){
		this.gameView=gameView;
		
		paint = new Paint();
		paint.setARGB(255, 0, 0, 0);
		this.status=status;
		initBitmap();
	}
	
		private void initBitmap(){
			switch(status){
			case 0:
				X1=ConstantUtil.FONT_SIZE_HEIGHT;
				Y1=ConstantUtil.FONT_SIZE_HEIGHT/2;
				X2=X1+BitmapManager.getGamePublicWidth(status);
				Y2=Y1+BitmapManager.getGamePublicHeight(status);
				break;	
			case 1:
				X1=ConstantUtil.GAME_WIDTH/2-BitmapManager.getGamePublicWidth(status)/2;
				// The top edge is three image heights above the bottom, which leaves two heights
				// of space below the button.
				Y1=ConstantUtil.GAME_HEIGHT-BitmapManager.getGamePublicHeight(status)*3;
				X2=X1+BitmapManager.getGamePublicWidth(status);
				Y2=Y1+BitmapManager.getGamePublicHeight(status);
				break;	
								}
			
		}
	public boolean contain(int x, int y) {
		// Edges are inclusive. An index other than 0 or 1 leaves all bounds at 0, so only the
		// point (0,0) matches.
		if (x >= X1 && x <= X2 && y >= Y1 && y <= Y2 ){
						return true;
				}else{
					return false;
				}
			}
		public void TouchProgram(){
			switch(status){
			case 0:
				gameView.changeGameViewStatus(2);
				break;
			case 1:
				Message myActivityMessage=gameView.mainActivity.myActivityHandler.obtainMessage(7);
				gameView.mainActivity.myActivityHandler.sendMessage(myActivityMessage);
				break;
			}
		}	
	public void Draw(Canvas canvas){
		BitmapManager.drawGamePublic(status,canvas,X1,Y1,paint);
		
	}
}
