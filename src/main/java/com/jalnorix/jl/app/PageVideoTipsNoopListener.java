/*
 * Click handler whose onClick does nothing, so clicks on the view it is set on have no effect.
 */
package com.jalnorix.jl.app;

import android.view.View;

class PageVideoTipsNoopListener implements View.OnClickListener {

	final PageVideoTipsActivity activity;

	PageVideoTipsNoopListener(PageVideoTipsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
	}

}
