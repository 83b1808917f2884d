/*
 * Broadcast receiver that updates the video list's adapter. A position extra selects that row; a
 * missing position reads as -1 and only redraws the list.
 */
package com.jalnorix.jl.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PageVideoListReceiver extends BroadcastReceiver {

	final PageVideoListActivity activity;
	
	public PageVideoListReceiver(PageVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("position", -1);
		// Broadcasts that arrive before the adapter exists are ignored.
		if (activity.adapter != null) {
			if (position == -1) {
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.adapter.setSelectedPosition(position);
			}
		}
	}

}
