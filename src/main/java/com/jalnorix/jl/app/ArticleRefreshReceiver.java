/*
 * Listens for refresh broadcasts and updates the article list adapter of the owning activity. It
 * reads the adapter field on each broadcast, so broadcasts that arrive before that adapter exists
 * are ignored.
 */
package com.jalnorix.jl.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ArticleRefreshReceiver extends BroadcastReceiver {

    final PageArticleListActivity activity;

    public ArticleRefreshReceiver(PageArticleListActivity act) {
        activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "position" extra yields -1, which means redraw every row; any other value
        // becomes the highlighted row.
        int position = intent.getIntExtra("position", -1);
        if (activity.adapter != null) {
            if (position == -1) {
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.adapter.setSelectedPosition(position);
            }
        }
    }
}
