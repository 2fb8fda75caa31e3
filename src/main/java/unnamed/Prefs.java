/*
 * Keeps one private SharedPreferences file, named after the package, in a static field, and wraps
 * it in static helpers. init must run before any get or put call, because each of them reads that
 * field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's saved settings and progress.
 */
public class Prefs {
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
	public static SharedPreferences getPreferences() {
		return preferences;
	}
	public static int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}
	public static void putInt(String key, int value) {
		// apply updates the in-memory values at once and writes to disk later, so a read right
		// after a put sees the new value.
		preferences.edit().putInt(key, value).apply();
	}
	public static long getLong(String key) {
		return preferences.getLong(key, 0);
	}
	public static void putLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}
}
