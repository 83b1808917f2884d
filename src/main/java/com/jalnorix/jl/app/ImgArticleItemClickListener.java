/*
 * Handles taps on the image article list by highlighting the row and opening it through the row
 * holder stored as the view's tag.
 */
package com.jalnorix.jl.app;

import android.view.View;
import android.widget.AdapterView;

class ImgArticleItemClickListener implements AdapterView.OnItemClickListener {
    final PageImgArticleListActivity activity;

    ImgArticleItemClickListener(PageImgArticleListActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list counts header views in its positions, so they are subtracted: with one header,
        // tap position 3 becomes data row 2.
        position = position - activity.listView.getHeaderViewsCount();
        activity.adapter.setSelectedPosition(position);

        ArticleListRowHolder holder = (ArticleListRowHolder) view.getTag();
        holder.open();
    }
}
