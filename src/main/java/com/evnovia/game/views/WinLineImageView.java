package com.evnovia.game.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The outline that marks a winning reel row.
 */
public class WinLineImageView extends ImageView {
	public WinLineImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Places the outline over the given rectangle of its FrameLayout.
	 */
	public void setRect(int left, int top, int width, int height) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.leftMargin = left;
		params.topMargin = top;
		params.width = width;
		params.height = height;
		setLayoutParams(params);
	}
}
