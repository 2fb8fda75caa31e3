package unnamed;

import com.evnovia.game.game.FlatGameActivity;

/**
 * The prompt's button once it can no longer be cancelled; it does what RateListener does.
 */
public class RateNowListener extends RateListener {
	public RateNowListener(FlatGameActivity activity) {
		super(activity);
	}
}
