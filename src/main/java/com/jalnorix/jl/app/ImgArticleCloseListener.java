/*
 * Click handler that closes the image article list activity by finishing it.
 */
package com.jalnorix.jl.app;

import android.view.View;

class ImgArticleCloseListener implements View.OnClickListener {
    final PageImgArticleListActivity activity;

    ImgArticleCloseListener(PageImgArticleListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
