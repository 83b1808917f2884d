/*
 * Draws one dot per item of the linked ViewFlow, with the dot at current filled, and sizes itself
 * to fit the row. The other dots are outlines of the same outer size. ViewFlow calls setViewFlow,
 * calls onSwitched on each switch and calls refresh on data changes. onSwitched only redraws,
 * while refresh also requests layout, because the dot count sets the measured width.
 */
package com.liux.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per item of a {@link ViewFlow}, with the current one filled. */
public class ViewFlowCircleIndicator extends View {
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;
	private ViewFlow viewFlow;
	private int current;

	public ViewFlowCircleIndicator(Context context) {
		this(context, null);
	}

	public ViewFlowCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 4 * density;
		gap = 6 * density;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(density);
		strokePaint.setColor(Color.WHITE);
	}

	public void setViewFlow(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
		refresh();
	}

	public void onSwitched(int position) {
		current = position;
		invalidate();
	}

	public void refresh() {
		invalidate();
		requestLayout();
	}

	private int getCount() {
		return viewFlow == null ? 0 : viewFlow.getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// At density 2.0 the radius is 8 and the gap 12 px, so 3 dots need 3·16 + 2·12 = 72 px.
		// With no items the row is 0 rather than a negative gap. Two px and the padding are then
		// added.
		float row = count == 0 ? 0 : count * 2 * radius + (count - 1) * gap;
		int width = (int) Math.ceil(row + 2 + getPaddingLeft() + getPaddingRight());
		int height = (int) Math.ceil(2 * radius + 2 + getPaddingTop() + getPaddingBottom());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		int left = getPaddingLeft();
		int top = getPaddingTop();
		float innerWidth = getWidth() - left - getPaddingRight();
		float innerHeight = getHeight() - top - getPaddingBottom();
		float row = count * 2 * radius + (count - 1) * gap;
		// This centers the row in the padded area and starts one radius in, at the first dot's
		// center. For example, 72 px of dots in a 100 px inner width gives x = left + 14 + 8.
		float x = left + (innerWidth - row) / 2 + radius;
		float y = top + innerHeight / 2;
		for (int i = 0; i < count; i++) {
			float cx = x + i * (2 * radius + gap);
			if (i == current) {
				canvas.drawCircle(cx, y, radius, fillPaint);
			} else {
				// Shrinking the radius by half the stroke width puts the outline's outer edge at
				// radius, so outline and filled dots look the same size.
				canvas.drawCircle(cx, y, radius - strokePaint.getStrokeWidth() / 2, strokePaint);
			}
		}
	}
}
