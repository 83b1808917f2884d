package com.jalnorix.jl.app;

import android.view.View;
import android.widget.AdapterView;

/**
 * Highlights the tapped article row and opens it.
 */
class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final PageArticleListActivity activity;

    ArticleItemClickListener(PageArticleListActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position = position - activity.listView.getHeaderViewsCount();
        activity.adapter.setSelectedPosition(position);

        PageArticleRowHolder holder = (PageArticleRowHolder) view.getTag();
        holder.open();
    }
}
