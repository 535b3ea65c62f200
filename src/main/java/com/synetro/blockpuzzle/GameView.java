/*
 * Runs the puzzle screen on a SurfaceView. The constructor builds the board cells and the
 * draggable block assemblies of the current stage from ConstantUtil tables. surfaceCreated starts
 * the drawing thread and switches to status 1, which starts the timer thread. onDraw paints the
 * shared state (cell lists, assembly array, status objects) in layer order, while onTouch changes
 * it: in status 1 it picks the topmost assembly under a finger, drags it with a fixed grab offset
 * and releases it on lift. surfaceDestroyed stops and joins the helper threads, and
 * onDetachedFromWindow then frees bitmaps and sounds.
 */
package com.synetro.blockpuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class GameView extends SurfaceView implements
		SurfaceHolder.Callback,View.OnTouchListener{
	
	/*manage the block*/
	ArrayList<BlockBack> staticBlockBackArrayList =new ArrayList<BlockBack>(); 
	/**
	 * Cells whose stage value is 0; filled in the constructor.
	 */
	ArrayList<BlockBack> dynamicBlockBackArrayList =new ArrayList<BlockBack>(); 
	ArrayList<BlockBack> usedBlockBackArrayList =new ArrayList<BlockBack>();
	ArrayList<GameViewStatusEndStar> gameViewStatusEndStarArrayList =new ArrayList<GameViewStatusEndStar>();
	ArrayList<GameViewStatusEndStarLitter>  gameViewStatusEndStarLitterArrayList =new ArrayList<GameViewStatusEndStarLitter>();
	/**
	 * Holds one button, built with index 0, which GameViewButton maps to opening the pass screen.
	 */
	GameViewButton gameViewButton[]=new GameViewButton[1];
	
	GameViewBackground gameViewBackground;
	 
	GameViewStatusPass gameViewStatusPass;
	GameViewStatusEnd gameViewStatusEnd;
	
	int gameViewStatus=1;/*1= game running, buttons shown
	2= pass screen
	3= game end, show the score data
	*/
	
	int gameViewStatusEndStarNumber=0;
	GameViewStatusEndStarLitterThread gameViewStatusEndStarLitterThread;
	GameViewStatusEndStarThread gameViewStatusEndStarThread;
	GameViewTime gameViewTime;
	GameViewTimeThread gameViewTimeThread;
	
	
	
	BlockButton blockButton;
	
	MyScoreView myScoreView;
	
	BlockAssembly[] blockAssemblyArray;/*the stage every time game start*/
	int dx=0;/*(The touch point to The block, left corner's X)*/
	int dy=0;
	
	BlockAssembly moveBlockAssembly=null;/*the block assembly being dragged*/
	
	SoundPool soundPool;//plays the game sounds
	HashMap<Integer, Integer> soundPoolMap;//sound ids by key 1, 2 and 3
	int streamID;//stream of the last played sound
	
	MainActivity mainActivity;
	
	
	public GameView(Context context) {
		super(context);
		mainActivity = (MainActivity)context;
		getHolder().addCallback(this); 
		setId(8190007);
		setOnTouchListener(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		/*initial the loadProcess*/
		if (mainActivity.myLoadProcessView!=null){
			mainActivity.myLoadProcessView.addProcess();
			}
		
		if (mainActivity.myLoadProcessView!=null){
		mainActivity.myLoadProcessView.addProcess();
		}
		if (mainActivity.myLoadProcessView!=null){
			mainActivity.myLoadProcessView.addProcess();
			}
		
		if (mainActivity.myLoadProcessView!=null){
			mainActivity.myLoadProcessView.addProcess();
			}
		
		if (mainActivity.myLoadProcessView!=null){
			mainActivity.myLoadProcessView.addProcess();
			}
		
		if (mainActivity.myLoadProcessView!=null){
			mainActivity.myLoadProcessView.addProcess();
			}
		
		int i=0;
		
		for (i=0;i<gameViewButton.length;i++){
			gameViewButton[i]= new GameViewButton(this,i);
		}
		initBitmap(mainActivity);
		initSounds();
		
		
		
		
		dynamicBlockBackArrayList.clear();
		staticBlockBackArrayList.clear();
		usedBlockBackArrayList.clear();
	
		// Each stage entry becomes a cell, and its index is passed split as i/6 and i%6, so index
		// 13 gives 2 and 1. Entries equal to 0 go to the dynamic list and every other value goes
		// to the static list.
		for (i=0;i<ConstantUtil.GAME_STAGE[ConstantUtil.GAME_STAGE_NOW].length;i++){
			BlockBack blockBack = new BlockBack(this,i,ConstantUtil.GAME_STAGE[ConstantUtil.GAME_STAGE_NOW][i],i/6,i%6);
			if (ConstantUtil.GAME_STAGE[ConstantUtil.GAME_STAGE_NOW][i]==0){
				dynamicBlockBackArrayList.add(blockBack);
			}else{
				staticBlockBackArrayList.add(blockBack);
			}
		}
		
		// One assembly is made per tool entry of the current stage, and its array index is its id.
		// onTouch later reorders the array, so a position stops matching the id it was built with.
		blockAssemblyArray = new BlockAssembly[ConstantUtil.GAME_TOOL[ConstantUtil.GAME_STAGE_NOW].length];
		for (i=0;i<ConstantUtil.GAME_TOOL[ConstantUtil.GAME_STAGE_NOW].length;i++){
			blockAssemblyArray[i]= new BlockAssembly(this,i,ConstantUtil.GAME_TOOL[ConstantUtil.GAME_STAGE_NOW][i]);
			}
		
		blockButton= new BlockButton(this);
		gameViewBackground= new GameViewBackground(this);
	    gameViewStatusPass= new GameViewStatusPass(this);
		gameViewStatusEnd= new GameViewStatusEnd(this);
		// Three end-screen stars, indexed 0 to 2.
		for (i=0;i<3;i++){
			GameViewStatusEndStar gameViewStatusEndStar= new GameViewStatusEndStar(this,i);
			gameViewStatusEndStarArrayList.add(gameViewStatusEndStar);	
		}
		
		if (mainActivity.myLoadProcessView!=null){
			mainActivity.myLoadProcessView.addProcess();
			}
		
		if (mainActivity.myLoadProcessView!=null){
			mainActivity.myLoadProcessView.addProcess();
			}
	    
	    
	    
		gameViewTime= new GameViewTime(this);
		myScoreView= new MyScoreView(this);
		
		if (mainActivity.myLoadProcessView!=null){
			mainActivity.myLoadProcessView.addProcess();
			}
		
		if (mainActivity.myLoadProcessView!=null){
			mainActivity.myLoadProcessView.addProcess();
			}
		
		
		
		Log.e("GameView","GameView STEP3");
		
		
	}
	public void initBitmap(Context mainActivity){
	
	}
	public void initSounds() { 
	  Log.e("GameView","initSounds()");
	 // With a maximum of one stream, only one of these sounds plays at a time.
	 soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);//建構壇用的音源容器
	 soundPoolMap = new HashMap<Integer, Integer>();//將音源容器「聲音」進行儲存
	 // Keys 1 to 3 are the values callers pass to playSound. load returns the sound id at once,
	 // while the sample finishes loading in the background.
	 soundPoolMap.put( 1, soundPool.load(getContext(), R.raw.touchsound_dong, 1));//建構壇用的音源載入
	 soundPoolMap.put( 2, soundPool.load(getContext(), R.raw.winsound, 1));//建構壇用的音源載入
	 soundPoolMap.put( 3, soundPool.load(getContext(), R.raw.hammeronce, 1));//建構壇用的音源載入
	 
	}
	/**
	 * Plays at the music stream's current level as a fraction of its maximum, so level 6 of 15
	 * gives 0.4 on both channels. The sound argument must be a key loaded in initSounds. Only the
	 * latest stream id is kept, for reMoveBitmap to stop.
	 */
	public void playSound(int sound, int loop) { 
	  Log.e("GameView","playSound()");
	 AudioManager mgr = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);//操作壇用的音量控制
	 float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC); //目前音量
	 float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//最大音量
	 float volume = streamVolumeCurrent / streamVolumeMax;//目前音量 / 最大音量  
	 
	 //loop sets the number of repeats
	 //Plays a sound from the specified soundID with the second item taking the volume to play it at 
	 streamID = soundPool.play(soundPoolMap.get(sound), volume, volume, 1, loop, 1f);//調用播放
	}
	
