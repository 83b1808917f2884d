/*
 * Shows one channel's image article list, built from the channel id, name and URL in the intent
 * extras. A ChannelLoader feeds an ArticleListAdapter on a pull-to-refresh list. Refresh runs
 * ImgArticleResultTask and load-more runs ImgArticleRefreshTask. A receiver for
 * Constants.ACTION_REFRESH stays registered until onDestroy. Any gesture the detector reports
 * closes the screen, and the bottom bar is hosted in finish mode.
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

public class PageImgArticleListActivity extends com.liux.app.BaseActivity implements
		OnRefreshListener {

	private TextView titleView;
	private ImageView backButton;
	LinearLayout listLayout;
	com.liux.app.data.ChannelLoader channelLoader;
	ArticleListAdapter adapter;
	MyListView listView;
	private ImgArticleRefreshReceiver refreshReceiver;
	boolean isSearch;

	private void loadData() {
		new ImgArticleLoadTask(this).execute();
	}

	final void refreshData() {
		new ImgArticleCheckTask(this).execute();
	}

	private void initGestureDetector() {
		// Gesture detection
		gestureDetector = new GestureDetector(this, new ImgArticleSwipeListener(
				this));
	}

	public boolean tryLoadChannel() {

		// Articles load only when needsRefresh is true; otherwise this returns false and nothing is
		// loaded.
		if (channelLoader.needsRefresh())
			return channelLoader.refresh();
		else
			return false;
	}

	@Override
	public void onRefresh() {
		new ImgArticleResultTask(this).execute();
	}

	@Override
	public void onLoadMore() {
		new ImgArticleRefreshTask(this).execute();
	}

	GestureDetector gestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Whenever the detector reports a handled gesture, the activity finishes and the touch is
		// not dispatched to the views.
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

		setContentView(R.layout.article_list);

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
		backButton.setOnClickListener(new ImgArticleCloseListener(this));

		listLayout = (LinearLayout) findViewById(R.id.article_list_layout);
		channelLoader = new com.liux.app.data.ChannelLoader(this, c);
		adapter = new ArticleListAdapter(this, channelLoader);

		listView = (MyListView) findViewById(R.id.article_list_view);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(this);

		listView.setOnItemClickListener(new ImgArticleItemClickListener(this));
		this.loadData();

		this.refreshReceiver = new ImgArticleRefreshReceiver(this);
		// Registration is paired with the unregister call in onDestroy.
		registerReceiver(refreshReceiver, new IntentFilter(
				Constants.ACTION_REFRESH));

		this.initGestureDetector();

		bottomBar = (BottomActivity) findViewById(R.id.bottomBar);
		// Finish mode: a tab click closes this screen and leaves the chosen tab in
		// HomeActivity.pendingTab.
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
