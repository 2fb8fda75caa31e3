/*
 * Adds nothing to LevelDialogListener: a click dismisses the dialog it was given.
 */
package unnamed;

import android.app.Dialog;

import com.evnovia.game.game.FlatGameActivity;

public class LevelUpDialogListener extends LevelDialogListener {
	public LevelUpDialogListener(FlatGameActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
