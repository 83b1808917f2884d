/*
 * Adds pull-to-refresh and load-more to a ListView through a header row, a footer row and one
 * OnRefreshListener. A downward drag longer than PULL_DISTANCE that starts while the first row is
 * on screen calls onRefresh. A tap on the footer, or scrolling that stops with the last row
 * showing, calls onLoadMore. The refreshing, loading and noMore flags block repeat requests until
 * the owner calls onRefreshComplete or onLoadMoreComplete. showNoMore halts paging until the next
 * completed refresh.
 */
package com.liux.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/** A ListView with pull-down refresh at the top and a load-more footer at the bottom. */
public class MyListView extends ListView {
	/**
	 * This is in raw pixels, compared directly with touch Y values, so at density 2.0 it is only
	 * 30 dp of drag.
	 */
	private static final int PULL_DISTANCE = 60;
	private TextView headerView;
	private TextView footerView;
	private OnRefreshListener listener;
	private boolean refreshing;
	private boolean loading;
	private boolean noMore;
	private boolean tracking;
	private float downY;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		headerView = makeText(context, pad, "下拉刷新");
		// Both rows are added as not selectable, so item clicks and selection skip them; the
		// footer reacts only through its own click listener.
		addHeaderView(headerView, null, false);
		footerView = makeText(context, pad, "加载更多");
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footerView, null, false);
		setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && footerVisible()) {
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
	}

	private static TextView makeText(Context context, int pad, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(pad, pad, pad, pad);
		view.setText(text);
		return view;
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		// A finished refresh clears the end-of-list state, so a list that had shown its end can
		// page again.
		noMore = false;
		headerView.setText("下拉刷新");
		if (!loading) {
			footerView.setText("加载更多");
		}
	}

	public void onLoadMoreComplete() {
		loading = false;
		if (!noMore) {
			footerView.setText("加载更多");
		}
	}

	public void showNoMore() {
		noMore = true;
		footerView.setText("没有更多了");
	}

	private boolean footerVisible() {
		int total = getCount();
		// There must be at least one data row besides the header and footer. For example, a count
		// of 2 is just those two rows, so an empty list never pages on scroll.
		return total > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() >= total - 1;
	}

	private void loadMore() {
		if (listener == null || loading || noMore || refreshing) {
			return;
		}
		loading = true;
		footerView.setText("正在加载…");
		listener.onLoadMore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Only a gesture that begins with position 0, the header, on screen can refresh. The
			// event is still passed to the list below, so normal scrolling keeps working.
			tracking = getFirstVisiblePosition() == 0;
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (tracking && ev.getY() - downY > PULL_DISTANCE) {
				refresh();
			}
			tracking = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void refresh() {
		if (listener == null || refreshing) {
			return;
		}
		refreshing = true;
		headerView.setText("正在刷新…");
		listener.onRefresh();
	}
}
