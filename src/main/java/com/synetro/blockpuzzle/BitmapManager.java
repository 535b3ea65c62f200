/*
 * Loads PNG images from the app's assets into static bitmap arrays, one array per group of screen
 * elements, and serves them by index for drawing, fetching and measuring. Each image passes
 * through assetsStringToBitmap, which reports one progress step and scales it uniformly by
 * ConstantUtil.SCREEN_RATE. A group's load method must run before its other methods, because each
 * array is only created by its loader. An image's index is its position in that loader's name
 * list.
 */
package com.synetro.blockpuzzle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class BitmapManager {

	/**
	 * Each array stays null until its loader runs; calling it again replaces the array with newly
	 * decoded bitmaps.
	 */
	private static Bitmap[] wel_Bitmap;
	private static Bitmap[] game_Bitmap;

	private static Bitmap[] blockPublic_Bitmap;
	private static Bitmap[] blockBlock_Bitmap;

	private static Bitmap[] star_Bitmaps;

	private static Bitmap[] process_Bitmap;

	private BitmapManager() {
	}

	/**
	 * Opens the named asset, decodes it, and returns a copy scaled by SCREEN_RATE on both axes.
	 * For example, a 100x40 PNG at rate 1.5 comes back as 150x60. Every group loader calls this
	 * once per image.
	 */
	public static Bitmap assetsStringToBitmap(String _bitmapString, MainActivity _mainActivity) {

		// One progress step is counted for each image requested, before decoding, and only when a
		// load view is attached.
		if (_mainActivity.myLoadProcessView != null) {
			_mainActivity.myLoadProcessView.addProcess();
		}

		// **************************************
		// 讀取圖檔
		// **************************************
		InputStream inputStream = null;
		try {
			inputStream = _mainActivity.getAssets().open(_bitmapString);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Decoded as mutable, so that the scaled image below is always a new bitmap, even at rate 1,
		// and the views' Bitmap.createBitmap copies of it are real copies that they may recycle.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// **************************************
		// 計算尺寸和比值
		// **************************************
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();

		// **************************************
		// 調整尺寸
		// **************************************
		float scaleWidth = ConstantUtil.SCREEN_RATE;
		float scaleHeight = ConstantUtil.SCREEN_RATE;
		// Scaling through a Matrix with filtering on resamples smoothly; both axes use the same
		// rate, so aspect ratio is kept.
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);

		return resizeBitmap;
	}

	/**
	 * This group holds a single image, at index 0.
	 */
	public static void Process_LoadBitmap(MainActivity _mainActivity) {
		String[] bitmapString = { "process_01" };
		process_Bitmap = new Bitmap[bitmapString.length];
		for (int i = 0; i < bitmapString.length; i++) {
			process_Bitmap[i] = assetsStringToBitmap(bitmapString[i] + ".png", _mainActivity);
		}
	}

	/**
	 * Draws with (x, y) as the image's top-left corner, as every Draw method here does.
	 */
	public static void Process_Draw(int imgId, Canvas canvas, int x, int y, Paint paint) {
		canvas.drawBitmap(process_Bitmap[imgId], x, y, paint);
	}

	public static int Process_GetWidth(int imgId) {
		return process_Bitmap[imgId].getWidth();
	}

	public static int Process_GetHeight(int imgId) {
		return process_Bitmap[imgId].getHeight();
	}

	public static void loadWelcomePublic(MainActivity _mainActivity) {

		// Ids that callers pass are positions in this list, e.g. "wel_03_01" is index 9 and
		// "wel_12" is 11, so reordering the list changes what every id means.
		String[] wel_BitmapString = { "wel_01", "wel_02", "wel_03", "wel_04", "wel_05", "wel_11",

		"wel_13", "wel_14", "wel_15",

		"wel_03_01", "wel_03_02", "wel_12" };

		wel_Bitmap = new Bitmap[wel_BitmapString.length];

		for (int i = 0; i < wel_BitmapString.length; i++) {
			wel_Bitmap[i] = assetsStringToBitmap(wel_BitmapString[i] + ".png", _mainActivity);
		}
	}

	public static void drawWelcomePublic(int imgId, Canvas canvas, int x, int y, Paint paint) {
		canvas.drawBitmap(wel_Bitmap[imgId], x, y, paint);
	}

	public static Bitmap getWelcomePublic(int imgId) {
		return wel_Bitmap[imgId];
	}

	public static int getWelcomePublicWidth(int imgId) {
		return wel_Bitmap[imgId].getWidth();
	}

	public static int getWelcomePublicHeight(int imgId) {
		return wel_Bitmap[imgId].getHeight();
	}

	public static void loadGamePublic(MainActivity _mainActivity) {

		// Index 0 is "button_stop" and index 8 is "gam_02"; callers depend on this order.
		String[] game_BitmapString = { "button_stop", "button_welcome", "button_play", "button_restart", "button_next", "button_score", "button_time", "gam_01", "gam_02" };

		game_Bitmap = new Bitmap[game_BitmapString.length];

		for (int i = 0; i < game_BitmapString.length; i++) {
			game_Bitmap[i] = assetsStringToBitmap(game_BitmapString[i] + ".png", _mainActivity);
		}
	}

	public static void drawGamePublic(int imgId, Canvas canvas, int x, int y, Paint paint) {
		canvas.drawBitmap(game_Bitmap[imgId], x, y, paint);
	}

	public static Bitmap getGamePublic(int imgId) {
		return game_Bitmap[imgId];
	}

	public static int getGamePublicWidth(int imgId) {
		return game_Bitmap[imgId].getWidth();
	}

	public static int getGamePublicHeight(int imgId) {
		return game_Bitmap[imgId].getHeight();
	}

	/**
	 * Four cell images, indexes 0 to 3; BlockBack copies all four as its per-status images and
	 * Block.changeBitmap takes index 2.
	 */
	public static void loadBlockPublic(MainActivity _mainActivity) {
		// 4

		String[] bitmapString = { "a1_01", "a1_02", "a1_03", "a1_04" };

		blockPublic_Bitmap = new Bitmap[bitmapString.length];

		for (int i = 0; i < bitmapString.length; i++) {
			blockPublic_Bitmap[i] = assetsStringToBitmap(bitmapString[i] + ".png", _mainActivity);
		}
	}

	public static void drawBlockPublic(int imgId, Canvas canvas, int x, int y, Paint paint) {
		canvas.drawBitmap(blockPublic_Bitmap[imgId], x, y, paint);
	}

	public static Bitmap getBlockPublic(int i) {
		return blockPublic_Bitmap[i];
	}

	/**
	 * Seven piece images, indexes 0 to 6; Block uses the assembly's style id as the index, so each
	 * style gets its own image.
	 */
	public static void loadBlockBlock(MainActivity _mainActivity) {
		// 7
		String[] bitmapString = { "b1_01", "b1_02", "b1_03", "b1_04", "b1_05", "b1_06", "b1_07" };
		blockBlock_Bitmap = new Bitmap[bitmapString.length];
		for (int i = 0; i < bitmapString.length; i++) {
			blockBlock_Bitmap[i] = assetsStringToBitmap(bitmapString[i] + ".png", _mainActivity);
		}
	}

	public static void drawBlockBlock(int imgId, Canvas canvas, int x, int y, Paint paint) {
		canvas.drawBitmap(blockBlock_Bitmap[imgId], x, y, paint);
	}

	public static Bitmap getBlockBlock(int i) {
		return blockBlock_Bitmap[i];
	}

	// Start BlockButton ************************
	private static Bitmap[] blockButtonBitmapA;

	/**
	 * Two button images; BlockButton uses its status, 0 or 1, as the index.
	 */
	public static void bM_BlockButton_LoadBitmap(MainActivity _mainActivity) {

		String[] bitmapString = { "c1_02", "c1_03" };

		blockButtonBitmapA = new Bitmap[bitmapString.length];

		for (int i = 0; i < bitmapString.length; i++) {
			blockButtonBitmapA[i] = assetsStringToBitmap(bitmapString[i] + ".png", _mainActivity);
		}
	}

	public static void bM_BlockButton_Draw(int imgId, Canvas canvas, int x, int y, Paint paint) {
		canvas.drawBitmap(blockButtonBitmapA[imgId], x, y, paint);
	}

	public static int bM_BlockButton_GetWidth(int imgId) {
		return blockButtonBitmapA[imgId].getWidth();
	}

	public static int bM_BlockButton_GetHeight(int imgId) {
		return blockButtonBitmapA[imgId].getHeight();
	}

	// End BlockButton ************************

	// Start GameStatusEnd ************************
	private static Bitmap[] gameStatusEnd_Bitmap;

	/**
	 * Nine images; "end_cleared" is index 7 and "end_failed" index 8.
	 */
	public static void bM_GameStatusEnd_LoadBitmap(MainActivity _mainActivity) {

		String[] bitmapString = { "d1_01", "d1_02", "d2_01", "d2_02", "d2_03", "d2_04", "d2_05", "end_cleared", "end_failed" };

		gameStatusEnd_Bitmap = new Bitmap[bitmapString.length];

		for (int i = 0; i < bitmapString.length; i++) {
			gameStatusEnd_Bitmap[i] = assetsStringToBitmap(bitmapString[i] + ".png", _mainActivity);
		}
	}

	public static void bM_GameStatusEnd_Draw(int imgId, Canvas canvas, int x, int y, Paint paint) {
		canvas.drawBitmap(gameStatusEnd_Bitmap[imgId], x, y, paint);
	}

	public static int bM_GameStatusEnd_GetWidth(int imgId) {
		return gameStatusEnd_Bitmap[imgId].getWidth();
	}

	public static int bM_GameStatusEnd_GetHeight(int imgId) {
		return gameStatusEnd_Bitmap[imgId].getHeight();
	}

	public static Bitmap bM_GameStatusEnd_Get(int i) {
		return gameStatusEnd_Bitmap[i];
	}

	// End GameStatusEnd ************************

}
