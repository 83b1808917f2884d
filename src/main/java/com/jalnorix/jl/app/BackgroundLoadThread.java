package com.jalnorix.jl.app;

import com.liux.app.data.DataLoader;

/**
 * Loads the banner list and hands it to the callback on the UI thread.
 */
class BackgroundLoadThread extends Thread {
	final HomeActivity activity;
	final BackgroundLoadCallback callback;

	BackgroundLoadThread(HomeActivity activity, BackgroundLoadCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void run() {
		activity.dataLoader = new DataLoader();
		callback.obtainMessage(0, activity.dataLoader.loadBanners()).sendToTarget();
	}
}
