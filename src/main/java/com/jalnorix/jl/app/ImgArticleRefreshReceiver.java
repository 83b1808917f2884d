/*
 * Receives refresh broadcasts for the image article list and redraws or highlights rows through
 * the activity's adapter. It does nothing while that adapter is still null.
 */
package com.jalnorix.jl.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ImgArticleRefreshReceiver extends BroadcastReceiver {
    final PageImgArticleListActivity activity;
    
    public ImgArticleRefreshReceiver(PageImgArticleListActivity a) {
        activity = a;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // No "position" extra gives -1, meaning redraw all rows; any other value is stored as the
        // highlighted row.
        int position = intent.getIntExtra("position", -1);
        if (activity.adapter != null){
            if (position == -1) {
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.adapter.setSelectedPosition(position);
            }
        }
    }
}
