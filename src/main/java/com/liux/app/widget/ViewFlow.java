/*
 * Shows the adapter view at index current as its only child and rebuilds it with getView on each
 * switch. A ViewFlowCircleIndicator is told of every switch and data change. A main-looper
 * Runnable advances current with wrap-around every timeSpan ms and reposts itself. startAutoFlow
 * starts it, detaching removes it, and reattaching restarts it only if startAutoFlow was called.
 * Adapter changes reach dataChanged through a registered observer, which resets current to 0 when
 * the list has shrunk past it.
 */
package com.liux.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/** Shows one adapter view at a time and can move on to the next one on a timer. */
public class ViewFlow extends FrameLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable flowTask = new Runnable() {
		@Override
		public void run() {
			int count = getCount();
			if (count > 0) {
				// After the last item this wraps to the start; with 3 items, index 2 becomes 0.
				current = (current + 1) % count;
				showCurrent();
			}
			// The task reposts even while the adapter is empty, so flowing resumes by itself once
			// data arrives.
			handler.postDelayed(this, timeSpan);
		}
	};
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged();
		}

		@Override
		public void onInvalidated() {
			dataChanged();
		}
	};
	private Adapter adapter;
	private ViewFlowCircleIndicator indicator;
	private int sideBuffer = 2;
	private int current;
	private long timeSpan = 3000;
	private boolean autoFlow;

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		// Unregistering the old adapter stops its later changes from rebuilding this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		current = 0;
		dataChanged();
	}

	public void setSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	public void setFlowIndicator(ViewFlowCircleIndicator indicator) {
		this.indicator = indicator;
		if (indicator != null) {
			indicator.setViewFlow(this);
			indicator.onSwitched(current);
		}
	}

	public void setSelection(int position) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		// The double modulo also maps negative positions into range. With 4 items, -1 becomes ((-1
		// % 4) + 4) % 4 = 3, and 9 becomes 1.
		current = ((position % count) + count) % count;
		showCurrent();
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlow() {
		autoFlow = true;
		// Removing the task first keeps repeated calls from stacking several timers that would
		// advance faster.
		handler.removeCallbacks(flowTask);
		handler.postDelayed(flowTask, timeSpan);
	}

	int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	private void dataChanged() {
		int count = getCount();
		if (current >= count) {
			current = 0;
		}
		showCurrent();
		if (indicator != null) {
			indicator.refresh();
		}
	}

	private void showCurrent() {
		// Removing first also leaves the view empty when the adapter is. convertView is passed as
		// null, so every switch asks the adapter for a new view.
		removeAllViews();
		if (getCount() == 0) {
			return;
		}
		View child = adapter.getView(current, null, this);
		if (child != null) {
			addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (indicator != null) {
			indicator.onSwitched(current);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoFlow) {
			handler.removeCallbacks(flowTask);
			handler.postDelayed(flowTask, timeSpan);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(flowTask);
		super.onDetachedFromWindow();
	}
}
