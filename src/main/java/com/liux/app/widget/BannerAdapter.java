package com.liux.app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.liux.app.data.ImageLoader;
import com.liux.app.json.BannerInfo;

import java.util.List;

/** Banner pictures for a {@link ViewFlow}; the shown banner's title goes into a TextView. */
public class BannerAdapter extends BaseAdapter {
	private final Context context;
	private final TextView titleView;
	private List<BannerInfo> banners;

	public BannerAdapter(Context context, List<BannerInfo> banners, TextView titleView) {
		this.context = context;
		this.banners = banners;
		this.titleView = titleView;
	}

	public void setData(List<BannerInfo> banners) {
		this.banners = banners;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return banners == null ? 0 : banners.size();
	}

	@Override
	public Object getItem(int position) {
		return banners.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerInfo banner = banners.get(position);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		image.setTag(banner.img);
		ImageLoader.getInstance(context).displayImage(image, null);
		if (titleView != null) {
			titleView.setText(banner.title);
		}
		return image;
	}
}
