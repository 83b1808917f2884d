package com.jalnorix.jl.app;

import android.view.View;

/**
 * Closes the article list.
 */
class ArticleCloseListener implements View.OnClickListener {
    final PageArticleListActivity activity;

    ArticleCloseListener(PageArticleListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
