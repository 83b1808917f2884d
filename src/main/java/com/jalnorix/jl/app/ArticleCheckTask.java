package com.jalnorix.jl.app;

import android.os.AsyncTask;

/**
 * Background check that redraws the list only if tryLoadChannel returns true.
 */
class ArticleCheckTask extends AsyncTask<Void, Void, Boolean> {

    final PageArticleListActivity activity;

    ArticleCheckTask(PageArticleListActivity a) {
        activity = a;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return activity.tryLoadChannel();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            activity.adapter.notifyDataSetChanged();
        }
    }

}
