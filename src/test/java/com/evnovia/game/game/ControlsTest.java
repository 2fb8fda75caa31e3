/*
 * Drives the game's controls through GameTest's helpers and checks what the screen, the saved
 * prefs and the sound pool show afterwards. Each test calls start first, taps only shown and
 * enabled views, and moves time forward with idle so that posted tasks run. A SoundPool shadow
 * records the streams that are stopped, and one test draws pay-line views into bitmaps to compare
 * their colours.
 */
package com.evnovia.game.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import unnamed.GameUtils;
import unnamed.Prefs;
import venus.price.lucky.slot.R;

public class ControlsTest extends GameTest {
	/**
	 * In line order, so LINE_VIEWS[n - 1] is the view for line n.
	 */
	private static final int[] LINE_VIEWS = {R.id.winlineView1, R.id.winlineView2, R.id.winlineView3, R.id.winlineView4, R.id.winlineView5};

	/** Records the streams the game stops. */
	@Implements(SoundPool.class)
	public static class StoppedStreams extends ShadowSoundPool {
		/**
		 * Static so it outlives each shadow instance; the sound test clears it before starting.
		 */
		static final List<Integer> stopped = new ArrayList<Integer>();

		/**
		 * Replaces stop with a recorder, so the test can see which stream ids the game stopped.
		 */
		@Implementation
		protected void stop(int streamId) {
			stopped.add(streamId);
		}
	}

	/**
	 * isShown is true only when the view and every ancestor are visible and attached, so a view
	 * inside a hidden parent reads false.
	 */
	private boolean shown(int id) {
		return game.findViewById(id).isShown();
	}
	private String popupText(Dialog popup, int id) {
		return ((TextView) popup.findViewById(id)).getText().toString();
	}
	/** The colour a view draws in, read from its first opaque pixel. */
	private static int drawnColour(View view) {
		// Renders the view at its laid-out size; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// pixel >>> 24 is the alpha byte, and 0xFF means fully opaque, so anti-aliased edge pixels
		// are skipped and the stroke's own colour is read.
		for(int pixel : pixels)
			if(pixel >>> 24 == 0xFF)
				return pixel;
		throw new AssertionError("nothing drawn");
	}

