/*
 * The main screen. It builds a sliding menu from left, right and center views, adds HomeFragment,
 * and starts background tasks for images and the bottom tab. It can also load app configuration
 * into MainApp and parse image metadata from a local file into the static imageInfos list that
 * other screens filter. pendingTab is written by a bottom bar before it finishes another screen;
 * onResume consumes it to show that channel.
 */
package com.jalnorix.jl.app;

import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.liux.app.AppHelper;
import com.liux.app.MainApp;
import com.liux.app.json.AdInfo;
import com.liux.app.json.BannerInfo;
import com.liux.app.widget.SlidingMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends android.support.v4.app.FragmentActivity {
	HomeFragment homeFragment;
	SlidingMenu slidingMenu;
	LinearLayout mainLayout;
	ImageView titleImage, menuButton;
	AppHelper appHelper;
	com.liux.app.data.DataLoader dataLoader;
	List<BannerInfo> banners = new ArrayList<BannerInfo>();
	AdInfo adInfo;

	/**
	 * Channel layout id to show on the next resume; 0 means none. It is cleared once applied.
	 */
	public static int pendingTab = 0;

	private void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Makes sure a local config file exists and loads it. When the network is up, it also starts a
	 * refresh thread. It then copies the config fields into MainApp and returns whether a network
	 * was found.
	 */
	final boolean loadLocalData() {
		com.liux.app.data.DataHelper dataHelper = new com.liux.app.data.DataHelper(this);
		if (!dataHelper.hasLocalFile()) {
			// A failed copy is only logged; load below still runs against whatever file is
			// present.
			try {
				dataHelper.copyDefaultFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		boolean hasNetwork = isNetworkConnected();
		boolean hasCache = dataHelper.load();

		if (hasNetwork) {
			new ConfigLoadThread(this, dataHelper).start();
			// With a network but no cached config, load is tried once more right after the refresh
			// thread starts.
			if (!hasCache) {
				dataHelper.load();
			}
		}

		// These fields are copied from dataHelper.config whatever the load calls returned.
		MainApp.getInstance().pages = dataHelper.config.pages;
		MainApp.getInstance().bgColors = dataHelper.config.bgcolors;
		MainApp.getInstance().indexImgSize = dataHelper.config.indeximgsize;
		MainApp.getInstance().listImgSize = dataHelper.config.listimgsize;
		MainApp.getInstance().searchUrl = dataHelper.config.search_url;
		MainApp.getInstance().familyTitle = dataHelper.config.family_title;
		MainApp.getInstance().family = dataHelper.config.family;
		return hasNetwork;
	}

	/**
	 * Copies the asset to its storage path only once. An existing file is never overwritten; a
	 * failed copy leaves no file, so the next start copies again.
	 */
	public void copyAssetToFile() throws IOException {
		String savePath = com.liux.app.util.Utils.getFilePath(imageFileName);
		File f = new File(savePath);
		if (f.exists()) {
			return;
		}
		// The output stream opens before the try, so a failure to open it throws without reaching
		// the delete below.
		OutputStream outputStream = new FileOutputStream(savePath);
		byte[] buffer = new byte[1024];
		InputStream inputStream = null;
		try {
			inputStream = getAssets().open(imageFileName);
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}
			outputStream.flush();
		} catch (IOException e) {
			f.delete();
			throw e;
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			outputStream.close();
		}

	}

	/**
	 * Shared with other screens, such as PageNieLianActivity, which filters it. loadImageInfos
	 * replaces its whole content.
	 */
	public static ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
	private ImageJson imageJson;
	/**
	 * The same name serves as the asset name and as the stored file name.
	 */
	private String imageFileName = "imginfo.xml";

	/**
	 * Returns false and leaves imageInfos untouched when the file reads as empty text or fails to
	 * parse. Otherwise it replaces the list's content with the parsed answers.
	 */
	public boolean loadImageInfos() {
		String json = com.liux.app.util.Utils.readFile(imageFileName);
		if ("".equals(json)) {
			return false;
		}

		imageJson = (ImageJson) com.liux.app.util.Utils.parseJson(json, ImageJson.class);

		if (null == imageJson) {
			return false;
		}

		imageInfos.clear();
		imageInfos.addAll(imageJson.answers);
		return true;
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// True only when there is an active network and it reports being connected.
		if (ni != null && ni.isConnected()) {
			return true;
		}
		return false;
	}

	public void startBackgroundLoad() {
		new BackgroundLoadThread(this, new BackgroundLoadCallback(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.home);

		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		titleImage = (ImageView) findViewById(R.id.main_title_image);

		menuButton = (ImageView) findViewById(R.id.main_title_menu);
		menuButton.setOnClickListener(new MenuButtonClickListener(this));

		MainApp.adjustView(this, menuButton, 0, 0);

		slidingMenu = (SlidingMenu) findViewById(R.id.home_sliding_menu);
		View leftView = getLayoutInflater()
				.inflate(R.layout.menu_left, null);
			View rightView = getLayoutInflater()
					.inflate(R.layout.menu_right, null);
			View centerView = getLayoutInflater().inflate(R.layout.home_max,
					null);
		slidingMenu.setLeftView(leftView);
		slidingMenu.setRightView(rightView);
		slidingMenu.setCenterView(centerView);
		slidingMenu.getSlidingView().setSideEnable(false);
		slidingMenu.setOnClickListener(new SlidingMenuClickListener(this));
		homeFragment = new HomeFragment();
		// The fragment is kept in a field because onResume calls showChannel on it.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.home_fragment_container, homeFragment).commit();

		new BackgroundImageTask(this).execute();

		new BottomTabTask(this).execute();

		// 友盟意见反馈通知
		com.umeng.fb.UMFeedbackService.enableNewReplyNotification(this,
				com.umeng.fb.NotificationType.NotificationBar); // 回复即时通知
		// 友盟自动更新功能
		com.umeng.update.UmengUpdateAgent.update(this);

		com.liux.app.BaseActivity.init(this);
	}

	public void openMenu() {
		slidingMenu.open();
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back closes an open menu and consumes the key; with the menu closed, it falls through to
		// default handling. Menu toggles the menu and still passes the key on.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (slidingMenu.isOpen()) {
				slidingMenu.close();
				return true;
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			if (slidingMenu.isOpen()) {
				slidingMenu.close();
			} else {
				slidingMenu.open();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Applies a tab chosen on another screen's bottom bar, then clears it so it takes effect
		// only once.
		if (pendingTab != 0) {
			homeFragment.showChannel(pendingTab);
			pendingTab = 0;
		}
	}

}
