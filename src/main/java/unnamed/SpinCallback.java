package unnamed;

/**
 * Told when a round's result has been shown and paid.
 */
public interface SpinCallback {
	void onResultReady();
}
