package com.liux.app.data;

import com.liux.app.json.ArticleInfo;
import com.liux.app.json.ChannelInfo;

/** Read access to a channel's article list. */
public interface ChannelData {
	int getCount();

	ArticleInfo getArticle(int position);

	ChannelInfo getChannel();
}
