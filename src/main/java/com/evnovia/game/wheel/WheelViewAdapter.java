package com.evnovia.game.wheel;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a reel its items: how many there are, and the view of the item at an index.
 */
public interface WheelViewAdapter {
	int getItemCount();
	/**
	 * Returns the view showing the item at index, reusing convertView when it is given.
	 */
	View getItem(int index, View convertView, ViewGroup parent);
}
