package com.jalnorix.jl.app;

import android.os.AsyncTask;

import com.liux.app.MainApp;
import com.liux.app.widget.CustomToast;

/**
 * Pull-to-refresh: reloads the first page, then tells how many articles are new.
 */
class ArticleRefreshTask extends AsyncTask<Void, Void, Boolean> {

    final PageArticleListActivity activity;

    ArticleRefreshTask(PageArticleListActivity a) {
        activity = a;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return activity.channelLoader.refresh();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        activity.listView.onRefreshComplete();
        if (!result) {
            activity.showToast(activity.getString(R.string.toast_channel_update_error));
        } else if (activity.channelLoader.updateCount > 0) {
            activity.adapter.notifyDataSetChanged();
            CustomToast.makeText(activity,
                    activity.getString(R.string.toast_channel_update_success,
                            activity.channelLoader.updateCount),
                    ((MainApp) activity.getApplicationContext()).isSoundEnabled()).show();
        } else {
            CustomToast.makeText(activity, activity.getString(R.string.toast_channel_update_none),
                    false).show();
        }
    }

}
