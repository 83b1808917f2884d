/*
 * Gesture listener that reports a rightward fling: faster than 1200 pixels per second
 * horizontally, with vertical speed under 500.
 */
package com.jalnorix.jl.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ShuJuSwipeListener extends GestureDetector.SimpleOnGestureListener {
    final PageShuJuActivity activity;

    ShuJuSwipeListener(PageShuJuActivity a) {
        activity = a;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        if (velocityX > 1200 && Math.abs(velocityY) < 500) {
            return true;
        }
        return false;
    }
}
