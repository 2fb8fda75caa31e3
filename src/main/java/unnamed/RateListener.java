package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evnovia.game.game.FlatGameActivity;

import venus.price.lucky.slot.R;

/**
 * The rating prompt's "RATE 5 STARS": gives the 2000 chips it promises, stops the prompt and
 * opens the game's store page.
 */
public class RateListener implements DialogInterface.OnClickListener {
	private final FlatGameActivity activity;

	public RateListener(FlatGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		FlatGameActivity.addCredits(activity, 2000);
		Prefs.putInt(activity.getString(R.string.isRate), 1);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
