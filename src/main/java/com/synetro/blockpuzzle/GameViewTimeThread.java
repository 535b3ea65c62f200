/*
 * Raises gameView.gameViewTime.timeCount by one about every second while flag is true;
 * setFlag(true) must come before start().
 */
package com.synetro.blockpuzzle;

class GameViewTimeThread extends Thread
{
	private GameView gameView;
	private volatile boolean flag = false;
	private int span = 1000;

	public GameViewTimeThread(GameView _gameView)
	{
		gameView = _gameView;
	}

	public void setFlag(boolean _flag)
	{
		flag = _flag;
	}

	@Override
	public void run()
	{
		while(flag)
		{
			try
			{
				//時間
				gameView.gameViewTime.timeCount = gameView.gameViewTime.timeCount + 1;
                // At 61, the first second past the 60-second clear limit, the timer text turns
                // red; the == test sets the colour only once.
                if(gameView.gameViewTime.timeCount == 61)
                {
                	gameView.gameViewTime.paintTextA.setARGB(255, 255, 0, 0);
                }
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// sleep time
			try
			{
				Thread.sleep(span);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
