/*
 * Shows one channel's article list, built from the channel id, name and URL passed as intent
 * extras. A ChannelLoader feeds a ChannelAdapter on a pull-to-refresh list, and refresh and
 * load-more each run their own task. A receiver for Constants.ACTION_REFRESH stays registered for
 * the activity's lifetime. Any gesture the detector reports closes the screen, and the bottom bar
 * is hosted in finish mode.
 */
package com.jalnorix.jl.app;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liux.app.json.ChannelInfo;
import com.liux.app.util.Constants;
import com.liux.app.widget.MyListView;
import com.liux.app.widget.OnRefreshListener;

public class PageArticleListActivity extends com.liux.app.BaseActivity implements
		OnRefreshListener {

	private TextView titleView;
	private ImageView backButton;
	LinearLayout listLayout;
	com.liux.app.data.ChannelLoader channelLoader;
	ChannelAdapter adapter;
	MyListView listView;
	private ArticleRefreshReceiver refreshReceiver;
	boolean isSearch;

	private void loadData() {
		new ArticleLoadTask(this).execute();
	}

	final void refreshData() {
		new ArticleCheckTask(this).execute();
	}

	private void initGestureDetector() {
		// Gesture detection
		gestureDetector = new GestureDetector(this, new ArticleGestureListener(
				this));
	}

	public boolean tryLoadChannel() {

		// Articles load only when needsRefresh is true; otherwise this returns false without loading.
		if (channelLoader.needsRefresh())
			return channelLoader.refresh();
		else
			return false;
	}

	@Override
	public void onRefresh() {
		new ArticleRefreshTask(this).execute();
	}

	@Override
	public void onLoadMore() {
		new ArticleLoadMoreTask(this).execute();
	}

	GestureDetector gestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Whenever the detector reports a handled gesture, the activity finishes and the touch
		// never reaches the views.
		if (gestureDetector.onTouchEvent(event)) {
			finish();
			return true;
		} else
			return super.dispatchTouchEvent(event);
	}

	private BottomActivity bottomBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.article);

		Intent intent = getIntent();
		// Missing extras give id 0 and a null name and URL.
		int channelId = intent.getIntExtra("channel_id", 0);
		String channelName = intent.getStringExtra("channel_name");
		String channelUrl = intent.getStringExtra("channel_url");
		isSearch = intent.getBooleanExtra("is_search", false);

		// The channel name also serves as its title.
		ChannelInfo c = new ChannelInfo();
		c.id = channelId;
		c.name = channelName;
		c.title = channelName;
		c.url = channelUrl;

		titleView = (TextView) findViewById(R.id.article_title);
		titleView.setText(channelName);

		backButton = (ImageView) findViewById(R.id.article_title_back);
		backButton.setOnClickListener(new ArticleCloseListener(this));

		listLayout = (LinearLayout) findViewById(R.id.article_list_layout);
		channelLoader = new com.liux.app.data.ChannelLoader(this, c);
		adapter = new ChannelAdapter(this, channelLoader);

		listView = (MyListView) findViewById(R.id.article_list_view);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(this);

		listView.setOnItemClickListener(new ArticleItemClickListener(this));
		this.loadData();

		this.refreshReceiver = new ArticleRefreshReceiver(this);
		// Stays registered until onDestroy unregisters it.
		registerReceiver(refreshReceiver, new IntentFilter(
				Constants.ACTION_REFRESH));

		this.initGestureDetector();

		bottomBar = (BottomActivity) findViewById(R.id.bottomBar);
		// false puts the bar in finish mode: a tab click closes this screen and leaves the tab in
		// HomeActivity.pendingTab, so no rootView is needed.
		bottomBar.setHost(false, this, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null only if onCreate stopped before registering the receiver.
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}

}
