package unnamed;

/**
 * Told when the last reel of a round has stopped.
 */
public interface GameEventListener {
	void markSpinFinished();
}
