/*
 * A SurfaceView for the stage-selection screen. The constructor loads star and progress values
 * from shared preferences into ConstantUtil, computes the scroll strip, then builds 100 stage
 * tiles and two buttons. A WelcomeViewThread is created in surfaceCreated and stopped and joined
 * in surfaceDestroyed. onDraw paints the background sprites, then the tiles, then the buttons.
 * Touch down records grab offsets and picks a tile, a move drags every tile, and touch up snaps
 * the row back and treats a short movement as a tap.
 */
package com.synetro.blockpuzzle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

@SuppressLint("WrongCall")
public class WelcomeView extends SurfaceView implements
		SurfaceHolder.Callback, View.OnTouchListener {

	MainActivity mainActivity;

	private SurfaceHolder surfaceHolder;
	WelcomeViewThread welcomeViewThread;

	private Paint paint;
	private Rect rect;
	Bitmap[] bitmaps = new Bitmap[1];

	WelcomeButton[] welcomeButtons = new WelcomeButton[2];

	WelcomeButtonStage[] welcomeButtonStage;// 选择关卡
	/**
	 * The position at touch down, compared at touch up to tell a tap from a drag.
	 */
	private float touchBeginX, touchBeginY;
	/**
	 * A touch counts as a tap only when it moves less than this on both axes.
	 */
	private final float TOUCH_RANGE = 10;
	private WelcomeButtonStage currentWelcomeButtonStage;

	int rangeX1, rangeY1, rangeX2, rangeY2;// STAGE滑动范围

	int welcomeViewStatus = 1;

	int X5 = 0;

	public WelcomeView(Context context, int _b) {
		super(context);

		mainActivity = (MainActivity) context;

		this.setId(8910006);

		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);

		this.setOnTouchListener(this);
		setFocusable(true);
		setFocusableInTouchMode(true);

		String starString = mainActivity.spref.getString("KEY_STARSTRING",
				"00000000000000000000000000000000000000000000000000");// 100个星星数组，闯关获取星星 0是没有 1是有
		if (!(starString.length() >= 100)) {
			for (int i = starString.length(); i < 100; i++) {
				starString += "0";// 如果不足位数，补 "0"
			}
		}
		char starChars[] = starString.toCharArray();
		for (int i = 0; i < starChars.length; i++) {
			// Each character is parsed as a digit and anything above 1 is clamped, so the array
			// holds only 0 or 1. A non-digit character throws NumberFormatException.
			int star = Integer.parseInt(starChars[i] + "");
			if (star > 1) {
				star = 1;
			}
			ConstantUtil.GAME_STAR_ARRAY[i] = star;
		}
		// This must be set before the tiles are built, because each tile's constructor offsets its
		// X by GAME_STAGE_NOW.
		ConstantUtil.GAME_STAGE_NOW = mainActivity.spref.getInt("KEY_STAGENOW",
				0);// 当前现在进行的关卡
		ConstantUtil.GAME_STAGE_OPEN = mainActivity.spref.getInt(
				"KEY_STAGEOPEN", 0);// 当前开通的关卡

		// The strip is inset by sprite 0's width on both sides. It starts at the bottom edge of
		// the centered sprite 8, (GAME_HEIGHT + h8) / 2, and is one sprite-0 height tall.
		rangeX1 = BitmapManager.getWelcomePublicWidth(0);
		rangeY1 = (ConstantUtil.GAME_HEIGHT + BitmapManager
				.getWelcomePublicHeight(8)) / 2;
		rangeX2 = ConstantUtil.GAME_WIDTH
				- BitmapManager.getWelcomePublicWidth(0);
		rangeY2 = rangeY1 + BitmapManager.getWelcomePublicHeight(0);

		paint = new Paint();
		paint.setARGB(255, 0, 0, 0x32);

		rect = new Rect(0, 0, ConstantUtil.GAME_WIDTH, ConstantUtil.GAME_HEIGHT);

		initBitmap();
		initSounds();

		// The range must be set before this, because each stage reads rangeX1/rangeY1. Stages 0
		// through GAME_STAGE_OPEN inclusive are open.
		welcomeButtonStage = new WelcomeButtonStage[100];
		for (int i = 0; i < welcomeButtonStage.length; i++) {
			boolean openBoolean = false;
			if (i <= ConstantUtil.GAME_STAGE_OPEN) {
				openBoolean = true;
			}
			welcomeButtonStage[i] = new WelcomeButtonStage(this, i,
					ConstantUtil.GAME_STAR_ARRAY[i], openBoolean);
			// When a load-progress view exists, it advances once per tile and twice more after the
			// buttons, 102 steps in total.
			if (mainActivity.myLoadProcessView != null) {
				mainActivity.myLoadProcessView.addProcess();
			}
		}

		// The buttons are built after the range is set, because they read rangeY1.
		for (int i = 0; i < welcomeButtons.length; i++) {
			welcomeButtons[i] = new WelcomeButton(this, i);
		}

		Log.e("WelcomeView", "Context context()");
		if (mainActivity.myLoadProcessView != null) {
			mainActivity.myLoadProcessView.addProcess();
		}
		if (mainActivity.myLoadProcessView != null) {
			mainActivity.myLoadProcessView.addProcess();
		}
		Log.e("WelcomeView(Context context, int _b)", "WelcomeView STEP3");

	}

	public void initBitmap() {
		int i = 0;
		bitmaps[i++] = BitmapManager.assetsStringToBitmap("wel_11.png", mainActivity);
	}

	public void initSounds() {

	}

	public boolean containWelcomeButtonStage(int _X, int _Y) {
		return _X >= rangeX1 && _X <= rangeX2 && _Y >= rangeY1 && _Y <= rangeY2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawRect(rect, paint);

		// Sprite 8 is centered, 7 sits at top center, 6 at bottom center, and 4 is centered
		// horizontally, half its height down.
		BitmapManager.drawWelcomePublic(8, canvas,
				(ConstantUtil.GAME_WIDTH - BitmapManager
						.getWelcomePublicWidth(8)) / 2,
				(ConstantUtil.GAME_HEIGHT - BitmapManager
						.getWelcomePublicHeight(8)) / 2, paint);
		BitmapManager.drawWelcomePublic(7, canvas,
				(ConstantUtil.GAME_WIDTH - BitmapManager
						.getWelcomePublicWidth(7)) / 2, 0, paint);
		BitmapManager.drawWelcomePublic(6, canvas,
				(ConstantUtil.GAME_WIDTH - BitmapManager
						.getWelcomePublicWidth(6)) / 2,
				ConstantUtil.GAME_HEIGHT
						- BitmapManager.getWelcomePublicHeight(6), paint);
		BitmapManager.drawWelcomePublic(4, canvas,
				(ConstantUtil.GAME_WIDTH - BitmapManager
						.getWelcomePublicWidth(4)) / 2,
				BitmapManager.getWelcomePublicHeight(4) / 2, paint);
		// An exception from one tile stops the remaining tiles from drawing, but the buttons are
		// still drawn.
		try {
			for (WelcomeButtonStage m : welcomeButtonStage) {
				m.Draw(canvas);
			}
		} catch (Exception e) {
		}
		try {
			for (WelcomeButton m : welcomeButtons) {
				m.Draw(canvas);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int X = (int) event.getX();// 返回相对于控件左上角的x坐标
		int Y = (int) event.getY();// 返回相对于控件左上角的y坐标

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (containWelcomeButtonStage(X, Y)) {
				// Every tile records its own grab offset, not just the touched one, so a move
				// keeps their spacing. The last tile containing the point becomes current.
				for (WelcomeButtonStage m : welcomeButtonStage) {
					m.setDXDY(X - m.X1, Y - m.Y1);
					if (m.contain(X, Y)) {
						currentWelcomeButtonStage = m;
						touchBeginX = event.getX();
						touchBeginY = event.getY();
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// snap back when scrolled past the left edge
			if (welcomeButtonStage[0].X1 > rangeX1) {
				for (WelcomeButtonStage m : welcomeButtonStage) {
					m.initXY();
				}
			}

			// A tap fires only when the finger lifts inside the strip after moving under
			// TOUCH_RANGE on both axes. The current tile is cleared after it fires.
			if (containWelcomeButtonStage(X, Y)) {
				float XX = Math.abs(touchBeginX - event.getX());
				float YY = Math.abs(touchBeginY - event.getY());
				Log.e("MotionEvent.ACTION_UP",
						"MotionEvent.ACTION_UP XX >" + String.valueOf(XX));
				if (YY < TOUCH_RANGE & XX < TOUCH_RANGE) {
					if (currentWelcomeButtonStage != null) {
						currentWelcomeButtonStage.TouchProgram();
						currentWelcomeButtonStage = null;
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (containWelcomeButtonStage(X, Y)) {
				// Each tile sets X1 to the finger's X minus its own offset, so the whole row moves
				// with the finger. Moves outside the strip are ignored.
				for (WelcomeButtonStage m : welcomeButtonStage) {
					m.setXY((int) event.getX(), (int) event.getY());
				}
			}
			break;

		}

		return true;
	}

	/**
	 * The true branch needs welcomeViewThread to already exist, which surfaceCreated ensures. The
	 * false branch only clears the flag; the join happens in surfaceDestroyed.
	 */
	public void StartWelcomeViewThread(boolean _start) {
		if (_start) {
			Log.e("WelcomeView", "StartWelcomeViewThread true");
			welcomeViewThread.setFlag(true);
			welcomeViewThread.start();
		} else {
			if (welcomeViewThread != null) {
				Log.e("WelcomeView", "StartWelcomeViewThread false");
				welcomeViewThread.setFlag(false);
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.e("WelcomeView", "STEP surfaceCreated");
		// A new thread is made on each surface creation, because a Java Thread can be started only
		// once.
		welcomeViewThread = new WelcomeViewThread(this, surfaceHolder);
		StartWelcomeViewThread(true);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.e("WelcomeView", "STEP surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e("WelcomeView", "STEP surfaceDestroyed");
		// The join is retried through interrupts. The surface comes back on the same view after the
		// background, so the bitmaps are recycled only in onDetachedFromWindow.
		boolean retry = true;
		StartWelcomeViewThread(false);
		while (retry) {
			try {
				welcomeViewThread.join();
				retry = false;
			} catch (InterruptedException ex) {
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// SurfaceView destroys the surface, and so joins the drawing thread, before this returns.
		super.onDetachedFromWindow();
		reMoveBitmap();
	}

	/**
	 * The tile and star bitmaps are nulled after recycling, so Draw or initXY must not run
	 * afterward.
	 */
	public void reMoveBitmap() {

		for (Bitmap m : bitmaps) {
			m.recycle();
		}
		for (WelcomeButtonStage m : welcomeButtonStage) {
			m.bitmap.recycle();
			m.bitmap = null;
			m.welcomeButtonStageLitterStar.bitmap.recycle();
			m.welcomeButtonStageLitterStar.bitmap = null;
		}

	}

}
