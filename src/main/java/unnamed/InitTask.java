package unnamed;

import com.evnovia.game.game.FlatGameActivity;

/**
 * Loads the spin sound ahead of the first spin.
 */
public class InitTask implements Runnable {
	private final FlatGameActivity activity;

	public InitTask(FlatGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		GameUtils.loadSound(activity);
	}
}
