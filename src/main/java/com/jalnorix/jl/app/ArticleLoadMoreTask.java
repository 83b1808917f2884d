package com.jalnorix.jl.app;

import android.os.AsyncTask;

/**
 * Loads the next page for the list footer.
 */
class ArticleLoadMoreTask extends AsyncTask<Void, Void, Integer> {

    final PageArticleListActivity activity;

    ArticleLoadMoreTask(PageArticleListActivity a) {
        activity = a;
    }

    // 1: next page loaded, -1: loading failed, 0: no more pages
    @Override
    protected Integer doInBackground(Void... params) {
        if (!activity.channelLoader.hasMore()) {
            return 0;
        }
        return activity.channelLoader.loadMore() ? 1 : -1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        activity.listView.onLoadMoreComplete();
        switch (result) {
        case 1:
            activity.adapter.notifyDataSetChanged();
            break;
        case 0:
            activity.listView.showNoMore();
            break;
        case -1:
            activity.showToast(activity.getString(R.string.update_error));
            break;
        }
    }

}
