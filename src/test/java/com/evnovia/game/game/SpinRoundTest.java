/*
 * Plays spin rounds and checks bets, line pay, levels, the bankrupt refill, reel motion, forced
 * stops and the win animation. linePay works out a round's pay from the icons the reels actually
 * show, using LINES for the row each pay line reads on each reel and payout for the value of three
 * alike. This lets the credit checks hold whatever the reels land on. stopReel forces a result by
 * calling the activity's stopReel through reflection. Most tests let 10000 ms of game time pass so
 * that every reel has stopped before they check anything.
 */
package com.evnovia.game.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evnovia.game.wheel.WheelView;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import venus.price.lucky.slot.R;

public class SpinRoundTest extends GameTest {
	/**
	 * This is the only icon that also pays as a pair on a line.
	 */
	private static final int SCATTER = R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19;
	/** Rows of reels 1, 2 and 3 on pay lines 1 to 5. */
	private static final int[][] LINES = {{0, 0, 0}, {1, 1, 1}, {2, 2, 2}, {0, 1, 2}, {2, 1, 0}};

	private static final int[] REEL_IDS = {R.id.slot_1, R.id.slot_2, R.id.slot_3};

	/** Stops a reel with icon on the rows of a pattern, as a forced win does. */
	private void stopReel(int reelId, int icon, int pattern) throws Exception {
		// setAccessible lets the call go through whatever access stopReel declares. Its arguments
		// are the reel's view id, the icon resource and a pattern from 1 to 5.
		Method stopReel = FlatGameActivity.class.getDeclaredMethod("stopReel", int.class, int.class, int.class);
		stopReel.setAccessible(true);
		stopReel.invoke(game, reelId, icon, pattern);
	}
	/** The pay table: what three of an icon on a line pay per chip. */
	private static int payout(int icon) {
		if(icon == R.drawable.rmnsfmfoykyslrtgqp7ea15d751b5520be4bc29cbeb55c07da) return 30;
		if(icon == R.drawable.zry826e52c2b03cb69b8e9bacd1ba57cc15) return 20;
		if(icon == SCATTER) return 15;
		if(icon == R.drawable.leksuwqyfospgwlmmb5b5a3aa92e3747e7e93b631af71de6a) return 300;
		if(icon == R.drawable.fsgrqsdfaxafcfke079ac49a509110538163105adfef580) return 500;
		if(icon == R.drawable.gqbeapsfuybcreqbb1c4b381cb7352d4be370b712bc0c47a) return 1000;
		if(icon == R.drawable.iueve430a672b86e9d165aafa5661ca4d152) return 50;
		if(icon == R.drawable.oopne0a44d67f432918c119a3e70aae8063e) return 200;
		// Any icon not named above pays 100 per chip.
		return 100;
	}
	/** What the line pays per chip: three alike pay their icon, two scatters 8. */
	private int linePay(int line) {
		int[] icons = new int[3];
		int scatters = 0;
		for(int reel = 0; reel < 3; reel++)
		{
			icons[reel] = icon(reels()[reel], LINES[line][reel]);
			scatters += icons[reel] == SCATTER ? 1 : 0;
		}
		// Three alike is checked first, so three scatters pay 15 rather than 8.
		if(icons[0] == icons[1] && icons[1] == icons[2])
			return payout(icons[0]);
		// A pair pays only when exactly two of the three icons are scatters; one scatter pays 0.
		return scatters == 2 ? 8 : 0;
	}

	@Test
	public void aRoundTakesTheBetAndPaysTheCentreLineAtTheBetPerLine() {
		start();
		// One tap sets the bet to 2, so the round costs 2 chips on the single line.
		tap(R.id.select_bet);
		ProgressBar xp = (ProgressBar) game.findViewById(R.id.userLevelProgressBar);
		int before = credits();
		int xpBefore = xp.getProgress();
		tap(R.id.spin_button);
		assertEquals(before - 2, credits());
		assertFalse(buttonsEnabled());
		idle(10000);
		// With one line, only the centre row (LINES[1]) pays, multiplied by the bet of 2.
		assertEquals(before - 2 + linePay(1) * 2, credits());
		assertTrue(buttonsEnabled());
		// Each round adds one experience point.
		assertEquals(xpBefore + 1, xp.getProgress());
	}

	@Test
	public void onFiveLinesAForcedLineWinIsPaidWithinNineSpins() {
		start();
		// Four taps raise the lines from one to five, so each round at a bet of 1 costs 5.
		for(int i = 0; i < 4; i++)
			tap(R.id.spin_line_button);
		for(int spin = 0; spin < 9; spin++)
		{
			int before = credits();
			spin();
			int won = 0;
			boolean threeAlike = false;
			for(int line = 0; line < 5; line++)
			{
				won += linePay(line);
				// Pay above 8 can only come from three alike, because the lowest three-alike pay
				// is 15.
				threeAlike |= linePay(line) > 8;
			}
			assertEquals(before - 5 + won, credits());
			if(threeAlike)
				return;
		}
		// Reaching this line means nine rounds passed without any line of three alike.
		throw new AssertionError("no line of three alike in nine spins");
	}

