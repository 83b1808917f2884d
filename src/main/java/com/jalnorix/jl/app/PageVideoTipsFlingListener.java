/*
 * Gesture listener for the tips screen; onFling reports only fast, mostly horizontal rightward
 * flings as handled and takes no other action.
 */
package com.jalnorix.jl.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PageVideoTipsFlingListener extends GestureDetector.SimpleOnGestureListener {

	final PageVideoTipsActivity activity;

	PageVideoTipsFlingListener(PageVideoTipsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// consume a fast, mostly horizontal fling to the right
		if (velocityX > 1200 && Math.abs(velocityY) < 500) {
			return true;
		}
		return false;
	}

}
