/*
 * Stacks a right holder, a left holder and a center SlidingView in one FrameLayout, with later
 * children drawn on top. Moving the center view's translationX therefore uncovers the left menu.
 * open and close animate that offset between 0 and 80% of the width and set the open flag, which
 * the touch code of both classes reads. While the menu is open, a press on the visible strip of
 * the center view is intercepted, and a release there calls performClick. While it is closed,
 * SlidingView turns a rightward drag from its left edge into open().
 */
package com.liux.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Two menus underneath and a center view on top that slides right to show the left menu. */
public class SlidingMenu extends FrameLayout {
	private static final float OPEN_RATIO = 0.8f;
	private final FrameLayout leftHolder;
	private final FrameLayout rightHolder;
	private final SlidingView slidingView;
	private boolean open;
	private boolean tapping;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		rightHolder = new FrameLayout(context);
		rightHolder.setVisibility(View.INVISIBLE);
		leftHolder = new FrameLayout(context);
		slidingView = new SlidingView(context);
		addView(rightHolder, fill());
		addView(leftHolder, fill());
		addView(slidingView, fill());
	}

	private static LayoutParams fill() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	private static void put(ViewGroup holder, View view) {
		holder.removeAllViews();
		if (view != null) {
			holder.addView(view, fill());
		}
	}

	public void setLeftView(View view) {
		put(leftHolder, view);
	}

	public void setRightView(View view) {
		put(rightHolder, view);
	}

	public void setCenterView(View view) {
		put(slidingView, view);
	}

	public SlidingView getSlidingView() {
		return slidingView;
	}

	public void open() {
		open = true;
		// For example, a width of 1000 px gives an 800 px offset and leaves a 200 px strip of the
		// center view. Before layout getWidth is 0, so an early open() only sets the flag until
		// onSizeChanged applies the offset.
		slidingView.animate().translationX(getWidth() * OPEN_RATIO).setDuration(250);
	}

	public void close() {
		open = false;
		slidingView.animate().translationX(0).setDuration(250);
	}

	public boolean isOpen() {
		return open;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (open) {
			slidingView.animate().cancel();
			slidingView.setTranslationX(w * OPEN_RATIO);
		}
	}

	private boolean onCenter(MotionEvent ev) {
		// The center view fills the parent from x 0, so its on-screen left edge is its
		// translationX. With an 800 px offset, x 850 counts as the center and x 300 as the menu.
		return ev.getX() >= slidingView.getTranslationX();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Taking the DOWN here sends the whole gesture to onTouchEvent below, so the center
		// content gets no taps while the menu is open.
		if (open && ev.getActionMasked() == MotionEvent.ACTION_DOWN && onCenter(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// tapping keeps a gesture that began while open alive if close() clears open mid-gesture,
		// so its UP and CANCEL are still consumed. Otherwise a closed menu declines touches.
		if (!open && !tapping) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			tapping = onCenter(ev);
			return tapping;
		case MotionEvent.ACTION_UP:
			if (tapping && open && onCenter(ev)) {
				performClick();
			}
			tapping = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			tapping = false;
			return true;
		default:
			return true;
		}
	}

	/** Holder of the center view; can open the menu on a rightward drag from its left edge. */
	public class SlidingView extends FrameLayout {
		private boolean sideEnable = true;
		private float startX = -1;

		SlidingView(Context context) {
			super(context);
		}

		public void setSideEnable(boolean sideEnable) {
			this.sideEnable = sideEnable;
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			float edge = 20 * getResources().getDisplayMetrics().density;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				// A gesture is armed only while the menu is closed and side opening is enabled,
				// and only by a press within 20 dp of the left edge; -1 means not armed.
				startX = sideEnable && !open && ev.getX() < edge ? ev.getX() : -1;
			} else if (startX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE
					&& ev.getX() - startX > slop) {
				startX = -1;
				// Children already received the DOWN, so a copy of this event marked CANCEL lets
				// them drop any press state before the menu opens. The copy is recycled because
				// obtain takes it from a pool.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				open();
				return true;
			}
			return super.dispatchTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// Always consuming makes this view the target of any gesture its children don't take,
			// so touches never fall through to the menus underneath.
			super.onTouchEvent(ev);
			return true;
		}
	}
}
