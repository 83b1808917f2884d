/*
 * Loads the next page of the image article list in the background and reports one of three
 * outcomes to the UI thread. There the list's load-more state is reset, and then the list is
 * redrawn, marked as having no more pages, or a toast is shown.
 */
package com.jalnorix.jl.app;

import android.os.AsyncTask;

class ImgArticleRefreshTask extends AsyncTask<Void, Void, Integer> {

    final PageImgArticleListActivity activity;

    ImgArticleRefreshTask(PageImgArticleListActivity a) {
        activity = a;
    }

    // 1: next page loaded, -1: loading failed, 0: no more pages
    @Override
    protected Integer doInBackground(Void... params) {
        // Stays 0 when the loader has no more pages, so no load is tried.
        int ret = 0;
        if (activity.channelLoader.hasMore()) {
            if (activity.channelLoader.loadMore()) {
                ret = 1;
            } else {
                ret = -1;
            }
        }
        
        return ret;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Reset first in every outcome, so the list can request more again later.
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
