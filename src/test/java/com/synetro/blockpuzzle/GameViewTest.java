/*
 * Robolectric tests that play a stage's game screen through real touch events via Play. They cover
 * placing, lifting and rotating pieces, the clock and pause menu, and a stage ending cleared or
 * failed with the progress it saves. Tests that need the running threads create the surface first
 * and destroy it in finally, whatever the outcome.
 */
package com.synetro.blockpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest {

	@Test
	public void aPieceFitsOnlyOnFreeCellsAndSnapsWhenLetGoThere() {
		GameView game = Play.openStage(Play.start(), 0);
		// Stage 1: column 0 is free, column 1 fixed but for its two bottom cells; the bar lies on top.
		BlockAssembly bar = Play.drag(game, 1, 2);
		// Confirms the topmost piece is the style 5 bar, four cells tall, which the cell checks
		// below assume.
		assertEquals(5, ConstantUtil.GAME_TOOL[0][bar.ID]);
		// At column 1, row 2 the bar overlaps fixed cells, and the two free cells under it show
		// status 3. Letting go there places nothing, so all eight free cells return to status 0.
		assertEquals(3, Play.cell(game, 1, 4).status);
		assertEquals(3, Play.cell(game, 1, 5).status);
		Play.release(game);
		for (BlockBack cell : game.dynamicBlockBackArrayList) {
			assertEquals(0, cell.status);
		}
		assertEquals(8, game.dynamicBlockBackArrayList.size());

		Play.drag(game, 0, 1);
		// Over column 0, rows 1 to 4 are all free, so they show status 2. The drop snaps the bar's
		// origin to that cell's corner and moves those four cells to the used list.
		for (int row = 1; row <= 4; row++) {
			assertEquals(2, Play.cell(game, 0, row).status);
		}
		Play.release(game);
		assertEquals(Play.cellX(0), bar.X1);
		assertEquals(Play.cellY(1), bar.Y1);
		assertEquals(4, game.dynamicBlockBackArrayList.size());
		for (int row = 1; row <= 4; row++) {
			assertTrue(game.usedBlockBackArrayList.contains(Play.cell(game, 0, row)));
		}
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.touchsound_dong));

		// Picking it up frees its cells again.
		Play.touch(game, MotionEvent.ACTION_DOWN, bar.blocks[0].CX, bar.blocks[0].CY);
		// Touching down on a placed piece lifts it, so its four cells go back from the used list
		// to the free list.
		assertEquals(8, game.dynamicBlockBackArrayList.size());
		assertTrue(game.usedBlockBackArrayList.isEmpty());
	}

	/** Sent to the background and back, the same view gets a new surface and plays on. */
	@Test
	public void aPieceStillFitsAfterTheSurfaceIsMadeAgain() {
		GameView game = Play.openStage(Play.start(), 0);
		// Create, destroy and create again, as a return from the background does; the drop must
		// still place the piece and play its sound.
		Play.surface(game, true);
		Play.surface(game, false);
		Play.surface(game, true);
		try {
			Play.drag(game, 0, 1);
			Play.release(game);
			assertEquals(4, game.usedBlockBackArrayList.size());
			assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.touchsound_dong));
		} finally {
			Play.surface(game, false);
		}
	}

	@Test
	public void touchingAPieceShowsTheRotateButtonThatTurnsIt() {
		GameView game = Play.openStage(Play.start(), 0);
		BlockAssembly piece = game.blockAssemblyArray[game.blockAssemblyArray.length - 1];
		int[][][] rotations = Play.STYLES[ConstantUtil.GAME_TOOL[0][piece.ID]];
		// Until the piece is touched, the point just above its top-left corner is not on the
		// rotate button.
		assertFalse(game.blockButton.contain(piece.X1 + 2, piece.Y1 - 2));
		Play.rotate(game, piece, 0);
		assertTrue(game.blockButton.contain(piece.X1 + 2, piece.Y1 - 2));
		// One tap on the button turns the piece once from rotation 0, so its cells must match
		// rotation 1 of its style.
		Play.tap(game, piece.X1 + 2, piece.Y1 - 2);
		for (int i = 0; i < 4; i++) {
			assertEquals(rotations[1][i][0], piece.blocks[i].arrayX);
			assertEquals(rotations[1][i][1], piece.blocks[i].arrayY);
		}
	}

	@Test
	public void theClockRunsUntilPausedAndPlayAndMenuLeaveThePause() throws Exception {
		MainActivity activity = Play.start();
		GameView game = Play.openStage(activity, 0);
		Play.surface(game, true);
		int width = BitmapManager.getGamePublicWidth(2);
		try {
			// Setting the count to 60 and waiting for one more tick checks that past the minute
			// the time text turns red.
			Play.waitFor(() -> game.gameViewTime.timeCount >= 2);
			game.gameViewTime.timeCount = 60;
			Play.waitFor(() -> game.gameViewTime.timeCount >= 61);
			assertEquals(Color.RED, game.gameViewTime.paintTextA.getColor());

			GameViewButton stop = game.gameViewButton[0];
			// The stop button gives status 2, the pause. Joining the clock thread shows it really
			// stopped, so the count read next must hold until play resumes.
			Play.tap(game, stop.X1 + 2, stop.Y1 + 2);
			assertEquals(2, game.gameViewStatus);
			game.gameViewTimeThread.join();
			int stopped = game.gameViewTime.timeCount;

			// One width of game image 2 right of centre is the play choice: status returns to 1
			// and the clock counts on.
			Play.tap(game, ConstantUtil.SCREEN_WIDTH / 2 + width, ConstantUtil.SCREEN_HEIGHT / 2);
			assertEquals(1, game.gameViewStatus);
			Play.waitFor(() -> game.gameViewTime.timeCount > stopped);

			// Paused again before the surface goes, so the later tap lands on the pause menu.
			Play.tap(game, stop.X1 + 2, stop.Y1 + 2);
		} finally {
			Play.surface(game, false);
		}
		// One image width left of centre is the menu choice, which returns to the stage select.
		Play.tap(game, ConstantUtil.SCREEN_WIDTH / 2 - width, ConstantUtil.SCREEN_HEIGHT / 2);
		assertTrue(Play.screen(activity) instanceof WelcomeView);
	}

	@Test
	public void fillingTheBoardInAMinuteClearsTheStageAndMenuReturns() throws Exception {
		MainActivity activity = Play.start();
		GameView game = Play.openStage(activity, 0);
		Play.surface(game, true);
		try {
			// The last drop ends the stage as a clear, status 3, and already saves the next stage
			// as open and stage 0's star entry as 1.
			Play.fill(game);
			assertEquals(3, game.gameViewStatus);
			assertTrue(game.gameViewStatusEnd.clearBoolean);
			assertEquals(1, activity.spref.getInt("KEY_STAGEOPEN", 0));
			assertTrue(activity.spref.getString("KEY_STARSTRING", "").startsWith("1"));

			// With all three stars lit and the thread joined, every star shows and both the star
			// and win sounds have played, while sparkles keep building up.
			Play.waitFor(() -> game.gameViewStatusEndStarNumber == 3);
			game.gameViewStatusEndStarThread.join();
			for (GameViewStatusEndStar star : game.gameViewStatusEndStarArrayList) {
				assertTrue(star.showBitmap);
			}
			assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.hammeronce));
			assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.winsound));
			Play.waitFor(() -> game.gameViewStatusEndStarLitterArrayList.size() >= 20);

			// Two taps at the corner hurry the end screen until its status is 3 and its timer at
			// the maximum, before the menu button is tapped.
			Play.tap(game, 0, 0);
			Play.tap(game, 0, 0);
			assertEquals(3, game.gameViewStatusEnd.status);
			assertEquals(game.gameViewStatusEnd.endGameTimeMax, game.gameViewStatusEnd.endGameTime);
		} finally {
			Play.surface(game, false);
		}
		GameViewButton menu = game.gameViewStatusEnd.gameViewButton;
		Play.tap(game, menu.X1 + 2, menu.Y1 + 2);
		WelcomeView welcome = (WelcomeView) Play.screen(activity);
		// Back on the stage select, the button at index 1 is open and index 0's star shows status
		// 1.
		assertTrue(welcome.welcomeButtonStage[1].statusBoolean);
		assertEquals(1, welcome.welcomeButtonStage[0].welcomeButtonStageLitterStar.status);
	}

	@Test
	public void pastAMinuteTheStageFailsAndAnOlderStageOpensNothing() {
		MainActivity activity = Play.start();
		// Index 1 becomes the furthest open stage, and message 7 rebuilds the stage select so it
		// reads that value.
		activity.spref.edit().putInt("KEY_STAGEOPEN", 1).commit();
		activity.myActivityHandler.sendEmptyMessage(7);

		// The furthest stage, played too slowly: nothing opens and no star is earned.
		Play.waitFor(() -> ((WelcomeView) Play.screen(activity)).welcomeButtonStage[1].statusBoolean);
		GameView failed = Play.openStage(activity, 1);
		Play.surface(failed, true);
		try {
			// Starting at 61 puts the finish past the minute: the stage fails, no star thread is
			// made, and neither the open stage nor stage 1's star changes.
			failed.gameViewTime.timeCount = 61;
			Play.fill(failed);
			assertFalse(failed.gameViewStatusEnd.clearBoolean);
			Play.waitFor(() -> failed.gameViewStatusEnd.status >= 2);
			assertNull(failed.gameViewStatusEndStarThread);
			assertEquals(1, ConstantUtil.GAME_STAGE_OPEN);
			assertEquals(0, ConstantUtil.GAME_STAR_ARRAY[1]);
		} finally {
			Play.surface(failed, false);
		}

		// An older stage cleared in time earns its star but opens nothing more.
		activity.myActivityHandler.sendEmptyMessage(7);
		Play.waitFor(() -> Play.screen(activity) instanceof WelcomeView);
		// Stage 0, behind the furthest open stage, cleared in time: its entry becomes 1, stage 1's
		// stays 0 and the open stage stays 1.
		GameView older = Play.openStage(activity, 0);
		Play.surface(older, true);
		try {
			Play.fill(older);
			assertTrue(older.gameViewStatusEnd.clearBoolean);
			assertEquals(1, activity.spref.getInt("KEY_STAGEOPEN", 0));
			assertTrue(activity.spref.getString("KEY_STARSTRING", "").startsWith("10"));
		} finally {
			Play.surface(older, false);
		}
	}
}
