package unnamed;

import com.evnovia.game.wheel.WheelView;

/**
 * Told where a reel stopped.
 */
public interface ReelListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
