package com.synetro.blockpuzzle;

/**
 * After a clear, lights the end screen's three stars one after another, each with falling
 * sparkles and sound 3, then plays sound 2 and ends.
 */
public class GameViewStatusEndStarThread extends Thread
{
	private GameView gameView;
	private volatile boolean flag = false;
	private int span = 500;
	
	public GameViewStatusEndStarThread(GameView _gameView)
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
		while(flag && gameView.gameViewStatusEndStarNumber < gameView.gameViewStatusEndStarArrayList.size())
		{
			try
			{
				Thread.sleep(span);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			GameViewStatusEndStar gameViewStatusEndStar = gameView.gameViewStatusEndStarArrayList.get(gameView.gameViewStatusEndStarNumber);
			gameViewStatusEndStar.showBitmap = true;
			gameView.gameViewStatusEndStarLitterThread.setGameViewStatusEndStar(gameViewStatusEndStar);
			gameView.playSound(3, 0);
			gameView.gameViewStatusEndStarNumber++;
		}
		if(flag)
		{
			gameView.playSound(2, 0);
		}
	}
}
