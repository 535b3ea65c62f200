package com.synetro.blockpuzzle;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

/**
 * The launcher activity. It sets the screen values, shows the loading view while a loader thread
 * loads the images, then switches screens on the messages the views send: 2 opens the game screen
 * for the current stage, 7 the stage select.
 */
public class MainActivity extends Activity {

	SharedPreferences spref;
	MyLoadProcessView myLoadProcessView;
	int scoreCountNumber = 0;

	Handler myActivityHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				setContentView(new GameView(MainActivity.this));
				break;
			case 7:
				setContentView(new WelcomeView(MainActivity.this, 0));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every image is scaled by SCREEN_RATE, so these are set before the first load.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		ConstantUtil.SCREEN_WIDTH = displayMetrics.widthPixels;
		ConstantUtil.SCREEN_HEIGHT = displayMetrics.heightPixels;
		ConstantUtil.GAME_WIDTH = ConstantUtil.SCREEN_WIDTH;
		ConstantUtil.GAME_HEIGHT = ConstantUtil.SCREEN_HEIGHT;
		ConstantUtil.SCREEN_RATE = ConstantUtil.SCREEN_WIDTH / 480f;
		ConstantUtil.BLOCK_WIDTH = Math.round(48 * ConstantUtil.SCREEN_RATE);
		ConstantUtil.FONT_SIZE = Math.round(28 * ConstantUtil.SCREEN_RATE);
		ConstantUtil.FONT_SIZE_HEIGHT = Math.round(40 * ConstantUtil.SCREEN_RATE);

		spref = getSharedPreferences("blockpuzzle", MODE_PRIVATE);

		BitmapManager.Process_LoadBitmap(this);
		myLoadProcessView = new MyLoadProcessView(this);
		setContentView(myLoadProcessView);

		new Thread() {
			@Override
			public void run() {
				BitmapManager.loadWelcomePublic(MainActivity.this);
				BitmapManager.loadGamePublic(MainActivity.this);
				BitmapManager.loadBlockPublic(MainActivity.this);
				BitmapManager.loadBlockBlock(MainActivity.this);
				BitmapManager.bM_BlockButton_LoadBitmap(MainActivity.this);
				BitmapManager.bM_GameStatusEnd_LoadBitmap(MainActivity.this);
				Message msg = myActivityHandler.obtainMessage(7);
				myActivityHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Saves the stars (one digit per stage), the current stage and the furthest open stage.
	 */
	public void gameSaveSharedPreferences() {
		StringBuilder starString = new StringBuilder();
		for (int star : ConstantUtil.GAME_STAR_ARRAY) {
			starString.append(star);
		}
		spref.edit().putString("KEY_STARSTRING", starString.toString())
				.putInt("KEY_STAGENOW", ConstantUtil.GAME_STAGE_NOW)
				.putInt("KEY_STAGEOPEN", ConstantUtil.GAME_STAGE_OPEN).commit();
	}
}
