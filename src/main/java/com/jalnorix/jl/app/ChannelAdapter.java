/*
 * Feeds the articles of a ChannelLoader to a list: counts and items come from the loader, and each
 * row view keeps a PageArticleRowHolder that binds itself by position. A null loader makes the
 * list empty. Holders are given this adapter, and setSelectedPosition stores the highlighted row
 * and redraws every visible row.
 */
package com.jalnorix.jl.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.liux.app.data.ChannelLoader;

public class ChannelAdapter extends BaseAdapter {
    private Context context = null;
    private LayoutInflater inflater;
    /**
     * Starts at -1, before any row has been chosen.
     */
    int selectedPosition = -1;
    ChannelLoader channelData;

    public ChannelAdapter(Context c, ChannelLoader channels) {
        context = c;
        channelData = channels;
        inflater = LayoutInflater.from(c);
    }

    /**
     * 设置选中项
     * 
     * @param position
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channelData == null ? 0 : channelData.getCount();
    }

    @Override
    public Object getItem(int position) {
        return channelData == null ? null : channelData.getArticle(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply the row position; with no loader the id is 0.
        return channelData == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageArticleRowHolder holder = null;
        // Row views are recycled. A new view is inflated, with its holder stored as the tag, only
        // when the list offers none. Otherwise the stored holder is reused and rebound to the new
        // position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listrow_article, null);
            // 获取组件实例
            holder = new PageArticleRowHolder(this, context, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PageArticleRowHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }
}
