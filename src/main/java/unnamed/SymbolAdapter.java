/*
 * Lists the activity's icon resource ids as the reel's items and turns an index into a SymbolView
 * that shows the cached bitmap for that id. A view that WheelView passes back is reused, and only
 * new views get layout params sized from the activity's scaled symbol width and height. A marked
 * winning index draws the transparent bitmap instead of its icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evnovia.game.game.FlatGameActivity;
import com.evnovia.game.wheel.WheelViewAdapter;

import java.util.ArrayList;

import venus.price.lucky.slot.R;

/**
 * A reel's symbols: the game's icons, once each and in order.
 */
public class SymbolAdapter implements WheelViewAdapter {
	public ArrayList<Integer> symbols = new ArrayList<Integer>();
	private final Context context;
	private final FlatGameActivity activity;
	/**
	 * -1 never equals an index from 0 up, so by default no item is blanked.
	 */
	private int winningItem = -1;

	public SymbolAdapter(Context context, FlatGameActivity activity) {
		this.context = context;
		this.activity = activity;
		for(int id : FlatGameActivity.getIconIds(activity))
			symbols.add(id);
	}
	@Override
	public int getItemCount() {
		return symbols.size();
	}
	/**
	 * The item at index shows the transparent bitmap until this is set to -1.
	 */
	public void setWinningItem(int index) {
		// Only stores the index; the change appears when the wheel next asks for that item, for
		// example on its next bind.
		winningItem = index;
	}
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		SymbolView view = (SymbolView) convertView;
		if(view == null)
		{
			view = new SymbolView(context);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					FlatGameActivity.scaledPixels(activity, FlatGameActivity.getSymbolWidth(activity)),
					FlatGameActivity.scaledPixels(activity, FlatGameActivity.getSymbolHeight(activity))));
		}
		// Example: with winningItem 2, getItem(2, ...) draws flat_transparent, while any other
		// index draws its own icon.
		int icon = index == winningItem ? R.drawable.flat_transparent : symbols.get(index);
		view.setImageBitmap(activity.getCachedBitmap(icon));
		return view;
	}
}
