/*
 * A bottom navigation bar view whose five buttons all go to one click handler. Buttons 1 to 3 pick
 * a tab. The bar either shows that tab's channel layout in the host's root view itself, or it
 * records the tab in HomeActivity.pendingTab and finishes the host activity so that HomeActivity
 * shows the tab on resume. Buttons 4 and 5 start other activities. setHost must run before any
 * click, because onClick reads the stored flag and activity.
 */
package com.jalnorix.jl.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class BottomActivity extends BaseLinearLayout implements View.OnClickListener {

	private Button bottomBtn01, bottomBtn02, bottomBtn03, bottomBtn04,
			bottomBtn05;

	/**
	 * Last tab button chosen. It is static, so every bar instance shares it; 0 means none has been
	 * chosen.
	 */
	public static int selectedId = 0;

	/**
	 * Buttons whose selected state setbottombtnselected keeps in step. btn04 is not listed, so
	 * that method never changes it.
	 */
	public int[] buttonIds = { R.id.home_bottom_btn01, R.id.home_bottom_btn02,
			R.id.home_bottom_btn03, R.id.home_bottom_btn05 };

	/**
	 * True when the host shows channel layouts in rootView itself; false makes clicks finish the
	 * host activity instead.
	 */
	private boolean useLayoutSwitch = false;

	private boolean isFriendView = false;

	private boolean initialized;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Guards against wiring the button listeners a second time.
		if (!initialized) {
			initViews();
		}
	}

	
	private void initViews() {

		bottomBtn01 = (Button) findViewById(R.id.home_bottom_btn01);
		bottomBtn02 = (Button) findViewById(R.id.home_bottom_btn02);
		bottomBtn03 = (Button) findViewById(R.id.home_bottom_btn03);
		bottomBtn04 = (Button) findViewById(R.id.home_bottom_btn04);
		bottomBtn05 = (Button) findViewById(R.id.home_bottom_btn05);

		bottomBtn01.setOnClickListener(this);
		bottomBtn02.setOnClickListener(this);
		bottomBtn03.setOnClickListener(this);
		bottomBtn04.setOnClickListener(this);
		bottomBtn05.setOnClickListener(this);

		initialized = true;
	}

	public BottomActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public BottomActivity(Context context) {
		super(context);
		this.context = context;
	}

	private Activity activity;
	private Context context;
	private View rootView;

	public void setHost(boolean useLayoutSwitch, Activity activity,
			View rootView) {
		this.useLayoutSwitch = useLayoutSwitch;
		this.activity = activity;
		this.rootView = rootView;
	}

	/**
	 * @return the bottomBtn01
	 */
	public Button getBottomBtn01() {
		return bottomBtn01;
	}

	/**
	 * @return the bottomBtn02
	 */
	public Button getBottomBtn02() {
		return bottomBtn02;
	}

	/**
	 * @return the bottomBtn03
	 */
	public Button getBottomBtn03() {
		return bottomBtn03;
	}

	/**
	 * @return the bottomBtn04
	 */
	public Button getBottomBtn04() {
		return bottomBtn04;
	}

	/**
	 * @return the bottomBtn05
	 */
	public Button getBottomBtn05() {
		return bottomBtn05;
	}

	@Override
	public void onClick(View v) {
		// Stays 0 for buttons 4 and 5, which start activities instead of switching tabs.
		int targetLayoutId = 0;
		switch (v.getId()) {

		case R.id.home_bottom_btn01:
			targetLayoutId = R.id.layout01;
			selectedId = R.id.home_bottom_btn01;
			// Recorded even when the layout switches here. setLLselected clears it again, while
			// the finish path leaves it for HomeActivity.onResume to consume.
			HomeActivity.pendingTab = R.id.layout01;
			break;
		case R.id.home_bottom_btn02:
			targetLayoutId = R.id.layout02;
			selectedId = R.id.home_bottom_btn02;
			HomeActivity.pendingTab = R.id.layout02;
			break;

		case R.id.home_bottom_btn03:
			targetLayoutId = R.id.layout03;
			selectedId = R.id.home_bottom_btn03;
			HomeActivity.pendingTab = R.id.layout03;
			break;
		case R.id.home_bottom_btn04:
			context.startActivity(new Intent(context, PageShuJuActivity.class));
			break;
		case R.id.home_bottom_btn05:
			context.startActivity(new Intent(context, PageVideoTipsActivity.class));
			break;
		}
		// Example: btn02 with useLayoutSwitch true shows layout02 and hides the other channel
		// layouts; with false the host finishes and HomeActivity later shows layout02.
		if (targetLayoutId != 0) {
			if (useLayoutSwitch) {
				setLLselected(targetLayoutId);
			} else {
				activity.finish();
			}
			setbottombtnselected(selectedId);
		} else {
			// For buttons 4 and 5, a host in finish mode closes after the new activity has been
			// started.
			if (!useLayoutSwitch) {
				activity.finish();
			}
		}
	}

	public void setIsFriendView(boolean isFriendView) {
		this.isFriendView = isFriendView;
	}

	/**
	 * Makes only the matching layout in HomeFragment.channelLayoutIds visible and hides all the
	 * others. It needs the rootView passed to setHost.
	 */
	private void setLLselected(int id) {
		for (int i = 0; i < HomeFragment.channelLayoutIds.length; i++) {
			LinearLayout ll = (LinearLayout) rootView
					.findViewById(HomeFragment.channelLayoutIds[i]);
			if (id == HomeFragment.channelLayoutIds[i]) {
				ll.setVisibility(View.VISIBLE);
			} else {
				ll.setVisibility(View.GONE);
			}
		}
		HomeActivity.pendingTab = 0;
	}

	public void setbottombtnselected(int bottomBtnId) {
		// Zero leaves every button unchanged; otherwise exactly the listed button with that id is
		// selected.
		if (bottomBtnId != 0) {
			for (int i = 0; i < buttonIds.length; i++) {
				Button b = (Button) findViewById(buttonIds[i]);
				if (bottomBtnId == buttonIds[i]) {
					b.setSelected(true);
				} else {
					b.setSelected(false);
				}
			}
		}
	}

}
