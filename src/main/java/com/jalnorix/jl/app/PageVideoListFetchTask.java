/*
 * Background task that runs the activity's tryLoadChannel off the UI thread, then refreshes the
 * list adapter on the UI thread only when that call returned true.
 */
package com.jalnorix.jl.app;

import android.os.AsyncTask;

class PageVideoListFetchTask extends AsyncTask<Void, Void, Boolean> {

	final PageVideoListActivity activity;

	PageVideoListFetchTask(PageVideoListActivity activity) {
		this.activity = activity;
	}

	protected Boolean fetchData(Void... voids) {
		return activity.tryLoadChannel();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return fetchData(params);
	}
	
	protected void onFetchFinished(Boolean isMore) {
		if (isMore) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onFetchFinished(result);
	}

}
