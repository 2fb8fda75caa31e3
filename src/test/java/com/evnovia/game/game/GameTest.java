/*
 * Base for the game's tests: start builds FlatGameActivity from the launch intent and runs it
 * through setup to a visible, resumed state. The other instance helpers read views of that
 * activity, so start must come first. Time moves only through idle, which advances the main
 * looper's clock and runs the tasks that fall due. Popups are found as the latest dialog, and only
 * while it is showing.
 */
package com.evnovia.game.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovia.game.wheel.WheelView;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Prefs;
import unnamed.SymbolAdapter;
import venus.price.lucky.slot.R;

/**
 * Starts the game from its manifest's launcher and plays it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<FlatGameActivity> controller;
	protected FlatGameActivity game;

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}
	protected static Intent launchIntent() {
		return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
	}
	protected void start() {
		controller = Robolectric.buildActivity(FlatGameActivity.class, launchIntent()).setup();
		game = controller.get();
	}
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
	/** A user's tap: only on a shown, enabled view. */
	protected void tap(int id) {
		View view = game.findViewById(id);
		// Fails the test instead of clicking a hidden or disabled view, which performClick alone
		// would still do.
		assertTrue(view.isShown() && view.isEnabled());
		view.performClick();
	}
	/** Taps SPIN and lets the round play out. */
	protected void spin() {
		tap(R.id.spin_button);
		idle(10000);
	}
	protected String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}
	protected String buttonText(int id) {
		// A button's label is a child with id customBetAmountText inside the button's view.
		return ((TextView) game.findViewById(id).findViewById(R.id.customBetAmountText)).getText().toString();
	}
	protected int credits() {
		// Throws NumberFormatException if the box shows anything but a plain integer.
		return Integer.parseInt(text(R.id.creditsBox));
	}
	protected boolean buttonsEnabled() {
		for(int id : new int[]{R.id.spin_button, R.id.bet_max, R.id.select_bet, R.id.spin_line_button})
			if(!game.findViewById(id).isEnabled())
				return false;
		return true;
	}
	protected WheelView[] reels() {
		return new WheelView[]{FlatGameActivity.getReel1(game), FlatGameActivity.getReel2(game), FlatGameActivity.getReel3(game)};
	}
	/** The icon a reel shows in a row: row 0 is the item before the current one. */
	protected static int icon(WheelView reel, int row) {
		SymbolAdapter adapter = (SymbolAdapter) reel.getViewAdapter();
		// Example: with current item 0 in a 10-icon reel, row 0 gives floorMod(-1, 10) = 9, the
		// last icon; floorMod keeps the index non-negative, as WheelView.wrap does.
		return adapter.symbols.get(Math.floorMod(reel.getCurrentItem() - 1 + row, adapter.getItemCount()));
	}
	protected static Object shown(WheelView reel, int row) {
		// The casts hold because each row is a SymbolView, an ImageView, and setImageBitmap gives
		// it a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) reel.getItemView(row)).getDrawable()).getBitmap();
	}
	protected static void save(int key, int value) {
		// Calls init first, since save can run before any activity has set Prefs up.
		Prefs.init(app());
		Prefs.putInt(app().getString(key), value);
	}
	protected static int saved(int key) {
		return Prefs.getInt(app().getString(key), -1);
	}
	protected static Dialog popup() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null when no dialog was shown or the latest one has been dismissed.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}
	protected static void closePopup() {
		// Throws NullPointerException when no popup is showing.
		popup().findViewById(R.id.popupButtonClose).performClick();
	}
}
