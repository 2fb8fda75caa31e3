package unnamed;

import android.content.Context;
import android.media.SoundPool;

import venus.price.lucky.slot.R;

/**
 * The spin sound.
 */
public class GameUtils {
	private static SoundPool soundPool;
	private static int spinSound;
	private static boolean soundEnabled;

	/**
	 * Loads the spin sound, once.
	 */
	public static void loadSound(Context context) {
		if(soundPool != null)
			return;
		soundPool = new SoundPool.Builder().setMaxStreams(1).build();
		spinSound = soundPool.load(context, R.raw.spin, 1);
	}
	public static void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}
	/**
	 * Plays the spin sound looping while sound is on, and returns its stream id (0 when off).
	 */
	public static int startSpin(Context context) {
		if(!soundEnabled)
			return 0;
		return soundPool.play(spinSound, 1, 1, 1, -1, 1);
	}
	public static void stopSpin(int streamId) {
		soundPool.stop(streamId);
	}
}
