/*
 * When run, passes the slot_3 view id to FlatGameActivity.triggerSpinReel; it holds only the
 * activity, so the same task can be run again.
 */
package unnamed;

import com.evnovia.game.game.FlatGameActivity;

import venus.price.lucky.slot.R;

/**
 * Spins reel 3.
 */
public class BonusDelayTask implements Runnable {
	private final FlatGameActivity activity;

	public BonusDelayTask(FlatGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		FlatGameActivity.triggerSpinReel(activity, R.id.slot_3);
	}
}
