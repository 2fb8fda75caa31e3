package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnovia.game.game.FlatGameActivity;

/**
 * Closes a popup; the activity has already done the rest. The other popups' listeners are this
 * one under their own names.
 */
public class LevelDialogListener implements View.OnClickListener {
	private final Dialog dialog;

	public LevelDialogListener(FlatGameActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
