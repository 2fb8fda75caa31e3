package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;

/**
 * A frame animation that runs its finishListener once, when the last frame has shown for its
 * duration.
 */
public class SpinAnimationDrawable extends AnimationDrawable {
	public FrameAnimationListener finishListener;
	private boolean finishScheduled;

	@Override
	public boolean selectDrawable(int index) {
		boolean changed = super.selectDrawable(index);
		if(index == getNumberOfFrames() - 1 && finishListener != null && !finishScheduled)
		{
			finishScheduled = true;
			scheduleSelf(finishListener, SystemClock.uptimeMillis() + getDuration(index));
		}
		return changed;
	}
}
