/*
 * List adapter for articles with images. It reads counts and articles from a ChannelData source
 * and hands each row to an ArticleListRowHolder. While binding, that holder reads back this
 * adapter's selection, placeholder bitmap and image loader. A null source gives an empty list.
 */
package com.jalnorix.jl.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ArticleListAdapter extends BaseAdapter {
	
	private Context context = null;
	private LayoutInflater inflater;
	com.liux.app.data.ChannelData dataSource;
	public ArticleListAdapter(Context context, com.liux.app.data.ChannelData source) {
		this.context = context;
		this.dataSource = source;
		inflater = LayoutInflater.from(context);
	}
	
    /**
     * Index of the row drawn with the focus background; -1 matches no row.
     */
    int selectedPosition = -1;
    Bitmap placeholder;
	/**
	 * Static, so every adapter shares it; ArticleListRowHolder's constructor sets it.
	 */
	static com.liux.app.data.ImageLoader imageLoader;
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return dataSource == null ? 0 : dataSource.getCount();
	}

	@Override
	public Object getItem(int pos) {
		return dataSource == null ? null : dataSource.getArticle(pos);
	}

	@Override
	public long getItemId(int pos) {
		return dataSource == null ? 0 : pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ArticleListRowHolder holder;
		// A recycled view already carries its holder as its tag, so only new views are inflated
		// and given a holder.
		if (view == null) {
			view = inflater.inflate(R.layout.listrow_article_withimg, null);
			holder = new ArticleListRowHolder(this, context, view);
			view.setTag(holder);
		} else {
		    holder = (ArticleListRowHolder) view.getTag();
	    }
	    holder.bind(pos);
		return view;
	}

	
}
