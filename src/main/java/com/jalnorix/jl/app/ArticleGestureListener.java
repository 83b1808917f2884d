package com.jalnorix.jl.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Recognises a fast rightward horizontal fling.
 */
class ArticleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PageArticleListActivity activity;

    ArticleGestureListener(PageArticleListActivity a) {
        activity = a;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return velocityX > 1500 && Math.abs(velocityY) < 500;
    }
}
