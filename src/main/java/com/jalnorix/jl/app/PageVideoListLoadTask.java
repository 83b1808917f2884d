/*
 * Initial list load. onPreExecute swaps the list for the loading view. The background step
 * refreshes a search or loads cached channel data. When it finishes, the list is shown again on
 * the UI thread.
 */
package com.jalnorix.jl.app;

import android.os.AsyncTask;
import android.view.View;

class PageVideoListLoadTask extends AsyncTask<Void, Void, Void> {

	final PageVideoListActivity activity;

	PageVideoListLoadTask(PageVideoListActivity activity) {
		this.activity = activity;
	}

	protected Void loadData(Void... params) {
		if (activity.isSearch) {
			activity.dataSource.refresh();
		} else {
			activity.dataSource.loadCached();
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadData(params);
	}
	
	@Override
	protected void onPreExecute() {
		activity.listView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
	}
	
	protected void onLoadFinished(Void result) {
		activity.adapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
		// Only a non-search list goes on to reloadList once the cached data is on screen; search
		// results already came from refresh.
		if (!activity.isSearch) {
			activity.reloadList();
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoadFinished(result);
	}

}
