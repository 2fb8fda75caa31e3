/*
 * When run, passes the slot_2 view id to FlatGameActivity.triggerSpinReel; it holds only the
 * activity, so the same task can be run again.
 */
package unnamed;

import com.evnovia.game.game.FlatGameActivity;

import venus.price.lucky.slot.R;

/**
 * Spins reel 2.
 */
public class SpinDelayTask implements Runnable {
	private final FlatGameActivity activity;

	public SpinDelayTask(FlatGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		FlatGameActivity.triggerSpinReel(activity, R.id.slot_2);
	}
}