	@Test
	public void theLevelRisesAtItsExperienceWithAHigherMaximumBet() {
		// With 7 saved, the round's one point levels up. The level becomes 2, experience goes back
		// to 0 and the maximum bet becomes 3.
		save(R.string.currentLevelValue, 7);
		start();
		spin();
		assertEquals("2", buttonText(R.id.levelStar));
		assertEquals(2, saved(R.string.progressLevel));
		assertEquals(3, saved(R.string.maximumBet));
		assertEquals(0, saved(R.string.currentLevelValue));
		Dialog levelUp = popup();
		closePopup();
		assertFalse(levelUp.isShowing());
		// With a maximum of 3, the bet goes round from 1: the taps show 2, 3 and then 1 again.
		String[] bets = {"2 Chips", "3 Chips", "1 Chip"};
		for(String bet : bets)
		{
			tap(R.id.select_bet);
			assertEquals(bet, buttonText(R.id.select_bet));
		}
	}

	@Test
	public void aSpinThatWouldLeaveNoCreditsGivesFiveHundredInstead() {
		// Two lines at a bet of 2 cost 4, which would leave 0 chips. The round is replaced:
		// credits become 500, a popup shows, the buttons stay enabled and reel 1 never moves.
		save(R.string.totalcredits, 4);
		start();
		tap(R.id.spin_line_button);
		tap(R.id.select_bet);
		int reelOne = reels()[0].getCurrentItem();
		tap(R.id.spin_button);
		assertEquals(500, credits());
		Dialog bankrupt = popup();
		assertTrue(buttonsEnabled());
		closePopup();
		assertFalse(bankrupt.isShowing());
		idle(3000);
		assertEquals(reelOne, reels()[0].getCurrentItem());
	}

	@Test
	public void spinMovesByStepsAndStopReelLandsTheIconOnEachPattern() throws Exception {
		// Frames run one at a time as game time passes, not all at once.
		ShadowChoreographer.setPaused(true);
		start();
		WheelView reel = reels()[0];
		reel.setCurrentItem(3);
		idle(500);
		// -905 steps on a 9-item reel land on floorMod(3 - 905, 9) = 7.
		reel.spin(-905);
		Set<Object> shownRows = new HashSet<Object>();
		for(int frame = 0; frame < 5; frame++)
		{
			idle(100);
			shownRows.add(shown(reel, 1));
		}
		// Seeing at least three different images across five frames 100 ms apart shows that the
		// reel moves by steps, while getCurrentItem stays at 3 until the spin ends.
		assertTrue(shownRows.size() >= 3);
		assertEquals(3, reel.getCurrentItem());
		idle(2000);
		assertEquals(Math.floorMod(3 - 905, 9), reel.getCurrentItem());
		ShadowChoreographer.setPaused(false);

		// Pattern p puts the icon on the rows given by LINES[p - 1], and both the stored icon and
		// the drawn cached bitmap are checked.
		int icon = FlatGameActivity.getIconIds(game)[5];
		for(int pattern = 1; pattern <= 5; pattern++)
		{
			for(int id : REEL_IDS)
				stopReel(id, icon, pattern);
			idle(10000);
			for(int i = 0; i < 3; i++)
			{
				assertEquals(icon, icon(reels()[i], LINES[pattern - 1][i]));
				assertSame(game.getCachedBitmap(icon), shown(reels()[i], LINES[pattern - 1][i]));
			}
		}
	}

	@Test
	public void twoScattersOnTheCentreLinePayEightAtTheBetPerLine() throws Exception {
		start();
		tap(R.id.select_bet);
		int before = credits();
		// Pattern 2 is the centre row. Scatter, other icon, scatter pays 8 per chip times the bet
		// of 2, which is 16.
		stopReel(R.id.slot_1, SCATTER, 2);
		stopReel(R.id.slot_2, FlatGameActivity.getIconIds(game)[0], 2);
		stopReel(R.id.slot_3, SCATTER, 2);
		idle(10000);
		assertEquals(before + 8 * 2, credits());
		// The coin box shows the round's win of 16.
		assertEquals("16", text(R.id.coinBox));
		assertTrue(buttonsEnabled());
	}

	@Test
	public void aLineWinAnimationEndsWithTheSymbolsBackAndTheWinIconsGone() {
		start();
		FrameLayout parent = FlatGameActivity.getParentLayout(game);
		int views = parent.getChildCount();
		Object[] before = new Object[3];
		for(int i = 0; i < 3; i++)
			before[i] = shown(reels()[i], 1);
		// While the animation runs, three views are added to the parent and each reel's centre row
		// shows the transparent bitmap. After 5000 ms the views are gone and the symbols are back.
		FlatGameActivity.playWinAnimation(game, 2, 0);
		assertEquals(views + 3, parent.getChildCount());
		for(WheelView reel : reels())
			assertSame(game.getCachedBitmap(R.drawable.flat_transparent), shown(reel, 1));
		idle(5000);
		assertEquals(views, parent.getChildCount());
		for(int i = 0; i < 3; i++)
		{
			assertSame(before[i], shown(reels()[i], 1));
			// Rebound, the row still shows its symbol: the adapter no longer hides it.
			reels()[i].setCurrentItem(reels()[i].getCurrentItem());
			assertSame(before[i], shown(reels()[i], 1));
		}
		// The buttons are enabled again once the animation has finished.
		assertTrue(buttonsEnabled());
	}
}
