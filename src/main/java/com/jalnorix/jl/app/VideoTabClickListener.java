/*
 * Scrolls the video activity's tab strip. The first tab or the start arrow scrolls it to the
 * start, and the last tab or the end arrow scrolls it toward the end.
 */
package com.jalnorix.jl.app;

import android.view.View;

class VideoTabClickListener implements View.OnClickListener {
    final PageVideoListActivity activity;

    VideoTabClickListener(PageVideoListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tab_first:
        case R.id.scroll_start:
            activity.tabScroll.smoothScrollTo(0, 0);
            break;
        case R.id.tab_last:
        case R.id.scroll_end:
            // 1000 pixels is a fixed target, which HorizontalScrollView clamps to its farthest
            // scroll, so a shorter strip stops at its end.
            activity.tabScroll.smoothScrollTo(1000, 0);
            break;
        default:
            break;
        }
    }
}
