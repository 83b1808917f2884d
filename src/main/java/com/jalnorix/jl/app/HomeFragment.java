/*
 * Builds the home screen. onCreateView inflates the layout, keeps the hosting HomeActivity, and
 * wires the bottom bar, the title buttons and every channel button. It then starts the
 * auto-scrolling banner, fed from the activity's banner list. Click listeners call back into
 * openChannel or the activity. showChannel and refreshBanner rely on the views and adapter kept by
 * onCreateView, so they must run after it.
 */
package com.jalnorix.jl.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liux.app.widget.ViewFlow;
import com.liux.app.widget.ViewFlowCircleIndicator;

public class HomeFragment extends Fragment {

	ViewFlow viewFlow;
	com.liux.app.widget.BannerAdapter bannerAdapter;
	ViewFlowCircleIndicator bannerIndicator;
	TextView bannerTitle;
	ImageButton shareButton;
	ImageButton menuButton;

	// for layout
	public static int[] channelLayoutIds = {
			R.id.layout01,
			R.id.layout02,
			R.id.layout03 };
	/**
	 * Every id here must be an ImageButton in home_fragment, because initButtons casts each lookup
	 * and sets the shared listener on it; HomeChannelClickListener has cases for only some of
	 * them.
	 */
	private int[] channelButtonIds = {
			R.id.btn_channel_1,
			R.id.btn_channel_2,
			R.id.btn_channel_3,
			R.id.btn_channel_4,
			R.id.btn_channel_5,
			R.id.btn_channel_6,

			R.id.btn_channel_7,
			R.id.btn_channel_8,
			R.id.btn_channel_9,
			R.id.btn_channel_10,
			R.id.btn_channel_11,
			R.id.btn_channel_12,
			R.id.btn_channel_13,
			R.id.btn_channel_14,

			R.id.btn_channel_nd_1,
			R.id.btn_channel_nd_2,
			R.id.btn_channel_nd_3,
			R.id.btn_channel_nd_4,

			R.id.btn_channel_nd_5,
			R.id.btn_channel_nd_6,
			R.id.btn_channel_nd_7,
			R.id.btn_channel_nd_8,
			R.id.btn_channel_nd_9,

			R.id.btn_channel_nd_10,
			R.id.btn_channel_nd_11,
			R.id.btn_channel_nd_12,
			R.id.btn_channel_nd_13 };
	/**
	 * One listener instance serves every channel button and tells them apart by view id.
	 */
	private View.OnClickListener channelClickListener = new HomeChannelClickListener(this);

	// Variables
	private View rootView;
	private BottomActivity bottomBar;
	HomeActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home_fragment, null);
		// Assigned before initBanner, which reads the activity's banners.
		activity = (HomeActivity) getActivity();
		initButtons(rootView);
		initBanner(rootView);
		return rootView;
	}

	private void initButtons(View rootView) {
		bottomBar = (BottomActivity) rootView.findViewById(R.id.bottom_layout);
		bottomBar.setHost(true, null, rootView);
		// The first bottom button is marked selected each time the view is created.
		bottomBar.getBottomBtn01().setSelected(true);

		// btn_titlebar_menu shares the page, and btn_titlebar_back opens the menu.
		shareButton = (ImageButton) rootView.findViewById(R.id.btn_titlebar_menu);
		menuButton = (ImageButton) rootView.findViewById(R.id.btn_titlebar_back);
		shareButton.setOnClickListener(new HomeActionClickListener(this));
		menuButton.setOnClickListener(new HomeMenuClickListener(this));

		for (int i = 0; i < channelButtonIds.length; i++) {
			((ImageButton) rootView.findViewById(channelButtonIds[i]))
					.setOnClickListener(channelClickListener);
		}
	}

	private void initBanner(View v) {
		viewFlow = (ViewFlow) v.findViewById(R.id.viewflow);
		bannerIndicator = (ViewFlowCircleIndicator) v
				.findViewById(R.id.viewflowindic);
		bannerTitle = (TextView) v.findViewById(R.id.banner_title);
		bannerAdapter = new com.liux.app.widget.BannerAdapter(
				activity, activity.banners, bannerTitle);
		viewFlow.setAdapter(bannerAdapter);
		// Both the side buffer and the starting selection use the banner count; for example, 3
		// banners give 3 for each.
		viewFlow.setSideBuffer(activity.banners.size());
		viewFlow.setFlowIndicator(bannerIndicator);
		viewFlow.setSelection(activity.banners.size());
		viewFlow.setTimeSpan(6000);
		viewFlow.startAutoFlow();
	}
	
	void openChannel(int channelId,
			String channelName,
			String channelUrl,
			boolean isSearch) {
		// Builds the channel list intent with the same four extras that the picture-list button
		// sets directly in HomeChannelClickListener.
		Intent intent = new Intent(activity, PageArticleListActivity.class);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("channel_url", channelUrl);
        intent.putExtra("is_search", isSearch);
		startActivity(intent);
	}

	public void showChannel(int layoutId) {
		// every layout
		for (int j = 0; j < channelLayoutIds.length; j++) {
			LinearLayout layout = (LinearLayout) rootView.findViewById(channelLayoutIds[j]);
			if (layoutId == channelLayoutIds[j]) {
				layout.setVisibility(View.VISIBLE);
			} else {
				layout.setVisibility(View.GONE);
			}
		}
		// Syncs the bottom bar to the static BottomActivity.selectedId after the section switch.
		bottomBar.setbottombtnselected(BottomActivity.selectedId);
	}

	public void refreshBanner() {
		// Re-reads activity.banners after it changes, then recomputes the side buffer and
		// selection from the new size, as initBanner did.
		bannerAdapter.setData(activity.banners);
		viewFlow.setSideBuffer(activity.banners.size());
		viewFlow.setSelection(activity.banners.size());
		bannerIndicator.refresh();
	}

}
