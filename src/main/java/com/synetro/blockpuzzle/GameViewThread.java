/*
 * Render loop that runs about every 50 ms while flag is true. Each pass locks the canvas, updates
 * the end screen when gameViewStatus is 3, then draws the whole view with onDraw and posts the
 * canvas. Other statuses only draw. In end status 0 the banner slides until it reaches Y2 and
 * moves to 1; in status 2 endGameTime rises by one per frame until it equals endGameTimeMax, then
 * the status moves to 3.
 */
package com.synetro.blockpuzzle;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameViewThread extends Thread
{
	private SurfaceHolder surfaceHolder;
	private GameView gameView;
	
	private volatile boolean flag = false;
	private int span = 50;

	public GameViewThread(GameView _gameView, SurfaceHolder _surfaceHolder)
	{
		surfaceHolder = _surfaceHolder;
		gameView=_gameView;
	}
	
	public void setFlag(boolean _flag)
	{
		flag=_flag;
	}
	
	@Override
	@SuppressLint("WrongCall")
	public void run()
	{
		while(flag)
		{
			Canvas canvas = null;
			try
			{
				// lockCanvas can return null while the surface is not ready; the finally block
				// unlocks only a non-null canvas.
				canvas = surfaceHolder.lockCanvas(null);
				//圖片
				synchronized(surfaceHolder)
				{
					switch(gameView.gameViewStatus)
					{
						case 0:
							break;
						case 1:
							break;
						case 2:
							break;
						case 3:
							switch(gameView.gameViewStatusEnd.status)
							{
								case 0:
									gameView.gameViewStatusEnd.gameViewStatusEndTitleImage.setXY();
									// Steps can overshoot, so Y1 is snapped: with steps of 60 from
									// 0 and Y2 at 250, the banner reaches 300 and is reset to 250.
									if(gameView.gameViewStatusEnd.gameViewStatusEndTitleImage.Y1 >= gameView.gameViewStatusEnd.Y2)
									{
										gameView.gameViewStatusEnd.gameViewStatusEndTitleImage.Y1 = gameView.gameViewStatusEnd.Y2;//重設
										gameView.gameViewStatusEnd.changeStatus(1);
									}
									break;
								case 1:
									break;
								case 2:
									// A final time of 45 takes 45 frames, about 2.25 s, and one
									// more frame switches the status to 3.
									if(gameView.gameViewStatusEnd.endGameTime < gameView.gameViewStatusEnd.endGameTimeMax)
									{
										gameView.gameViewStatusEnd.endGameTime = gameView.gameViewStatusEnd.endGameTime + 1;
									}
									else
									{
										gameView.gameViewStatusEnd.changeStatus(3);
									}
									break;
							}
							break;
						case 4:
							break;
						case 5:
							break;
					}
					gameView.onDraw(canvas);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if(canvas != null)
				{
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}

			// sleep time
			try
			{
				Thread.sleep(span);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
