package unnamed;

import com.evnovia.game.game.FlatGameActivity;

/**
 * Asks for an interstitial after the start.
 */
public class StartupTask implements Runnable {
	private final FlatGameActivity activity;

	public StartupTask(FlatGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		FlatGameActivity.triggerInterstitial(activity);
	}
}
