/*
 * Click handler that asks the home fragment's hosting activity to open its menu, looking up the
 * activity at click time.
 */
package com.jalnorix.jl.app;

import android.view.View;

class HomeMenuClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	HomeMenuClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.openMenu();
	}

}
