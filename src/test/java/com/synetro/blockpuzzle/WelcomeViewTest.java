/*
 * Drives the stage select with touches. Dragging slides the whole row of stage buttons and never
 * opens a stage. Letting go with the first button right of rangeX1 slides it back to rangeX1,
 * while a drag left stays put. The strip still moves after its surface is made again, and only
 * open stages start a game.
 */
package com.synetro.blockpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeViewTest {

	@Test
	public void draggingMovesTheStripAndLettingGoPastTheLeftEdgeSnapsItBack() {
		MainActivity activity = Play.start();
		WelcomeView welcome = (WelcomeView) Play.screen(activity);
		WelcomeButtonStage first = welcome.welcomeButtonStage[0];
		WelcomeButtonStage third = welcome.welcomeButtonStage[2];
		// A y inside the strip's band, which starts at rangeY1.
		int y = welcome.rangeY1 + 5;

		// A drag that starts on the open stage 1 moves the strip and opens nothing.
		Play.touch(welcome, MotionEvent.ACTION_DOWN, first.X1 + 5, y);
		Play.touch(welcome, MotionEvent.ACTION_MOVE, first.X1 + 105, y);
		// The buttons move together: the one at index 2 stays one bitmap width right of the first
		// after the 100 px drag.
		assertEquals(welcome.rangeX1 + 100, first.X1);
		assertEquals(welcome.rangeX1 + 100 + first.bitmap.getWidth(), third.X1);
		// Let go with the first button 100 px right of rangeX1, the strip snaps back to start at
		// rangeX1, and the screen is unchanged because a drag opens no stage.
		Play.touch(welcome, MotionEvent.ACTION_UP, welcome.rangeX1 + 105, y);
		assertEquals(welcome.rangeX1, first.X1);
		assertSame(welcome, Play.screen(activity));

		// Dragged to the left, the strip stays where it is let go.
		Play.touch(welcome, MotionEvent.ACTION_DOWN, welcome.rangeX2 - 5, y);
		Play.touch(welcome, MotionEvent.ACTION_MOVE, welcome.rangeX2 - 105, y);
		Play.touch(welcome, MotionEvent.ACTION_UP, welcome.rangeX2 - 105, y);
		// A 100 px drag to the left leaves the first button 100 px left of rangeX1 after letting
		// go.
		assertEquals(welcome.rangeX1 - 100, first.X1);
	}

	/** Sent to the background and back, the same stage select gets a new surface and still scrolls. */
	@Test
	public void theStripStillMovesAfterTheSurfaceIsMadeAgain() {
		WelcomeView welcome = (WelcomeView) Play.screen(Play.start());
		Play.surface(welcome, true);
		Play.surface(welcome, false);
		Play.surface(welcome, true);
		try {
			int x = welcome.welcomeButtonStage[0].X1 + 5;
			Play.touch(welcome, MotionEvent.ACTION_DOWN, x, welcome.rangeY1 + 5);
			Play.touch(welcome, MotionEvent.ACTION_MOVE, x + 100, welcome.rangeY1 + 5);
			// After the second surface is made, a drag still moves the first button the full 100
			// px.
			assertEquals(welcome.rangeX1 + 100, welcome.welcomeButtonStage[0].X1);
		} finally {
			Play.surface(welcome, false);
		}
	}

	@Test
	public void tappingAnOpenStageOpensItsGameAndALockedStageDoesNothing() {
		MainActivity activity = Play.start();
		// Opens indices up to 2 through preferences; message 7 rebuilds the stage select so it
		// reads them.
		activity.spref.edit().putInt("KEY_STAGEOPEN", 2).commit();
		activity.myActivityHandler.sendEmptyMessage(7);
		Play.waitFor(() -> ((WelcomeView) Play.screen(activity)).welcomeButtonStage[2].statusBoolean);

		WelcomeView welcome = (WelcomeView) Play.screen(activity);
		WelcomeButtonStage locked = welcome.welcomeButtonStage[3];
		// A tap on index 3, still locked, leaves the same view on screen.
		Play.tap(welcome, locked.X1 + 5, locked.Y1 + 5);
		assertSame(welcome, Play.screen(activity));

		GameView game = Play.openStage(activity, 2);
		// Opening index 2 makes it the current stage and saves it under KEY_STAGENOW.
		assertEquals(2, ConstantUtil.GAME_STAGE_NOW);
		assertEquals(2, activity.spref.getInt("KEY_STAGENOW", 0));
		assertEquals(ConstantUtil.GAME_TOOL[2].length, game.blockAssemblyArray.length);
		// Each board entry ends in exactly one of the fixed or free cell lists.
		assertEquals(ConstantUtil.GAME_STAGE[2].length,
				game.staticBlockBackArrayList.size() + game.dynamicBlockBackArrayList.size());
	}
}
