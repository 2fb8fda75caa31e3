package unnamed;

import android.app.Activity;

/**
 * The activity type the game's screen is built on.
 */
public abstract class BaseSlotActivity extends Activity {
}
