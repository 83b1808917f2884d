package com.jalnorix.jl.app;

import android.os.AsyncTask;

/**
 * Loads the local config off the UI thread, then the banners when a network is connected.
 */
class BackgroundImageTask extends AsyncTask<Void, Void, Boolean> {
	final HomeActivity activity;

	BackgroundImageTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return activity.loadLocalData();
	}

	@Override
	protected void onPostExecute(Boolean hasNetwork) {
		if (hasNetwork) {
			activity.startBackgroundLoad();
		}
	}
}