/**
 * Layers are painted back to front: background, score, timer, static cells, dynamic cells, used
 * cells, assemblies in array order, the block button, then the overlay for the current status.
 * Each list is walked in its own try, so an exception stops only that list's drawing. Array order
 * decides which assembly lies on top, which is why onTouch moves a grabbed one to the end.
 */
@Override
protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);	
		gameViewBackground.Draw(canvas);
		myScoreView.Draw(canvas);
		gameViewTime.Draw(canvas);
		try{
			for(BlockBack blockBack:staticBlockBackArrayList){
				blockBack.Draw(canvas);
			}
		}catch(Exception mye){}
		
		try{
			for(BlockBack blockBack:dynamicBlockBackArrayList){
				blockBack.Draw(canvas); 
			}
		}catch(Exception mye){}
		
		try{
			for (BlockBack blockBack:usedBlockBackArrayList){
				blockBack.Draw(canvas);
			}
			}catch(Exception mye){}
		
		
	
		
		try{
			for (int i=0;i<blockAssemblyArray.length;i++){
				blockAssemblyArray[i].Draw(canvas);
			}
			}catch(Exception mye){}
	
		
		
		blockButton.Draw(canvas);
	 
		// Any status other than 1, 2 or 3 adds no overlay.
		switch(gameViewStatus){
			case 1:
				for (GameViewButton myButton:gameViewButton){
					myButton.Draw(canvas);
				}
				break;
			case 2:
				gameViewStatusPass.Draw(canvas);
				break;
			case 3:
				if (gameViewStatusEnd!=null){
					gameViewStatusEnd.Draw(canvas);
				}
			
				try{
				for (GameViewStatusEndStar gameViewStatusEndStar:gameViewStatusEndStarArrayList){
					gameViewStatusEndStar.Draw(canvas);
				}
				}catch(Exception mye){}
		

				try{
				for (GameViewStatusEndStarLitter gameViewStatusEndStarLitter:gameViewStatusEndStarLitterArrayList){
					gameViewStatusEndStarLitter.Draw(canvas);
				}
				}catch(Exception mye){}
		
				break;
		}
		   	
		
}

