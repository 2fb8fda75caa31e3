/*
 * Passes only the new item index to FlatGameActivity.setLastStopIndex. The wheel and old index are
 * ignored, so every reel reports through that same call.
 */
package unnamed;

import com.evnovia.game.game.FlatGameActivity;
import com.evnovia.game.wheel.WheelView;

/**
 * Records where each reel stopped.
 */
public class ReelListenerImpl implements ReelListener {
	private final FlatGameActivity activity;

	public ReelListenerImpl(FlatGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		FlatGameActivity.setLastStopIndex(activity, newValue);
	}
}
