package com.jalnorix.jl.app;

import android.os.AsyncTask;
import android.view.View;

import com.liux.app.widget.CustomToast;

/**
 * Initial load. Search mode fetches fresh results and tells the hit count; otherwise cached data
 * is shown first and refreshData runs afterwards.
 */
class ArticleLoadTask extends AsyncTask<Void, Void, Boolean> {
    final PageArticleListActivity activity;

    ArticleLoadTask(PageArticleListActivity a) {
        activity = a;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (activity.isSearch) {
            return activity.channelLoader.refresh();
        }
        return activity.channelLoader.loadCached();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        activity.adapter.notifyDataSetChanged();

        activity.listView.setVisibility(View.VISIBLE);
        activity.listLayout.setVisibility(View.GONE);

        if (!activity.isSearch) {
            activity.refreshData();
        } else if (!result) {
            activity.showToast(activity.getString(R.string.search_error));
        } else if (activity.channelLoader.count > 0) {
            CustomToast.makeText(activity, activity.getString(R.string.search_result_many,
                    activity.channelLoader.count), false).show();
        } else {
            CustomToast.makeText(activity, activity.getString(R.string.search_result_zero), false).show();
        }
    }

    @Override
    protected void onPreExecute() {
        activity.listView.setVisibility(View.GONE);
        activity.listLayout.setVisibility(View.VISIBLE);
    }
}
