/*
 * Shows a picture over a dimmed, full-window dialog that is built entirely in the constructor. The
 * URL reaches ImageLoader only as the image view's tag, since displayImage gets the view and null.
 * A tap on the image dismisses the dialog.
 */
package com.liux.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.liux.app.data.ImageLoader;

/** Shows one picture from a URL; a tap on it closes the dialog. */
public class ImageDialog extends Dialog {

	public ImageDialog(Context context, String url) {
		super(context);
		// This must run before setContentView, because a window feature can no longer be requested
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setTag(url);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(image, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Window window = getWindow();
		if (window != null) {
			// Alpha 200 of 255 keeps the screen behind partly visible through the black.
			window.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 0, 0, 0)));
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		ImageLoader.getInstance(context).displayImage(image, null);
	}
}
