/*
 * Gathers the three reels' symbol views, the bitmaps to restore on them and the three win icons
 * into parallel arrays, one slot per reel. When run, each slot gets its bitmap back, its icon is
 * removed from the activity's parent layout and its reel's adapter stops blanking a winning item;
 * after that the wins are settled and the win state is reset with 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evnovia.game.game.FlatGameActivity;
import com.evnovia.game.wheel.WheelView;

/**
 * Ends a line win's animation: puts the symbols back on the reels, removes the win icons, then
 * pays the round and gives the buttons back.
 */
public class FrameAnimationListener implements Runnable {
	private final FlatGameActivity activity;
	private final SymbolView[] symbols;
	private final Bitmap[] bitmaps;
	private final ImageView[] winIcons;

	public FrameAnimationListener(FlatGameActivity activity, SymbolView reelOne, Bitmap bitmapOne, SymbolView reelTwo,
			Bitmap bitmapTwo, SymbolView reelThree, Bitmap bitmapThree, ImageView winIconOne, ImageView winIconTwo,
			ImageView winIconThree, int iconWinPayout) {
		this.activity = activity;
		// Index i of every array belongs to reel i + 1, matching the reels array built in run.
		this.symbols = new SymbolView[]{reelOne, reelTwo, reelThree};
		this.bitmaps = new Bitmap[]{bitmapOne, bitmapTwo, bitmapThree};
		this.winIcons = new ImageView[]{winIconOne, winIconTwo, winIconThree};
	}
	@Override
	public void run() {
		FrameLayout parent = FlatGameActivity.getParentLayout(activity);
		WheelView[] reels = {FlatGameActivity.getReel1(activity), FlatGameActivity.getReel2(activity),
				FlatGameActivity.getReel3(activity)};
		for(int i = 0; i < 3; i++)
		{
			symbols[i].setImageBitmap(bitmaps[i]);
			parent.removeView(winIcons[i]);
			((SymbolAdapter) reels[i].getViewAdapter()).setWinningItem(-1);
		}
		// Settling only after the loop means the reels show their symbols again before the round
		// is paid.
		FlatGameActivity.settleWins(activity);
		FlatGameActivity.resetWinState(activity, 1);
	}
}
