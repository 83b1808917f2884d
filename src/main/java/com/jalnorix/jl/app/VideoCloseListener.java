/*
 * Click handler that closes the video list activity by finishing it.
 */
package com.jalnorix.jl.app;

import android.view.View;

class VideoCloseListener implements View.OnClickListener {
    final PageVideoListActivity activity;

    VideoCloseListener(PageVideoListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
