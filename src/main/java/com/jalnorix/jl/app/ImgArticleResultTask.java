/*
 * Reloads the channel's data with refresh() in the background. On the UI thread it ends the list's
 * refresh state and tells the user whether the search failed, how many results came back, or that
 * none did.
 */
package com.jalnorix.jl.app;

import android.os.AsyncTask;

import com.liux.app.MainApp;
import com.liux.app.widget.CustomToast;

class ImgArticleResultTask extends AsyncTask<Void, Void, Boolean> {

    final PageImgArticleListActivity activity;

    ImgArticleResultTask(PageImgArticleListActivity a) {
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
            activity.showToast(activity.getString(R.string.search_error));
        } else {
            // count is read after refresh, so it reflects the new result; only a non-empty result
            // redraws the list.
            if (activity.channelLoader.count > 0) {
                activity.adapter.notifyDataSetChanged();

                // This toast's third argument comes from the app's notify setting, while the
                // zero-result toast always passes false.
                CustomToast.makeText(
                        activity,
                        activity.getString(R.string.search_result_many,
                                activity.channelLoader.count),
                        ((MainApp) activity.getApplicationContext()).isNotifyEnabled()).show();
            } else {
                CustomToast.makeText(activity, activity.getString(R.string.search_result_zero),
                        false).show();
            }
        }
    }

}
