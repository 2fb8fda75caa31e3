package unnamed;

public class RandomUtils {
	/**
	 * A random whole number from min to max, both included.
	 */
	public static int randomInt(int min, int max) {
		return min + (int)(Math.random() * (max - min + 1));
	}
}
