package com.liux.app;

import java.io.File;

import android.app.Activity;

import com.liux.app.common.BaseConfig;
import com.liux.app.common.PathConfig;
import com.liux.app.widget.CustomToast;

/** Base class of the pages: toasts and the shared one-time set-up. */
public class BaseActivity extends Activity {

	public void showToast(String text) {
		CustomToast.makeText(this, text, false).show();
	}

	public static void init(Activity activity) {
		new File(PathConfig.appDir).mkdirs();
		new File(PathConfig.sdcardRoot, BaseConfig.shareDir).mkdirs();
	}
}
