package com.evnovia.game.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.ReelListener;
import unnamed.WheelScrollListener;

/**
 * A reel: a column of visible rows taken from its adapter. With 3 rows, row 0 shows the item
 * before the current one, row 1 the current item and row 2 the next, wrapping round the adapter.
 */
public class WheelView extends LinearLayout {
	private static final int SPIN_DURATION_MS = 2000;
	public ArrayList<ReelListener> reelListeners = new ArrayList<ReelListener>();
	public ArrayList<WheelScrollListener> scrollListeners = new ArrayList<WheelScrollListener>();
	private WheelViewAdapter adapter;
	private int currentItem;
	private int visibleItems = 3;
	private boolean cyclic;
	// Rows are bound on the next measure or row lookup, so the adapter's bitmaps can be loaded
	// after the reel is set up. Once bound, a row keeps what is set on it until the reel moves.
	private boolean bound;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		rebind();
	}
	public WheelViewAdapter getViewAdapter() {
		return adapter;
	}
	public void setCurrentItem(int index) {
		currentItem = wrap(index);
		rebind();
	}
	public int getCurrentItem() {
		return currentItem;
	}
	public void setVisibleItems(int count) {
		visibleItems = count;
		rebind();
	}
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		rebind();
	}
	public View getItemView(int row) {
		if(!bound)
			bindRows(currentItem);
		return getChildAt(row);
	}
	/**
	 * Runs the items past for two seconds, then stops steps items further on and tells the
	 * listeners.
	 */
	public void spin(int steps) {
		final int from = currentItem;
		final int to = wrap(from + steps);
		for(WheelScrollListener listener : scrollListeners)
			listener.onScrollingStarted(this);
		ValueAnimator run = ValueAnimator.ofInt(0, steps);
		run.setDuration(SPIN_DURATION_MS);
		run.setInterpolator(new DecelerateInterpolator());
		run.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				bindRows(from + (Integer) animation.getAnimatedValue());
			}
		});
		run.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				currentItem = to;
				bindRows(to);
				for(ReelListener listener : reelListeners)
					listener.onChanged(WheelView.this, from, to);
				for(WheelScrollListener listener : scrollListeners)
					listener.onScrollingFinished(WheelView.this);
			}
		});
		run.start();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(!bound)
			bindRows(currentItem);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	private void rebind() {
		bound = false;
		requestLayout();
	}
	private int wrap(int index) {
		int count = adapter.getItemCount();
		return (index % count + count) % count;
	}
	private void bindRows(int position) {
		while(getChildCount() > visibleItems)
			removeViewAt(getChildCount() - 1);
		for(int row = 0; row < visibleItems; row++)
		{
			int index = position - visibleItems / 2 + row;
			View old = getChildAt(row);
			View view = adapter.getItem(wrap(index), old, this);
			if(view != old)
			{
				if(old != null)
					removeViewAt(row);
				addView(view, row);
			}
			// A reel that is not cyclic shows nothing beyond its first and last items.
			view.setVisibility(cyclic || index == wrap(index) ? VISIBLE : INVISIBLE);
		}
		bound = true;
	}
}
