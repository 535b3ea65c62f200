/*
 * Draws the end-of-stage overlay and steps it through a small status machine. The constructor
 * stacks its parts from screen constants and bitmap sizes: the title band starts at Y1, the banner
 * stops at Y2, the time text sits at Y3 and the button at Y4, each gap being GAME_HEIGHT/40.
 * setEndGameTimeMax reads the timer, decides clearBoolean and saves progress, and it must run
 * before changeStatus(1) reads that flag. GameViewThread then advances status and endGameTime,
 * while Draw renders whatever the current status allows.
 */
package com.synetro.blockpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class GameViewStatusEnd
{
	GameView gameView;
	
	private Paint paintA;
	private Rect rectA;
	private Paint paintB;
	private Rect rectB;
	
	int X1;
	int Y1;
	
	int X2;
	int Y2;
	GameViewStatusEndTitleImage gameViewStatusEndTitleImage;
	
	int X3;
	int Y3;
	private Paint paintTextA;
	private Rect rectZ;
	private String stringTextA = "TIME SPENT ";
	int endGameTimeMax = 0;
	int endGameTime = 0;
	
	private Paint paintC;
	private RectF rectC;
	
	int X4;
	int Y4;
	GameViewButton gameViewButton;
	
	boolean clearBoolean = true; //true 成功, false 失敗
	int status=0; //0: 初始狀態, 1: 顯示星星等待按鈕, 2: 計分, 3: 計分完成等待按鈕
	
	public GameViewStatusEnd(GameView _gameView)
	{
		gameView = _gameView;
		
		paintA = new Paint();
		paintA.setARGB(150, 0, 0, 0);
		paintA.setAntiAlias(true);
		rectA = new Rect(0, 0, ConstantUtil.SCREEN_WIDTH, ConstantUtil.SCREEN_HEIGHT);
		
		paintB = new Paint();
		paintB.setARGB(255, 0, 0, 0);
		paintB.setAntiAlias(true);
		rectB = new Rect(0, ConstantUtil.SCREEN_HEIGHT/3, ConstantUtil.SCREEN_WIDTH, ConstantUtil.SCREEN_HEIGHT*2/3);
		
		paintTextA = new Paint();
		paintTextA.setARGB(255, 255, 255, 255);
		paintTextA.setAntiAlias(true);
		paintTextA.setTextSize(ConstantUtil.FONT_SIZE*2/3);
		rectZ = new Rect();
		// Measures "TIME SPENT " only to get a text height for spacing Y4 below Y3; Draw replaces
		// rectZ with fresh bounds each frame.
		paintTextA.getTextBounds(stringTextA, 0, stringTextA.length(), rectZ);
		
		X1 = (ConstantUtil.GAME_WIDTH-BitmapManager.bM_GameStatusEnd_GetWidth(0))/2;
		Y1 = (ConstantUtil.GAME_HEIGHT/4);
		X2 = (ConstantUtil.GAME_WIDTH-BitmapManager.bM_GameStatusEnd_GetWidth(7))/2;
		// Y2 is where the sliding title image stops, one gap below the bitmap 0 band that starts
		// at Y1.
		Y2 = Y1+BitmapManager.bM_GameStatusEnd_GetHeight(0)+ConstantUtil.GAME_HEIGHT/40;
		
		X3 = ConstantUtil.SCREEN_WIDTH/6;
		Y3 = Y2+BitmapManager.bM_GameStatusEnd_GetHeight(7)+ConstantUtil.GAME_HEIGHT/40;
		
		X4 = (ConstantUtil.GAME_WIDTH-BitmapManager.getGamePublicWidth(1))/2;
		Y4 = Y3+rectZ.height()+ConstantUtil.GAME_HEIGHT/40;
		
		// setSectionC reads X3 and Y3, so it has to run after they are set.
		setSectionC();
		
		//動畫frame
		gameViewStatusEndTitleImage = new GameViewStatusEndTitleImage(this);
		
		//結束按鈕frame
		gameViewButton = new GameViewButton(gameView, 1);
		gameViewButton.X1 = X4;
		gameViewButton.Y1 = Y4;
		gameViewButton.X2 = gameViewButton.X1+BitmapManager.getGamePublicWidth(1);
		gameViewButton.Y2 = gameViewButton.Y1+BitmapManager.getGamePublicHeight(1);
	}
	
	public void setEndGameTimeMax()
	{
		//使用時間
		endGameTimeMax = gameView.gameViewTime.timeCount;
		//計算是否過關
		if(endGameTimeMax <= 60)
		{
			clearBoolean = true;
			//星星
			if(ConstantUtil.GAME_STAGE_NOW == ConstantUtil.GAME_STAGE_OPEN)
			{
				ConstantUtil.GAME_STAGE_OPEN++;
			}
			ConstantUtil.GAME_STAR_ARRAY[ConstantUtil.GAME_STAGE_NOW] = 1;
		}
		else
		{
			clearBoolean = false;
		}
		// Progress is saved on both outcomes, after the star array and open stage have been
		// updated.
		gameView.mainActivity.gameSaveSharedPreferences();
		
		if(clearBoolean == false)
		{
			gameViewStatusEndTitleImage.changeBitmapID();
			paintB.setARGB(255, 50, 20, 20);
		}
	}
	
	public void setSectionC()
	{
		paintC = new Paint();
		paintC.setARGB(150, 255, 255, 255);
		paintC.setAntiAlias(true);
		
		rectC = new RectF();
		rectC.left = X3;
		rectC.right = ConstantUtil.SCREEN_WIDTH*5/6;
		rectC.top = Y3;
		rectC.bottom = rectC.top+ConstantUtil.FONT_SIZE_HEIGHT+ConstantUtil.FONT_SIZE_HEIGHT/2;
	}
	
	public void changeStatus(int _status)
	{
		status = _status;
		switch(status)
		{
			case 0:
				break;
			case 1: //顯示星星等待按鈕, 若破關則顯示星星
				if(clearBoolean)
				{
					// Failure skips the star animation and goes straight to counting.
					gameView.StartGameViewStatusEndStarThread(true);
				}
				else
				{
					//直接進入2
					gameView.gameViewStatusEnd.changeStatus(2);
				}
				break;
			case 2:
				break;
			case 3:
				// Snaps the shown time to the final value, so the text in status 3 matches the
				// measured time.
				endGameTime = endGameTimeMax;
				break;
		}
	}
	
	public void Draw(Canvas _canvas)
	{
		//黑色底圖
		_canvas.drawRect(rectA, paintA);

		_canvas.drawRect(rectB, paintB);
		
		//動畫
		gameViewStatusEndTitleImage.Draw(_canvas);
		
		switch(status)
		{
			case 0:
				break;
			case 1:
				break;
			case 2:
			case 3:
				// Bounds are measured again each frame because the number of digits changes while
				// counting; the text is centred horizontally, with its baseline one text height
				// below Y3.
				rectZ = new Rect();
				String timeSpentString = stringTextA+String.valueOf(endGameTime)+" ";
				paintTextA.getTextBounds(timeSpentString, 0, timeSpentString.length(), rectZ);
				_canvas.drawText(timeSpentString, ConstantUtil.SCREEN_WIDTH/2-rectZ.width()/2, Y3+rectZ.height(), paintTextA);

				if(status == 3)
				{
					//按鈕回覆
					gameViewButton.Draw(_canvas);
				}
				break;
		}
	}
}
