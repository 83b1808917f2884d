package com.liux.app.common;

/** Settings each app fills in at start-up. */
public class BaseConfig {
	public static String appKey, sdcardDir, domain, shareDir, channelRefreshAction, commentRefreshAction;
}
