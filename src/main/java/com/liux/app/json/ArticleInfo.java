package com.liux.app.json;

/** One article of a channel list. */
public class ArticleInfo {
	public int id;
	public String title, img, videourl, posttime, content;
	/** 1 = pinned. */
	public int type;
}
