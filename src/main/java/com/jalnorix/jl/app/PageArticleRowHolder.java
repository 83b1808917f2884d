/*
 * Row holder for a channel's text article list. bind fills the title and a shortened post time,
 * applies the selected-row background and divider, and colors both texts by pinned and read state.
 * open() later uses the position saved by bind to play the article's video or start
 * ArticleActivity, handing over the channel data through MainApp. It reads ChannelAdapter's
 * channelData and selectedPosition fields directly.
 */
package com.jalnorix.jl.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liux.app.ArticleActivity;
import com.liux.app.MainApp;
import com.liux.app.common.AppUtils;
import com.liux.app.common.StringUtils;
import com.liux.app.json.ArticleInfo;
import com.liux.app.json.ChannelInfo;

public class PageArticleRowHolder {
        
        final ChannelAdapter adapter;
        private Context context;
        private View rootView;
        /**
         * The last position bound; open() acts on it.
         */
        private int position;
        private TextView titleView;
        private TextView dateView;
        private LinearLayout bgLayout;
        private View divider;
        
        public PageArticleRowHolder(ChannelAdapter adapter, Context context, View rootView) {
                this.adapter = adapter;
                this.context = context;
                this.rootView = rootView;
                titleView = (TextView) rootView.findViewById(R.id.txt);
                dateView = (TextView) rootView.findViewById(R.id.date);
                bgLayout = (LinearLayout) rootView.findViewById(R.id.layout_bg);
                divider = rootView.findViewById(R.id.divider);
        }
        
        /**
         * Each branch below sets every view property it touches, so a recycled row keeps nothing
         * from the article it showed before.
         */
        final void bind(int position) {
                this.position = position;
                ArticleInfo info = adapter.channelData.getArticle(position);
                titleView.setText(info.title);
                // Null, empty, values shorter than 9 characters and values without a space are
                // shown as they are. Longer values keep only the text before the first space, e.g.
                // "yyyy-MM-dd HH:mm" shows "yyyy-MM-dd".
                if (StringUtils.isEmpty(info.posttime) || info.posttime.length() < 9
                                || info.posttime.indexOf(" ") < 0) {
                        dateView.setText(info.posttime);
                } else {
                        // show only the date part before the first space
                        dateView.setText(info.posttime.substring(0, info.posttime.indexOf(" ")));
                }
                // The selection is compared only when bind runs, so a new selection shows only
                // after the rows are bound again, for example after a data-set change.
                if (position == adapter.selectedPosition) {
                        bgLayout.setBackgroundResource(R.drawable.background_listitem1);
                        divider.setBackgroundColor(context.getResources().getColor(R.color.list_focus_divider));
                } else {
                        bgLayout.setBackgroundResource(R.drawable.background_listitem2);
                        divider.setBackgroundColor(context.getResources().getColor(R.color.list_divider));
                }
                // Without channel info the read check is skipped and the row counts as unread.
                boolean isReaded = false;
                ChannelInfo cInfo = adapter.channelData.getChannel();
                if (cInfo != null) {
                        isReaded = ((MainApp)context.getApplicationContext()).isRead(cInfo.id, info.id);
                }
                
                // Pinned beats read: a type-1 article that has been read still shows the pinned
                // color on both title and date.
                if (info.type == 1) { //置顶
                        titleView.setTextColor(context.getResources().getColor(R.color.list_article_top));
                        dateView.setTextColor(context.getResources().getColor(R.color.list_article_top));
                } else if (isReaded) { //已读
                        titleView.setTextColor(context.getResources().getColor(R.color.list_readed));
                        dateView.setTextColor(context.getResources().getColor(R.color.list_readed));
                } else { //未读
                        titleView.setTextColor(context.getResources().getColor(R.color.list_unread));
                        dateView.setTextColor(context.getResources().getColor(R.color.list_unread));
                }
        }
        
        public void open() {
        		ArticleInfo info = adapter.channelData.getArticle(position);
        		// An empty videourl opens the text article; any other value goes to
        		// AppUtils.playVideo without opening ArticleActivity.
        		if (StringUtils.isEmpty(info.videourl)) {
	        		Intent intent = new Intent(context, ArticleActivity.class);
	                intent.putExtra("position", position);
	                // Set before startActivity because the intent holds only the position, which
	                // indexes into this channel data.
	                MainApp.getInstance().currentChannelData = adapter.channelData;
	                context.startActivity(intent);
        		} else {
        			AppUtils.playVideo(context, info.videourl);
        		}
        }
}
