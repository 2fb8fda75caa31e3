package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * One row of a reel, showing a symbol's bitmap.
 */
public class SymbolView extends ImageView {
	public SymbolView(Context context) {
		super(context);
	}
}
