package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by resource id; its size is counted in kilobytes.
 */
public class BitmapLruCache extends LruCache<Integer, Bitmap> {
	public BitmapLruCache(Context context, int maxSize) {
		super(maxSize);
	}
	@Override
	protected int sizeOf(Integer key, Bitmap bitmap) {
		return bitmap.getByteCount() / 1024;
	}
}
