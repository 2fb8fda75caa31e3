package unnamed;

import android.view.View;

import com.evnovia.game.game.FlatGameActivity;

import venus.price.lucky.slot.R;

/**
 * Shows the free-coins button, pulsing, once an hour has passed since the last claim, and
 * checks again in a minute.
 */
public class BonusCheckTask implements Runnable {
	private static final long BONUS_INTERVAL_MS = 60*60*1000;
	private final FlatGameActivity activity;

	public BonusCheckTask(FlatGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		long lastBonusTime = Prefs.getLong(activity.getString(R.string.dailyBonus));
		if(System.currentTimeMillis() - lastBonusTime > BONUS_INTERVAL_MS)
		{
			FlatGameActivity.getFreeCoinsButton(activity).setVisibility(View.VISIBLE);
			FlatGameActivity.triggerBonusPulse(activity);
		}
		FlatGameActivity.triggerBonusCheck(activity);
	}
}
