/*
 * Load-more step for the video list. The background call reports 0 when nothing remains, 1 when
 * more items loaded and -1 when loading failed. The UI step maps each result to a list action.
 */
package com.jalnorix.jl.app;

import android.os.AsyncTask;

class PageVideoListSyncTask extends AsyncTask<Void, Void, Integer> {

	final PageVideoListActivity activity;

	PageVideoListSyncTask(PageVideoListActivity activity) {
		this.activity = activity;
	}

	protected Integer queryStatus(Void... params) {
		if (activity.dataSource.hasMore()) {
			if (activity.dataSource.loadMore()) {
				return 1;
			} else {
				return -1;
			}
		}
		return 0;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return queryStatus(params);
	}
	
	protected void onStatusResult(Integer result) {
		// Runs first for every result, so the list's load-more state ends even when loading
		// failed.
		activity.listView.onLoadMoreComplete();
		switch(result) {
		case 0:
			// nothing more to load
			activity.listView.showNoMore();
			break;
		case 1:
			// more articles loaded
			activity.adapter.notifyDataSetChanged();
			break;
		case -1:
			// loading failed
			activity.showToast(activity.getString(R.string.toast_common_error));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		onStatusResult(result);
	}

}
