package com.liux.app;

import java.util.List;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

/** The application object: shared config values, read marks and settings. */
public class MainApp extends Application {
	private static MainApp instance;

	public List<String> pages, bgColors, family;
	public int indexImgSize, listImgSize;
	public String searchUrl, familyTitle;
	public com.liux.app.data.ChannelData currentChannelData;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MainApp getInstance() {
		return instance;
	}

	public boolean isRead(int channelId, int articleId) {
		return readPrefs().getBoolean(channelId + "_" + articleId, false);
	}

	public void markRead(int channelId, int articleId) {
		readPrefs().edit().putBoolean(channelId + "_" + articleId, true).apply();
	}

	public boolean isNotifyEnabled() {
		return settings().getBoolean("notify", true);
	}

	public boolean isSoundEnabled() {
		return settings().getBoolean("sound", true);
	}

	private SharedPreferences readPrefs() {
		return getSharedPreferences("read_articles", MODE_PRIVATE);
	}

	private SharedPreferences settings() {
		return getSharedPreferences("settings", MODE_PRIVATE);
	}

	public static void adjustView(Activity a, View v, int width, int height) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			return;
		}
		float scale = a.getResources().getDisplayMetrics().widthPixels / 640f;
		if (width != 0) {
			lp.width = (int) (width * scale);
		}
		if (height != 0) {
			lp.height = (int) (height * scale);
		}
		v.setLayoutParams(lp);
	}
}
