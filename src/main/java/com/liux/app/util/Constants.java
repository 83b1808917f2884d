package com.liux.app.util;

/** Broadcast action names. */
public class Constants {
	public static final String ACTION_REFRESH = "com.liux.app.action.REFRESH";
}
