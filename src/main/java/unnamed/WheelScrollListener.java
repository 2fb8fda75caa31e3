package unnamed;

import com.evnovia.game.wheel.WheelView;

/**
 * Told when a reel starts and stops running.
 */
public interface WheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
