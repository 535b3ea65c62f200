/*
 * Repeatedly locks the surface's canvas, lets the stage select paint into it, posts it, then
 * sleeps span milliseconds. setFlag(false) ends the loop after the current pass, and the flag must
 * be true before start or run returns at once.
 */
package com.synetro.blockpuzzle;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The stage select's render loop, about every 50 ms while flag is set.
 */
public class WelcomeViewThread extends Thread {

	private SurfaceHolder surfaceHolder;
	private WelcomeView welcomeView;

	private volatile boolean flag = false;
	private int span = 50;

	public WelcomeViewThread(WelcomeView _welcomeView, SurfaceHolder _surfaceHolder) {
		surfaceHolder = _surfaceHolder;
		welcomeView = _welcomeView;
	}

	public void setFlag(boolean _flag) {
		flag = _flag;
	}

	@Override
	@SuppressLint("WrongCall")
	public void run() {
		while (flag) {
			Canvas canvas = null;
			try {
				canvas = surfaceHolder.lockCanvas(null);
				synchronized (surfaceHolder) {
					welcomeView.onDraw(canvas);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// lockCanvas gives null when the surface can't be drawn on, and only a locked
				// canvas may be posted.
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}

			try {
				Thread.sleep(span);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
