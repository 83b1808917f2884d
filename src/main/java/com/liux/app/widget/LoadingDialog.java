/*
 * Builds a title-less dialog holding a spinner and a text label in one horizontal row. The label
 * starts with a default loading message, which setMessage from the WidgetHelper contract replaces.
 * show and dismiss come from Dialog itself.
 */
package com.liux.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small dialog with a spinner and a message. */
public class LoadingDialog extends Dialog implements WidgetHelper {
	private final TextView messageView;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This converts 16 dp to pixels, truncated to int; at density 2.0 it is 32 px. It pads the
		// whole row and separates the text from the spinner.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setPadding(pad, 0, 0, 0);
		messageView.setText("正在加载…");
		layout.addView(messageView);
		setContentView(layout);
	}

	@Override
	public void setMessage(String message) {
		messageView.setText(message);
	}
}
