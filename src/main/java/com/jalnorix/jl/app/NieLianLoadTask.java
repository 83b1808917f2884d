/*
 * Filters the activity's images by a race tag and a sex sub-tag in the background. On the UI
 * thread it then shows either a grid backed by a new adapter or an empty-state message. The
 * filtered list is also stored on the activity so that item clicks can index it.
 */
package com.jalnorix.jl.app;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

class NieLianLoadTask extends AsyncTask<Void, Void, List<ImageInfo>> {
    final PageNieLianActivity activity;
    private String tag;
    private String subTag;

    public NieLianLoadTask(PageNieLianActivity a, String t, String s) {
        activity = a;
        tag = t;
        subTag = s;
    }

    @Override
    protected List<ImageInfo> doInBackground(Void... params) {
        // Assigned on the background thread; the item click listener later reads this same list by
        // grid position.
        activity.images = activity.filterImages(tag, subTag);
        return activity.images;
    }

    @Override
    protected void onPostExecute(List<ImageInfo> list) {
        super.onPostExecute(list);

        System.out.println(list.size());
        // A fresh adapter is built for each result instead of updating the old one, so the grid
        // always matches the list just stored.
        if (list != null && list.size() > 0) {
            activity.adapter = new NieLianImageAdapter(activity, list);
            activity.gridView.setAdapter(activity.adapter);
            activity.emptyView.setVisibility(View.GONE);
            activity.gridView.setVisibility(View.VISIBLE);
        } else {
            // The message names the current race and sex so the user sees which filter came up
            // empty.
            activity.emptyView.setText("没有符合" + activity.race + ","
                    + activity.sex + "的图片！");
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.gridView.setVisibility(View.GONE);
        }
    }
}
