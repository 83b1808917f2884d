package com.jalnorix.jl.app;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Copies the image data file out of the assets once and loads it into HomeActivity.imageInfos.
 */
class BottomTabTask extends AsyncTask<Void, Void, Boolean> {
	final HomeActivity activity;

	BottomTabTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			activity.copyAssetToFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return activity.loadImageInfos();
	}
}
