/*
 * Caches one row's views and fills them for a single article. It sets the title, the image (from
 * the shared image loader or a fixed drawable), the selected-row background and divider, and a
 * title color from the pinned and read state. open() then either plays the article's video or
 * starts ArticleActivity. The position goes in the intent and the channel data goes through
 * MainApp.
 */
package com.jalnorix.jl.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liux.app.ArticleActivity;
import com.liux.app.MainApp;
import com.liux.app.common.AppUtils;
import com.liux.app.common.StringUtils;
import com.liux.app.data.ImageLoader;
import com.liux.app.json.ArticleInfo;
import com.liux.app.json.ChannelInfo;

public class ArticleListRowHolder {
        
        /**
         * Holds the articles, the selection and the shared image resources; the holder reads the
         * adapter's package-private fields directly.
         */
        final ArticleListAdapter adapter;
        private Context context;
        private View rootView;
        /**
         * Set by bind, so open acts on the row this view last showed.
         */
        private int position;
        private TextView titleView;
        private ImageView imageView;
        private LinearLayout bgLayout;
        private View divider;
        
        public ArticleListRowHolder(ArticleListAdapter adapter, Context context, View rootView) {
                this.adapter = adapter;
                this.context = context;
                this.rootView = rootView;
                titleView = (TextView) rootView.findViewById(R.id.txt);
                imageView = (ImageView) rootView.findViewById(R.id.img);
                bgLayout = (LinearLayout) rootView.findViewById(R.id.layout_bg);
                divider = rootView.findViewById(R.id.divider);
                // Each new holder decodes the placeholder again and overwrites the adapter's
                // field. It also stores the image loader in the adapter's static field, which all
                // adapters share.
                adapter.placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_channel_listitem);
                ArticleListAdapter.imageLoader = ImageLoader.getInstance(context);
        }
        
        final void bind(int position) {
                this.position = position;
                ArticleInfo info = adapter.dataSource.getArticle(position);
                titleView.setText(info.title);
                if (!StringUtils.isEmpty(info.img)) {
                        // The URL goes in the view's tag before displayImage, which receives only
                        // the view and the placeholder.
                        imageView.setTag(info.img);
                        ArticleListAdapter.imageLoader.displayImage(imageView, adapter.placeholder);
                } else {
                        imageView.setImageResource(R.drawable.img_channel_listitem);
                }
                if (position == adapter.selectedPosition) {
                        bgLayout.setBackgroundResource(R.drawable.background_imgitem1);
                        divider.setBackgroundColor(context.getResources().getColor(R.color.list_focus_divider));
                } else {
                        bgLayout.setBackgroundResource(R.drawable.background_imgitem2);
                        divider.setBackgroundColor(context.getResources().getColor(R.color.list_divider));
                }
                // Stays false when the source has no channel, so such rows use the unread color
                // unless they are pinned.
                boolean isReaded = false;
                ChannelInfo cInfo = adapter.dataSource.getChannel();
                if (cInfo != null) {
                        isReaded = ((MainApp)context.getApplicationContext()).isRead(cInfo.id, info.id);
                }
                // Type 1 is checked first, so a pinned article keeps the pinned color even after
                // it has been read.
                if (info.type == 1) { //置顶
                        titleView.setTextColor(context.getResources().getColor(R.color.list_article_top));
                } else if (isReaded) { //已读
                        titleView.setTextColor(context.getResources().getColor(R.color.list_readed));
                } else { //未读
                        titleView.setTextColor(context.getResources().getColor(R.color.list_unread));
                }
        }
        
        public void open() {
        		ArticleInfo info = adapter.dataSource.getArticle(position);
        		if (StringUtils.isEmpty(info.videourl)) {
	        		Intent intent = new Intent(context, ArticleActivity.class);
	                intent.putExtra("position", position);
	                // The intent carries only the position, so the channel data that position
	                // indexes is put in the shared MainApp field before the activity starts.
	                MainApp.getInstance().currentChannelData = adapter.dataSource;
	                context.startActivity(intent);
        		} else {
        			AppUtils.playVideo(context, info.videourl);
        		}
        }
        
}