/**
 * Stores the new status and drives the timer: 1 starts a fresh timer thread, while 2 and 3 only
 * clear its flag. Status 3 also sets the end screen's time and starts the small-star thread. The
 * big-star thread is not started here.
 */
public void changeGameViewStatus(int status){
	gameViewStatus=status;
	Log.e("changeGameViewStatus",String.valueOf(gameViewStatus));
	switch(gameViewStatus){
	case 1:
		StartGameViewTimeThread(true);
	break;	
	
	case 2:
		StartGameViewTimeThread(false);
		break;
	case 3:
		StartGameViewTimeThread(false);	
		gameViewStatusEnd.setEndGameTimeMax();
		StartGameViewStatusEndStarLitterThread(true);
		break;
	}
	
}
/**
 * Runs the action switch once per pointer, using that pointer's coordinates for hit tests, but
 * move and lift positions come from the first pointer. It always returns true, so the view keeps
 * receiving the rest of the gesture.
 */
@Override
public boolean onTouch(View v, MotionEvent event) {
    int pointerCount = event.getPointerCount();
 
    for (int z = 0; z < pointerCount; z++) {
        int X = (int)event.getX(z);
        int Y = (int)event.getY(z);
        
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	switch(gameViewStatus){
        	case 1:
        		for (GameViewButton myButton:gameViewButton){
        			if (myButton.contain(X, Y)){
        				myButton.TouchProgram();
        				break;
        			}
        		}
        		if (blockButton.contain(X, Y)){
        			blockButton.touchProgram();
        		}else{
        		
        		//blockButton歸零
        		blockButton.setBlockAssembly(null);
        	//check if blockAssembly touched
        		int listID=-1;
	  			// Assemblies are tested from the last index down, so when they overlap, the one
	  			// drawn on top wins. The break inside the block loop leaves only that loop. The
	  			// check on listID below ends the search once a hit is found.
	  			for (int listID2 = blockAssemblyArray.length-1;listID2>=0;listID2--){
		  			for(Block block:blockAssemblyArray[listID2].blocks){
		  				if (block.contain(X, Y)){
		  					listID=listID2;
		  					// The grab offset keeps the touched point fixed on the assembly while
		  					// dragging. Touching x 120 on an assembly whose X1 is 100 gives dx 20,
		  					// and a later move to 200 places X1 at 180.
		  					dx=X-blockAssemblyArray[listID].X1;
		  					dy=Y-blockAssemblyArray[listID].Y1;
		  					moveBlockAssembly=blockAssemblyArray[listID];
		  					blockButton.setBlockAssembly(moveBlockAssembly);
		  					moveBlockAssembly.touchDownBlockStatus();
		  					break;
			  			}/*if (block.contain(X, Y))*/
		  				}/*for(Block block:blockAssembly.blocks)*/
	  				if (listID>=0){
	  					Log.e("觸控監視",String.valueOf(listID));
	  					/*move the touched assembly to the end of the array so it is drawn on top*/
	  					BlockAssembly tempBlockAssembly = blockAssemblyArray[listID];
		  				// Shifts the later assemblies down one place and puts the touched one
		  				// last. With three assemblies, touching index 0 turns A, B, C into B, C,
		  				// A.
		  				for (int i2 = listID;i2<blockAssemblyArray.length-1;i2++){
		  					blockAssemblyArray[i2] = blockAssemblyArray[i2+1];
		  				}
		  					blockAssemblyArray[blockAssemblyArray.length-1]=tempBlockAssembly;
					
	  					break;
	  					}	
	  			}/*for (blockAssembly:blockAssemblyArray)*/
        			}
        		break;

        case 2:
        	for (GameViewStatusPassButton myButton:gameViewStatusPass.gameViewStatusPassButton){
			if (myButton.contain(X, Y)){
				myButton.TouchProgram();
				break;
			}
		}
        	break;
        		
        case 3:
        	// Any touch on the end screen steps its sub-status from 1 to 2 to 3, wherever the
        	// touch lands. Only in sub-status 3 is the button hit-tested.
        	switch(gameViewStatusEnd.status){
        	case 1: gameViewStatusEnd.changeStatus(2);break;
        	case 2: gameViewStatusEnd.changeStatus(3);break;
        	case 3:
        		if (gameViewStatusEnd.gameViewButton.contain(X, Y)){
        			gameViewStatusEnd.gameViewButton.TouchProgram();
        		}
        		break;
        	}/*switch(gameViewStatusEnd.status)*/
        	
        	break;
        	}/*switch(gameViewStatus)*/
        	;break;
        case MotionEvent.ACTION_MOVE:
        	if(moveBlockAssembly!=null){
        		// Moves only while an assembly was grabbed on touch down; setXY then makes the
        		// block button follow it.
        		moveBlockAssembly.touchMoveBlockStatus((int)event.getX()-dx, (int)event.getY()-dy);
        		blockButton.setXY();
        	}break;
        case MotionEvent.ACTION_UP:

        	// Applies the last position before touchUpBlockStatus, then drops the grab so later
        	// moves do nothing. The block button is reset on every lift, whether or not an
        	// assembly was grabbed.
        	if(moveBlockAssembly!=null){
        		moveBlockAssembly.touchMoveBlockStatus((int)event.getX()-dx, (int)event.getY()-dy);
        		moveBlockAssembly.touchUpBlockStatus();
        		moveBlockAssembly = null;
        		}
        	blockButton.changeStatus(0);	
        	Log.e("觸控監視釋放","dx"+String.valueOf(dx)+" dy"+String.valueOf(dy));
        	break;
            }
        }
        return true;
    }
