/*
 * Shows a video article list for one channel given by intent extras, using a refreshable,
 * load-more list. For two channel kinds it also shows a row of seven class tabs, whose clicks swap
 * in a new loader and adapter. Loading runs through task classes that act on this activity's
 * package-private fields. A broadcast receiver is registered in onCreate and unregistered in
 * onDestroy. For tabbed channels the URL is a format template filled with a class name.
 */
package com.jalnorix.jl.app;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liux.app.BaseActivity;
import com.liux.app.data.ChannelLoader;
import com.liux.app.json.ChannelInfo;
import com.liux.app.util.Constants;
import com.liux.app.widget.MyListView;
import com.liux.app.widget.OnRefreshListener;

public class PageVideoListActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Kept as the raw extra so that tab switches can fill the template with another class name.
     */
    String channelUrl;
    /**
     * Base id from the intent; tab n uses this id plus n-1.
     */
    int channelId;
    boolean isSearch;

    private ImageView backButton;

    private LinearLayout specialBar;

    TextView titleView;

    LinearLayout loadingView;
    MyListView listView;

    ChannelLoader dataSource;
    ArticleListAdapter adapter;

    /**
     * Ids of the seven class tabs; index i here pairs with channelNames[i] in the tab switch
     * listener.
     */
    private int[] tabButtonIds = new int[] { R.id.video_tab_1, R.id.video_tab_2, R.id.video_tab_3,
            R.id.video_tab_4, R.id.video_tab_5, R.id.video_tab_6, R.id.video_tab_7 };
    String[] channelNames = new String[] { "剑士", "灵剑士", "气功师", "拳师", "力士",
            "刺客", "召唤师" };

    private LinearLayout tabFirst;
    private LinearLayout tabLast;
    private ImageButton scrollStartButton;
    private ImageButton scrollEndButton;

    /** 滑动区域 */
    HorizontalScrollView tabScroll;

    /**
     * Scrolls the tab strip to either end.
     */
    private View.OnClickListener tabClickListener = new VideoTabClickListener(
            this);

    /**
     * Builds a new channel for the tapped class tab and reloads the list.
     */
    private View.OnClickListener tabButtonListener = new VideoTabSwitchListener(
            this);

    private PageVideoListReceiver refreshReceiver;

    /**
     * Refreshes the loader only when it reports that a refresh is needed, and returns that
     * refresh's result; otherwise returns false without loading.
     */
    public boolean tryLoadChannel() {
        if (dataSource.needsRefresh()) {
            return dataSource.refresh();
        } else {
            return false;
        }
    }

    @Override
    public void onLoadMore() {
        new PageVideoListSyncTask(this).execute();
    }

    @Override
    public void onRefresh() {
        new PageVideoListUpdateTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list);

        specialBar = (LinearLayout) findViewById(R.id.video_tab_bar);

        // channel_id defaults to 0 when missing, while channel_url must be present because it is
        // searched just below.
        int channelId = getIntent().getIntExtra("channel_id", 0);
        String channelName = getIntent().getStringExtra("channel_name");
        channelUrl = getIntent().getStringExtra("channel_url");
        isSearch = getIntent().getBooleanExtra("is_search", false);

        this.channelId = channelId;
        ChannelInfo channel = new ChannelInfo();
        channel.id = channelId;
        channel.name = channelName;
        channel.title = channelName;

        // these channels use a URL template filled with the class name and show the class tabs
        if (channelUrl.contains("单刷副本") || channelUrl.contains("玩家PK")) {
            // The first class name fills the template, matching tab 1, which is highlighted at the
            // end of onCreate.
            channel.url = String.format(channelUrl, channelNames[0]);
            specialBar.setVisibility(View.VISIBLE);
        } else {
            channel.url = channelUrl;
            specialBar.setVisibility(View.GONE);
        }

        titleView = (TextView) findViewById(R.id.video_title);
        titleView.setText(channelName);

        backButton = (ImageView) findViewById(R.id.video_back);
        backButton.setOnClickListener(new VideoCloseListener(this));

        loadingView = (LinearLayout) findViewById(R.id.update_loading);

        // Loader and adapter are created before the list is wired, so the list already has an
        // adapter when loadChannels starts.
        dataSource = new ChannelLoader(this, channel);
        adapter = new ArticleListAdapter(this, dataSource);

        listView = (MyListView) findViewById(R.id.articlelist);
        listView.setAdapter(adapter);
        listView.setonRefreshListener(this);

        listView.setOnItemClickListener(new VideoItemClickListener(this));

        this.loadChannels();

        refreshReceiver = new PageVideoListReceiver(this);

        // Registered here and unregistered in onDestroy, so the receiver lives for the activity's
        // lifetime.
        registerReceiver(refreshReceiver, new IntentFilter(
                Constants.ACTION_REFRESH));

        bindViews();
        highlightTab(R.id.video_tab_1);
    }

    /**
     * Gives every class tab the switch listener, and both end tabs and both scroll arrows the
     * scroll listener.
     */
    private void bindViews() {
        for(int id : tabButtonIds){
            ImageButton imageButton = (ImageButton) findViewById(id);
            imageButton.setOnClickListener(tabButtonListener);
        }
        
        this.tabScroll = (HorizontalScrollView) findViewById(R.id.tabScroll);
        this.tabFirst = (LinearLayout) findViewById(R.id.tab_first);
        this.tabLast = (LinearLayout) findViewById(R.id.tab_last);
        this.scrollStartButton = (ImageButton) findViewById(R.id.scroll_start);
        this.scrollEndButton = (ImageButton) findViewById(R.id.scroll_end);

        tabFirst.setOnClickListener(tabClickListener);
        tabLast.setOnClickListener(tabClickListener);
        scrollStartButton.setOnClickListener(tabClickListener);
        scrollEndButton.setOnClickListener(tabClickListener);
    }

    /**
     * Marks only the tab with the given id as selected and clears the rest; an id not in the list
     * clears them all.
     */
    void highlightTab(int tabId) {
        for (int i = 0; i < tabButtonIds.length; i++) {
            ImageButton imageButton = (ImageButton) findViewById(tabButtonIds[i]);
            if (tabId == tabButtonIds[i]) {
                imageButton.setSelected(true);
            } else {
                imageButton.setSelected(false);
            }
        }
    }

    /**
     * Each load uses a new task instance, since an AsyncTask can execute only once.
     */
    final void loadChannels() {
        new PageVideoListLoadTask(this).execute();
    }

    final void reloadList() {
        new PageVideoListFetchTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when onCreate got as far as creating the receiver.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }
}
