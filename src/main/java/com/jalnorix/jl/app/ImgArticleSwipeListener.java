/*
 * Gesture listener that reports a quick horizontal fling. It returns true only when horizontal
 * speed exceeds 1500 pixels per second while vertical speed stays under 500.
 */
package com.jalnorix.jl.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ImgArticleSwipeListener extends GestureDetector.SimpleOnGestureListener {
    final PageImgArticleListActivity activity;
    ImgArticleSwipeListener(PageImgArticleListActivity a) {
        activity = a;
    }

    /**
     * A positive velocityX means a fling toward the right, so any leftward fling returns false.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        // e1的是开始，e2是结束
        // Velocity = pixels/second
        if (velocityX > 1500 && Math.abs(velocityY) < 500) {
            return true;
        }
        return false;
    }
}
