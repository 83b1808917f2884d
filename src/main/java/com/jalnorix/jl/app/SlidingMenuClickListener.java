package com.jalnorix.jl.app;

import android.view.View;

/**
 * A tap on the open menu closes it.
 */
class SlidingMenuClickListener implements View.OnClickListener {
	final HomeActivity activity;

	SlidingMenuClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.slidingMenu.isOpen()) {
			activity.slidingMenu.close();
		}
	}
}
