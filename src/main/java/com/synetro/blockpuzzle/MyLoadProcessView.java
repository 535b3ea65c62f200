package com.synetro.blockpuzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The loading screen: process image 0 centred, with a bar under it that grows one step for each
 * addProcess call.
 */
public class MyLoadProcessView extends View {

	// The steps of a start: 43 images in the loader thread, then WelcomeView's 103.
	private static final int PROCESS_MAX = 146;
	private volatile int processCount = 0;
	private Paint paint = new Paint();
	private Paint paintBar = new Paint();

	public MyLoadProcessView(Context context) {
		super(context);
		paint.setARGB(255, 0, 0, 0);
		paintBar.setARGB(255, 255, 200, 0);
	}

	// Called from the loader thread too, so the redraw is posted.
	public void addProcess() {
		processCount++;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(0, 0, ConstantUtil.SCREEN_WIDTH, ConstantUtil.SCREEN_HEIGHT, paint);
		int width = BitmapManager.Process_GetWidth(0);
		int height = BitmapManager.Process_GetHeight(0);
		int X1 = (ConstantUtil.SCREEN_WIDTH - width) / 2;
		int Y1 = (ConstantUtil.SCREEN_HEIGHT - height) / 2;
		BitmapManager.Process_Draw(0, canvas, X1, Y1, paint);
		canvas.drawRect(X1, Y1 + height + height / 4, X1 + width * Math.min(processCount, PROCESS_MAX) / PROCESS_MAX,
				Y1 + height * 3 / 2, paintBar);
	}
}
