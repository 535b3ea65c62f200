/*
 * Starts the app under Robolectric and checks what a launch gives the stage select. It covers
 * images loaded at block size, progress written by gameSaveSharedPreferences and read back by a
 * fresh start, and, on a 480 px screen where art keeps its size, a stage opening again after
 * leaving one for the menu.
 */
package com.synetro.blockpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/** The start: also the README's start command, which leaves the stage select in target/screen.png. */
	@Test
	public void startLoadsThenShowsTheStageSelect() throws Exception {
		MainActivity activity = Play.start();
		WelcomeView welcome = (WelcomeView) Play.screen(activity);
		assertEquals(100, welcome.welcomeButtonStage.length);
		// Block images are scaled to BLOCK_WIDTH, which is 48 px times the screen rate.
		assertEquals(ConstantUtil.BLOCK_WIDTH, BitmapManager.getBlockPublic(0).getWidth());

		// Draws the stage select once into a screen-sized bitmap and writes it as a PNG; the
		// target directory must exist or the stream fails to open.
		Bitmap bitmap = Bitmap.createBitmap(ConstantUtil.SCREEN_WIDTH, ConstantUtil.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
		welcome.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void progressSavedIsReadBackByTheNextStart() {
		MainActivity activity = Play.start();
		ConstantUtil.GAME_STAR_ARRAY[3] = 1;
		ConstantUtil.GAME_STAGE_NOW = 4;
		ConstantUtil.GAME_STAGE_OPEN = 6;
		// The statics are cleared after saving, so the asserts below can pass only if the next
		// start reads the values back from preferences.
		activity.gameSaveSharedPreferences();
		ConstantUtil.GAME_STAR_ARRAY[3] = 0;
		ConstantUtil.GAME_STAGE_NOW = 0;
		ConstantUtil.GAME_STAGE_OPEN = 0;

		WelcomeView welcome = (WelcomeView) Play.screen(Play.start());
		assertEquals(1, welcome.welcomeButtonStage[3].welcomeButtonStageLitterStar.status);
		assertEquals(0, welcome.welcomeButtonStage[2].welcomeButtonStageLitterStar.status);
		// An open stage of 6 opens the buttons through index 6 and none after it.
		assertTrue(welcome.welcomeButtonStage[6].statusBoolean);
		assertFalse(welcome.welcomeButtonStage[7].statusBoolean);
		// The strip opens on the current stage's column.
		assertEquals(welcome.rangeX1, welcome.welcomeButtonStage[4].X1);
	}

	/** At 480 px wide the art is not scaled; leaving a screen must not spoil the next one's images. */
	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void onAScreen480PixelsWideAStageOpensAgainAfterMenu() {
		MainActivity activity = Play.start();
		// 480 px wide gives SCREEN_RATE 480 / 480 = 1.
		assertEquals(1f, ConstantUtil.SCREEN_RATE, 0f);
		WelcomeView welcome = (WelcomeView) Play.screen(activity);
		Play.surface(welcome, true);
		Play.surface(welcome, false);
		GameView game = Play.openStage(activity, 0);
		Play.surface(game, true);
		GameViewButton stop = game.gameViewButton[0];
		Play.tap(game, stop.X1 + 2, stop.Y1 + 2);
		Play.surface(game, false);
		// Stop, then the pause menu's left choice, returns to the stage select after the game's
		// surface is already gone.
		Play.tap(game, ConstantUtil.SCREEN_WIDTH / 2 - BitmapManager.getGamePublicWidth(2), ConstantUtil.SCREEN_HEIGHT / 2);

		WelcomeView again = (WelcomeView) Play.screen(activity);
		Play.surface(again, true);
		Play.surface(again, false);
		GameView next = Play.openStage(activity, 0);
		// The second game must still build one piece for each of stage 0's tool entries.
		assertEquals(ConstantUtil.GAME_TOOL[0].length, next.blockAssemblyArray.length);
	}
}
