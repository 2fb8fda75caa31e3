/*
 * Both constructors set the default bold typeface, so the text is bold whether the view is built
 * in code or inflated from a layout.
 */
package com.evnovia.game.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The game's text: bold.
 */
public class StyledTextView extends TextView {
	public StyledTextView(Context context) {
		super(context);
		setTypeface(Typeface.DEFAULT_BOLD);
	}
	public StyledTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.DEFAULT_BOLD);
	}
}
