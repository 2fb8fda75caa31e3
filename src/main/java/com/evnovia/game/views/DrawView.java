/*
 * setLine stores the segment's end points, picks the stroke colour from the line number and calls
 * invalidate, so the next onDraw strokes that one segment with the 8-pixel anti-aliased paint set
 * up in the constructor.
 */
package com.evnovia.game.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one pay line over the reels, each of the five lines in its own colour.
 */
public class DrawView extends View {
	private static final int[] LINE_COLOURS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.MAGENTA};
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int startX, startY, endX, endY;

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(8);
	}
	public void setLine(int startX, int startY, int endX, int endY, int line) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		paint.setColor(LINE_COLOURS[line - 1]);
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawLine(startX, startY, endX, endY, paint);
	}
}