	@Test
	public void theBetPerLineCyclesToTheMaximumAndBackAndIsSaved() {
		start();
		// Moving to two lines first makes betAmount lines times bet: 2 times 2 = 4, then after the
		// bet wraps from 2 back to 1, 2 times 1 = 2.
		tap(R.id.spin_line_button);
		tap(R.id.select_bet);
		assertEquals("2 Chips", buttonText(R.id.select_bet));
		assertEquals("4", text(R.id.betAmount));
		assertEquals(2, Prefs.getInt("selectedBetAmount", -1));
		tap(R.id.select_bet);
		assertEquals("1 Chip", buttonText(R.id.select_bet));
		assertEquals("2", text(R.id.betAmount));
		assertEquals(1, Prefs.getInt("selectedBetAmount", -1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void linesCycleOneToFiveAndAreDrawnEachInItsOwnColour() {
		start();
		// Lines start at 1, so four taps step through 2 to 5; at 1 chip the bet amount equals the
		// line count.
		for(int lines = 2; lines <= 5; lines++)
		{
			tap(R.id.spin_line_button);
			assertEquals(lines + " Lines", buttonText(R.id.spin_line_button));
			assertEquals("" + lines, text(R.id.payLines));
			assertEquals("" + lines, text(R.id.betAmount));
		}
		assertEquals(5, Prefs.getInt("payLine", -1));
		// Runs 100 ms of looper time so that posted layout and drawing work finishes before pixels
		// are read.
		idle(100);
		Set<Integer> colours = new HashSet<Integer>();
		for(int line : new int[]{1, 3, 4, 5})
		{
			assertTrue(shown(LINE_VIEWS[line - 1]));
			colours.add(drawnColour(game.findViewById(LINE_VIEWS[line - 1])));
		}
		// The set merges equal colours, so a size of 4 means the four lines checked all differ.
		assertEquals(4, colours.size());
		tap(R.id.spin_line_button);
		assertEquals("1 Line", buttonText(R.id.spin_line_button));
		assertTrue(shown(R.id.winlineView2));
		assertFalse(shown(R.id.winlineView1));
	}

	@Test
	public void maxBetPlaysFiveLinesAtTheMaximumBet() {
		start();
		tap(R.id.bet_max);
		assertEquals("5 Lines", buttonText(R.id.spin_line_button));
		assertEquals("2 Chips", buttonText(R.id.select_bet));
		assertEquals("10", text(R.id.betAmount));
		// Max bet takes 5 lines times 2 chips = 10 from the starting 1500, leaving 1490, and
		// starts a round, so the buttons stay disabled until it plays out.
		assertEquals(1490, credits());
		assertFalse(buttonsEnabled());
		// The same 10-second window GameTest.spin allows for a round to finish.
		idle(10000);
		assertTrue(buttonsEnabled());
	}

	@Test
	public void theLevelPopupListsTheLevelItsBetsAndTheXpToGo() {
		start();
		tap(R.id.levelInfo);
		Dialog level = popup();
		assertEquals("Current Level: 1", popupText(level, R.id.levelInfo));
		assertEquals("Maximum Bet: 2", popupText(level, R.id.maxBetInfo));
		assertEquals("Next Level Maximum Bet: 3", popupText(level, R.id.nextLevelMaxBetInfo));
		assertEquals("XP to next Level: 8", popupText(level, R.id.xpToNextLevel));
		// closePopup clicks popupButtonClose, and that click must dismiss the dialog.
		closePopup();
		assertFalse(level.isShowing());
	}

	@Test
	public void thePayTablePopupShowsThePayTable() {
		start();
		tap(R.id.payTableInfoButton);
		Dialog table = popup();
		// Reads the resource id the background drawable was created from, through its shadow, and
		// compares it with the pay-table image.
		assertEquals(R.drawable.mjhhjwssbq6b823aa33e07f8b686a41fba33f023a0,
				shadowOf(table.findViewById(R.id.popupBg).getBackground()).getCreatedFromResId());
		closePopup();
		assertFalse(table.isShowing());
	}

	@Test
	public void theHourlyCoinsAreGivenAndComeBackAnHourAfterTheClaim() {
		start();
		View freeCoins = game.findViewById(R.id.freeCoinsButton);
		// Brackets the tap, so the saved claim time can be checked to fall between before and now.
		long before = System.currentTimeMillis();
		tap(R.id.freeCoinsButton);
		// From 1500 starting credits, 2000 means the claim added 500.
		assertEquals(2000, credits());
		assertFalse(freeCoins.isShown());
		long claimed = Prefs.getLong(app().getString(R.string.dailyBonus));
		assertTrue(claimed >= before && claimed <= System.currentTimeMillis());
		Dialog bonus = popup();
		closePopup();
		assertFalse(bonus.isShowing());
		assertNull(freeCoins.getAnimation());
		// Passes the one-minute recheck; the claim is under an hour old, so the button stays
		// hidden.
		idle(61000);
		assertFalse(freeCoins.isShown());
		// Backdates the claim by 61 minutes, past the 60-minute interval, so the next check shows
		// the button and starts its pulse.
		Prefs.putLong(app().getString(R.string.dailyBonus), System.currentTimeMillis() - 61 * 60 * 1000);
		idle(60000);
		assertTrue(freeCoins.isShown());
		assertNotNull(freeCoins.getAnimation());
	}

	@Test
	@Config(shadows = StoppedStreams.class)
	public void theSpinSoundPlaysThroughARoundOnlyWhileSoundIsOn() throws Exception {
		// Reflection reaches the private static field, because loadSound only builds a new pool
		// while this field is null.
		Field poolField = GameUtils.class.getDeclaredField("soundPool");
		poolField.setAccessible(true);
		// A new pool, made under this test's shadows.
		poolField.set(null, null);
		StoppedStreams.stopped.clear();
		start();
		ShadowSoundPool pool = Shadow.extract(poolField.get(null));
		tap(R.id.spin_button);
		// A loop value of -1 makes SoundPool repeat the sound until it is stopped.
		assertEquals(-1, pool.getResourcePlaybacks(R.raw.spin).get(0).loop);
		int stream = FlatGameActivity.getSpinId(game);
		assertFalse(StoppedStreams.stopped.contains(stream));
		idle(10000);
		assertTrue(StoppedStreams.stopped.contains(stream));

		tap(R.id.soundOnButton);
		assertTrue(shown(R.id.soundOffButton));
		assertFalse(shown(R.id.soundOnButton));
		// The sound pref stores 0 for off and 1 for on.
		assertEquals(0, saved(R.string.sound_prefs));
		// Drops the first round's playback record, so the next check sees only the muted round.
		pool.clearPlayed();
		spin();
		assertFalse(pool.wasResourcePlayed(R.raw.spin));
		tap(R.id.soundOffButton);
		assertTrue(shown(R.id.soundOnButton));
		assertEquals(1, saved(R.string.sound_prefs));
	}

	@Test
	public void aRestartKeepsCreditsBetLinesLevelXpAndSound() {
		start();
		tap(R.id.select_bet);
		tap(R.id.spin_line_button);
		spin();
		tap(R.id.soundOnButton);
		int credits = credits();
		// Tears the activity down completely; the next start builds a new one that must restore
		// everything from prefs.
		controller.pause().stop().destroy();
		start();
		assertEquals(credits, credits());
		assertEquals("2 Chips", buttonText(R.id.select_bet));
		assertEquals("2 Lines", buttonText(R.id.spin_line_button));
		assertEquals("4", text(R.id.betAmount));
		assertEquals("1", buttonText(R.id.levelStar));
		// The single round played left progress 1, and it survives the restart.
		assertEquals(1, ((ProgressBar) game.findViewById(R.id.userLevelProgressBar)).getProgress());
		assertTrue(shown(R.id.soundOffButton));
		assertFalse(shown(R.id.soundOnButton));
	}
}
