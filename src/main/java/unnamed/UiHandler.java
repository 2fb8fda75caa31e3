/*
 * Acts only on messages whose what is 0, reading the activity's line wins and two-icon wins. When
 * there is a line win, the first one is animated with msg.arg1 and the win state is reset with 0.
 * Otherwise the first two-icon win is highlighted, and with neither kind the round is settled and
 * reset with 1 at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evnovia.game.game.FlatGameActivity;

import java.util.ArrayList;

/**
 * Shows and pays the result of an evaluated round. One line is animated per round; settleWins
 * pays every line.
 */
public class UiHandler extends Handler {
	private final FlatGameActivity activity;

	public UiHandler(FlatGameActivity activity) {
		// Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
		// the message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what != 0)
			return;
		ArrayList<Integer> lineWins = FlatGameActivity.getLineWins(activity);
		ArrayList<Integer> twoIconWins = FlatGameActivity.getTwoIconWins(activity);
		if(!lineWins.isEmpty())
		{
			FlatGameActivity.playWinAnimation(activity, lineWins.get(0), msg.arg1);
			FlatGameActivity.resetWinState(activity, 0);
		}
		else if(!twoIconWins.isEmpty())
		{
			FlatGameActivity.scheduleWinHighlight(activity, twoIconWins.get(0), msg.arg1);
		}
		else
		{
			FlatGameActivity.settleWins(activity);
			FlatGameActivity.resetWinState(activity, 1);
		}
	}
}
