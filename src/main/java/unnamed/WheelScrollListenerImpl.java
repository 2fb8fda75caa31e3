/*
 * Compares each reel with the activity's reels by identity. When reel 1 starts, the win lines are
 * hidden; when reel 3 stops, the spin is marked finished and then evaluated. Starts and stops of
 * any other reel do nothing.
 */
package unnamed;

import com.evnovia.game.game.FlatGameActivity;
import com.evnovia.game.wheel.WheelView;

/**
 * Clears last round's markings when reel 1 starts, and evaluates the round when reel 3 stops.
 */
public class WheelScrollListenerImpl implements WheelScrollListener {
	private final FlatGameActivity activity;

	public WheelScrollListenerImpl(FlatGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		if(wheel == FlatGameActivity.getReel1(activity))
			FlatGameActivity.triggerHideWinLines(activity);
	}
	@Override
	public void onScrollingFinished(WheelView wheel) {
		if(wheel == FlatGameActivity.getReel3(activity))
		{
			activity.markSpinFinished();
			FlatGameActivity.evaluateSpin(activity);
		}
	}
}