/**
 * true starts the thread object made in surfaceCreated, so that object must exist first. false
 * only clears its flag and leaves joining to the caller.
 */
public void StartGameViewThread(boolean yesno){
	if (yesno){
		gameViewThread.setFlag(true);
		gameViewThread.start();
	}else{
		if (gameViewThread!=null)
		{
			gameViewThread.setFlag(false);
		}
	}
}

/**
 * Each true call replaces the field with a newly started thread. false clears the flag of
 * whichever thread the field holds at that moment.
 */
public void StartGameViewTimeThread(boolean yesno){
	if (yesno){
		gameViewTimeThread = new GameViewTimeThread(this);
		gameViewTimeThread.setFlag(true);
		gameViewTimeThread.start();
	}else{
		if (gameViewTimeThread!=null)
		{
			gameViewTimeThread.setFlag(false);
		}
	}
}

/**
 * Same pattern as the timer thread, for the big end-screen stars.
 */
public void StartGameViewStatusEndStarThread(boolean yesno){
	if (yesno){
		gameViewStatusEndStarThread = new GameViewStatusEndStarThread(this);
		gameViewStatusEndStarThread.setFlag(true);
		gameViewStatusEndStarThread.start();
	}else{
		if (gameViewStatusEndStarThread!=null)
		{
			gameViewStatusEndStarThread.setFlag(false);
		}
	}
}
/**
 * Same pattern as the timer thread, for the small end-screen stars.
 */
