package com.evnovia.game.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The screen's animation view, drawn at the game's scale.
 */
public class WitchAnimationView extends View {
	public WitchAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setScale(int scale) {
		setScaleX(scale);
		setScaleY(scale);
	}
}
