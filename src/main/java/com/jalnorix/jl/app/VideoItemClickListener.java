/*
 * Handles taps on the video list by highlighting the row in the activity's current adapter and
 * opening it through the row holder kept as the view's tag.
 */
package com.jalnorix.jl.app;

import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final PageVideoListActivity activity;

    VideoItemClickListener(PageVideoListActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Header views count in list positions, so with one header, tap position 3 becomes data
        // row 2.
        position = position - activity.listView.getHeaderViewsCount();
        activity.adapter.setSelectedPosition(position);

        ArticleListRowHolder holder = (ArticleListRowHolder) view.getTag();
        holder.open();
    }
}
