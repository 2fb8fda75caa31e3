package unnamed;

import com.evnovia.game.game.FlatGameActivity;

/**
 * Pays the round once a two-icon line has been marked, and gives the buttons back.
 */
public class WinHighlightTask implements Runnable {
	private final FlatGameActivity activity;

	public WinHighlightTask(FlatGameActivity activity, int bigWinValue) {
		this.activity = activity;
	}
	@Override
	public void run() {
		FlatGameActivity.settleWins(activity);
		FlatGameActivity.resetWinState(activity, 1);
	}
}
