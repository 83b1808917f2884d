/*
 * Loads the first batch of articles in the background while a loading layout replaces the list,
 * then swaps the list back in. Search mode fetches fresh results. Otherwise cached data is shown
 * first, and refreshData follows.
 */
package com.jalnorix.jl.app;

import android.os.AsyncTask;
import android.view.View;

class ImgArticleLoadTask extends AsyncTask<Void, Void, Void> {
    final PageImgArticleListActivity activity;

    ImgArticleLoadTask(PageImgArticleListActivity a) {
        activity = a;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (activity.isSearch) {
            activity.channelLoader.refresh();
        } else {
            activity.channelLoader.loadCached();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.adapter.notifyDataSetChanged();

        activity.listView.setVisibility(View.VISIBLE);
        activity.listLayout.setVisibility(View.GONE);

        if (!activity.isSearch) {
            activity.refreshData();
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the loading layout is visible for the
        // whole load.
        activity.listView.setVisibility(View.GONE);
        activity.listLayout.setVisibility(View.VISIBLE);
    }
}
