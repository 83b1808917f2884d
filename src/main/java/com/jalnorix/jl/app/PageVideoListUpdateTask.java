/*
 * Pull-to-refresh for the video list. refresh runs in the background. Then, on the UI thread, the
 * refresh indicator is always ended and one of three toasts is shown.
 */
package com.jalnorix.jl.app;

import android.os.AsyncTask;

import com.liux.app.MainApp;
import com.liux.app.widget.CustomToast;

class PageVideoListUpdateTask extends AsyncTask<Void, Void, Boolean> {

	final PageVideoListActivity activity;

	PageVideoListUpdateTask(PageVideoListActivity activity) {
		this.activity = activity;
	}

	protected Boolean checkUpdate(Void... params) {
		return activity.dataSource.refresh();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return checkUpdate(params);
	}
	
	protected void onCheckResult(Boolean res) {
		activity.listView.onRefreshComplete();
		if (!res) {
			activity.showToast(activity.getString(R.string.toast_channel_update_error));
		} else {
			// updateCount is read after refresh. For example, 5 fills the success message with 5
			// and plays sound per the app setting, while 0 shows the no-update message with false
			// passed instead.
			if (activity.dataSource.updateCount > 0) {
				activity.adapter.notifyDataSetChanged();
				CustomToast.makeText(activity, activity.getString(
						R.string.toast_channel_update_success,
						activity.dataSource.updateCount),
						((MainApp) activity.getApplicationContext()).isSoundEnabled()).show();
			} else {
				CustomToast.makeText(activity,
						activity.getString(R.string.toast_channel_update_none),
						false).show();
			}
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onCheckResult(result);
	}

}
