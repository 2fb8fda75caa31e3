/*
 * Checks when the game shows its rating prompt, what rating pays and stores, and when it asks for
 * an interstitial. promptAfterThreeSpins plays rounds until the prompt shows, and rate presses its
 * positive button and checks the result, so each rating test calls them in that order. The saved
 * spin count decides whether the prompt can be cancelled. Interstitial requests are counted as
 * entries logged under the "InterstitialAd" tag.
 */
package com.evnovia.game.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import venus.price.lucky.slot.R;

public class RateAndAdTest extends GameTest {
	/** Plays three rounds and returns the rating prompt that the third shows. */
	private AlertDialog promptAfterThreeSpins() {
		spin();
		spin();
		// Having no dialog after two rounds shows that the prompt belongs to the third round and
		// not to an earlier one.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		spin();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		return prompt;
	}
	/** Taps RATE 5 STARS and checks the chips, the saved rating and the store page. */
	private void rate(AlertDialog prompt) {
		int before = credits();
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		// Rating adds 2000 chips and saves isRate as 1 without any game time passing, since
		// idle(0) runs before the checks.
		assertEquals(before + 2000, credits());
		assertEquals(1, saved(R.string.isRate));
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=venus.price.lucky.slot", store.getDataString());
	}

	@Test
	public void rateFiveStarsGivesTheChipsOpensTheStoreAndEndsThePrompt() {
		start();
		AlertDialog prompt = promptAfterThreeSpins();
		assertTrue(shadowOf(prompt).isCancelable());
		rate(prompt);
		spin();
		spin();
		spin();
		// The same dialog is still the latest one after three more rounds, so rating stopped any
		// new prompt from being built.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void fromTenRecordedSpinsThePromptCannotBeCancelled() {
		// Nine saved spins plus the three played here take the count past ten by the time the
		// prompt shows.
		save(R.string.nbOfSpins, 9);
		start();
		AlertDialog prompt = promptAfterThreeSpins();
		assertFalse(shadowOf(prompt).isCancelable());
		rate(prompt);
	}

	@Test
	public void anInterstitialIsAskedForTwoSecondsAfterTheStartAndEveryTenthSpin() {
		start();
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
		// No request is logged at start, and after 2000 ms of game time there is exactly one.
		idle(2000);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Rounds 1 to 9 add no request, and the tenth round adds the second.
		for(int spins = 1; spins < 10; spins++)
			spin();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		spin();
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
