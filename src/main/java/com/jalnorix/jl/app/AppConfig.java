/*
 * Fills the static settings inherited from BaseConfig, and the app directory in PathConfig, with
 * this app's key, storage folder, domain and broadcast action names.
 */
package com.jalnorix.jl.app;

import java.io.File;

import com.liux.app.common.BaseConfig;
import com.liux.app.common.PathConfig;

/**
 * @see com.liux.app.common.BaseConfig
 * 
 */
public class AppConfig extends BaseConfig {	
	public static void initConfig() {
		appKey = "jl";
		sdcardDir = "gamehelpers/jl";
		domain = "jl.gamehelper.example";
		// Built from sdcardDir, so it must come after that assignment; it gives
		// gamehelpers/jl/share.
		shareDir = sdcardDir + "/share";
		PathConfig.appDir = PathConfig.sdcardRoot + File.separator + sdcardDir;
		channelRefreshAction = "com.jalnorix.jl.app.action.ChannelView_Refresh";
		commentRefreshAction = "com.jalnorix.jl.app.action.CommentView_Refresh";
	}
}
