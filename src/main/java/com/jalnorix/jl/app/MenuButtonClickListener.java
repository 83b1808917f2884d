package com.jalnorix.jl.app;

import android.view.View;

/**
 * Opens the home menu.
 */
class MenuButtonClickListener implements View.OnClickListener {
	final HomeActivity activity;

	MenuButtonClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openMenu();
	}
}
