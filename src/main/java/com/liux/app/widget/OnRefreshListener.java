package com.liux.app.widget;

/** Receives pull-to-refresh and load-more requests from a {@link MyListView}. */
public interface OnRefreshListener {
	void onRefresh();

	void onLoadMore();
}
