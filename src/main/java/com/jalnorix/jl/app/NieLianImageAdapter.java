package com.jalnorix.jl.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.liux.app.data.ImageLoader;

import java.util.List;

/**
 * One grid cell per image entry, showing its picture (val2).
 */
class NieLianImageAdapter extends BaseAdapter {
	final PageNieLianActivity activity;
	final List<ImageInfo> images;
	private Bitmap placeholder;

	NieLianImageAdapter(PageNieLianActivity activity, List<ImageInfo> images) {
		this.activity = activity;
		this.images = images;
		placeholder = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_channel_listitem);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = (ImageView) convertView;
		if (view == null) {
			view = new ImageView(activity);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int height = (int) (120 * activity.getResources().getDisplayMetrics().density);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		}
		view.setTag(images.get(position).val2);
		ImageLoader.getInstance(activity).displayImage(view, placeholder);
		return view;
	}
}
