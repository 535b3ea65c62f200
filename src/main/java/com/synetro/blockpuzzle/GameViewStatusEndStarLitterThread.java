/*
 * Background loop that feeds the star sparkles every 50 ms. setGameViewStatusEndStar arms it by
 * setting count to 1. The next pass adds 20 sparkles to gameView's list and moves to count 2, and
 * every later pass advances each sparkle in that list. Until it is armed, count stays 0 and the
 * loop only sleeps. setFlag(true) must be called before start(), or run returns at once.
 */
package com.synetro.blockpuzzle;

public class GameViewStatusEndStarLitterThread extends Thread
{
	private GameView gameView;
	private GameViewStatusEndStar gameViewStatusEndStar;
	private volatile boolean flag = false;
	private int span = 50;
	
	private int count=0;
	
	public GameViewStatusEndStarLitterThread(GameView _gameView)
	{
		gameView = _gameView;
	}
	
	public void setFlag(boolean _flag)
	{
		flag = _flag;
	}
	
	public void setGameViewStatusEndStar(GameViewStatusEndStar gameViewStatusEndStar_)
	{
		gameViewStatusEndStar = gameViewStatusEndStar_;
		// Rearming resets count to 1, so each call spawns another batch of 20 on the next pass.
		count = 1;
	}
	
	@Override
	public void run()
	{
		// flag is volatile so that another thread can stop the loop; the loop ends after its
		// current sleep.
		while(flag)
		{
			try
			{
				switch(count)
				{
					case 1:
						//加入ArrayList
						for(int i=0;i<20;i++)
						{
							GameViewStatusEndStarLitter gameViewStatusEndStarLitter = new GameViewStatusEndStarLitter(gameViewStatusEndStar);
							gameView.gameViewStatusEndStarLitterArrayList.add(gameViewStatusEndStarLitter);
						}
						count = 2;
						break;
					case 2:
						for(GameViewStatusEndStarLitter gameViewStatusEndStarLitter:gameView.gameViewStatusEndStarLitterArrayList)
						{
							gameViewStatusEndStarLitter.setXY();
						}
						break;
				}
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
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