public void StartGameViewStatusEndStarLitterThread(boolean yesno){
	if (yesno){
		gameViewStatusEndStarLitterThread = new GameViewStatusEndStarLitterThread(this);
		gameViewStatusEndStarLitterThread.setFlag(true);
		gameViewStatusEndStarLitterThread.start();
	}else{
		if (gameViewStatusEndStarLitterThread!=null)
		{
			gameViewStatusEndStarLitterThread.setFlag(false);
		}
	}
}

GameViewThread gameViewThread;
@Override
public void surfaceCreated(SurfaceHolder holder) {
	Log.e("GameView","STEP surfaceCreated");
	
	// A new drawing thread is made each time the surface is created, since a Java thread that has
	// finished cannot be started again.
	gameViewThread = new GameViewThread(this,getHolder());
	
	StartGameViewThread(true);
	
	// Switching to status 1 also starts the timer thread.
	changeGameViewStatus(1);
}
@Override
public void surfaceChanged(SurfaceHolder holder, int format, int width,
		int height) {
	Log.e("GameView","STEP surfaceChanged");}

@Override
public void surfaceDestroyed(SurfaceHolder holder) {
	Log.e("GameView","STEP surfaceDestroyed");
	// Flags are cleared first, then every thread is joined. The joins are retried after an
	// interrupt. The surface comes back on the same view after the background, so resources are
	// freed only in onDetachedFromWindow.
	boolean isExit = true;
	StartGameViewThread(false);
	StartGameViewTimeThread(false);
	StartGameViewStatusEndStarLitterThread(false);
	StartGameViewStatusEndStarThread(false);
	// A thread that has already finished returns at once when joined again, so restarting the
	// whole join sequence after an interrupt is harmless.
	while(isExit){
		try{
		gameViewThread.join();
		if (gameViewTimeThread!=null){gameViewTimeThread.join();}
		if (gameViewStatusEndStarLitterThread!=null){gameViewStatusEndStarLitterThread.join();}
		if (gameViewStatusEndStarThread!=null){gameViewStatusEndStarThread.join();}
		isExit = false;
	}catch ( InterruptedException e) {
		
	}
	}
}

@Override
protected void onDetachedFromWindow() {
	// SurfaceView destroys the surface, and so joins the threads, before this returns.
	super.onDetachedFromWindow();
	reMoveBitmap();
}
	
	/**
	 * Empties and nulls the cell lists and both star lists, recycling each star and small-star
	 * bitmap first. It then drops the assembly array and stops and releases the sound pool.
	 * Afterwards these fields are null, so this must run only once per GameView.
	 */
	public void reMoveBitmap(){
		staticBlockBackArrayList.removeAll(staticBlockBackArrayList);
		staticBlockBackArrayList.clear();
		staticBlockBackArrayList=null;
		dynamicBlockBackArrayList.removeAll(dynamicBlockBackArrayList);
		dynamicBlockBackArrayList.clear();
		dynamicBlockBackArrayList=null;
		usedBlockBackArrayList.removeAll(usedBlockBackArrayList);
		usedBlockBackArrayList.clear();
		usedBlockBackArrayList=null;
		
		
		
		/*recycle the bitmaps of the end screen stars*/
	
		for (GameViewStatusEndStarLitter gameViewStatusEndStarLitter:gameViewStatusEndStarLitterArrayList){
			gameViewStatusEndStarLitter.bitmap.recycle();
			gameViewStatusEndStarLitter.bitmap=null;
		}
		gameViewStatusEndStarLitterArrayList.removeAll(gameViewStatusEndStarLitterArrayList);
		gameViewStatusEndStarLitterArrayList.clear();
		gameViewStatusEndStarLitterArrayList = null;
		for (GameViewStatusEndStar gameViewStatusEndStar:gameViewStatusEndStarArrayList){
			for (Bitmap bitmap:gameViewStatusEndStar.bitmaps){
				bitmap.recycle();
			}
		}
		gameViewStatusEndStarArrayList.removeAll(gameViewStatusEndStarArrayList);
		gameViewStatusEndStarArrayList.clear();
		gameViewStatusEndStarArrayList =null;
		
		blockAssemblyArray=null;

	
		
		// Stopping the last stream before release ends any sound still playing.
		soundPool.stop(streamID);
		soundPool.release();
		soundPool = null;
		soundPoolMap.clear();
		soundPoolMap = null;
	
	}
	
}
