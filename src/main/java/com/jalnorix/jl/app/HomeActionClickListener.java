/*
 * Click handler that passes the home fragment's activity to AppUtils.handleTitleAction, reading
 * that field at click time rather than at construction.
 */
package com.jalnorix.jl.app;

import android.view.View;

import com.liux.app.common.AppUtils;

class HomeActionClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	HomeActionClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AppUtils.handleTitleAction(fragment.activity);
	}

}
