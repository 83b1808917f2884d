package com.jalnorix.jl.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.liux.app.json.BannerInfo;

import java.util.List;

/**
 * Puts a loaded banner list in HomeActivity.banners and refreshes the banner area; a failed load
 * (null) leaves it as it was.
 */
class BackgroundLoadCallback extends Handler {
	final HomeActivity activity;

	BackgroundLoadCallback(HomeActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			activity.banners = (List<BannerInfo>) msg.obj;
			activity.homeFragment.refreshBanner();
		}
	}
}
