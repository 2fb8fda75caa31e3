/*
 * Checks the first screen after launch. The package's launch intent must resolve to
 * FlatGameActivity, and each of the three reels must hold three shown rows whose bitmaps are the
 * cached ones for the expected icons. The starting credits, bet, lines and level, and the
 * free-coins button, are then checked.
 */
package com.evnovia.game.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evnovia.game.wheel.WheelView;

import org.junit.Test;

import venus.price.lucky.slot.R;

public class GameOpensTest extends GameTest {
	@Test
	public void theLauncherOpensThreeReelsAndTheStartingStake() {
		assertEquals(FlatGameActivity.class.getName(), launchIntent().getComponent().getClassName());
		start();
		for(WheelView reel : reels())
		{
			assertEquals(3, reel.getChildCount());
			for(int row = 0; row < 3; row++)
			{
				assertTrue(reel.getItemView(row).isShown());
				assertSame(game.getCachedBitmap(icon(reel, row)), shown(reel, row));
			}
		}
		assertEquals(1500, credits());
		assertEquals("1", text(R.id.betAmount));
		assertEquals("1 Chip", buttonText(R.id.select_bet));
		assertEquals("1", text(R.id.payLines));
		assertEquals("1 Line", buttonText(R.id.spin_line_button));
		assertEquals("1", buttonText(R.id.levelStar));
		assertTrue(game.findViewById(R.id.freeCoinsButton).isShown());
	}
}
