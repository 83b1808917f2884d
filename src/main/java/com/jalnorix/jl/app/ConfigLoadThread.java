package com.jalnorix.jl.app;

import com.liux.app.MainApp;
import com.liux.app.data.DataHelper;

/**
 * Fetches the remote config, stores it as the local file, reloads it and hands the new values to
 * MainApp.
 */
class ConfigLoadThread extends Thread {
	final HomeActivity activity;
	final DataHelper dataHelper;

	ConfigLoadThread(HomeActivity activity, DataHelper dataHelper) {
		this.activity = activity;
		this.dataHelper = dataHelper;
	}

	@Override
	public void run() {
		if (dataHelper.download() && dataHelper.load()) {
			MainApp app = MainApp.getInstance();
			app.pages = dataHelper.config.pages;
			app.bgColors = dataHelper.config.bgcolors;
			app.indexImgSize = dataHelper.config.indeximgsize;
			app.listImgSize = dataHelper.config.listimgsize;
			app.searchUrl = dataHelper.config.search_url;
			app.familyTitle = dataHelper.config.family_title;
			app.family = dataHelper.config.family;
		}
	}
}
