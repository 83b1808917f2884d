package com.liux.app.common;

import android.os.Environment;

/** Storage paths of the app. */
public class PathConfig {
	public static String sdcardRoot = Environment.getExternalStorageDirectory().getPath();
	public static String appDir;
}
