/*
 * Click handler that finishes the tips activity, closing the screen when the bound view is tapped.
 */
package com.jalnorix.jl.app;

import android.view.View;

class PageVideoTipsCloseListener implements View.OnClickListener {
	
	final PageVideoTipsActivity activity;

	PageVideoTipsCloseListener(PageVideoTipsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
