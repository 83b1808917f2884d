package com.liux.app.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.liux.app.common.StringUtils;
import com.liux.app.json.ArticleInfo;
import com.liux.app.json.ChannelInfo;
import com.liux.app.util.Utils;

/** Loads a channel's article list page by page, with a local cache. */
public class ChannelLoader implements ChannelData {
	private final ChannelInfo channel;
	/** What the list shows: replaced on the UI thread only. */
	private volatile List<ArticleInfo> list = new ArrayList<ArticleInfo>();
	/** The newest list loaded, which the background work builds on. */
	private List<ArticleInfo> loaded = list;
	private final Handler ui = new Handler(Looper.getMainLooper());
	private int page, pages;
	public int count, updateCount;

	private static class Response {
		String status;
		int page, pages;
		List<ArticleInfo> articles;
	}

	public ChannelLoader(Context context, ChannelInfo channel) {
		this.channel = channel;
	}

	public int getCount() {
		return list.size();
	}

	public ArticleInfo getArticle(int position) {
		return list.get(position);
	}

	public ChannelInfo getChannel() {
		return channel;
	}

	public boolean loadCached() {
		String json = Utils.readFile(cacheName());
		Response r = parse(json);
		if (r == null) {
			return false;
		}
		show(r.articles);
		page = r.page;
		pages = r.pages;
		return true;
	}

	public synchronized boolean refresh() {
		String text = fetch(1);
		Response r = parse(text);
		if (r == null) {
			return false;
		}
		Set<Integer> oldIds = new HashSet<Integer>();
		for (ArticleInfo a : loaded) {
			oldIds.add(a.id);
		}
		int fresh = 0;
		for (ArticleInfo a : r.articles) {
			if (!oldIds.contains(a.id)) {
				fresh++;
			}
		}
		count = r.articles.size();
		updateCount = fresh;
		show(r.articles);
		page = 1;
		pages = r.pages;
		Utils.writeFile(cacheName(), text);
		return true;
	}

	public boolean needsRefresh() {
		return !StringUtils.isEmpty(channel.url);
	}

	public boolean hasMore() {
		return page < pages;
	}

	public synchronized boolean loadMore() {
		int next = page + 1;
		Response r = parse(fetch(next));
		if (r == null) {
			return false;
		}
		List<ArticleInfo> merged = new ArrayList<ArticleInfo>(loaded);
		merged.addAll(r.articles);
		show(merged);
		page = next;
		pages = r.pages;
		return true;
	}

	/**
	 * Hands a new list to the UI thread, where the adapter reads it; a task's result, posted
	 * later, then tells the adapter.
	 */
	private synchronized void show(final List<ArticleInfo> next) {
		loaded = next;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			list = next;
			return;
		}
		ui.post(new Runnable() {
			public void run() {
				list = next;
			}
		});
	}

	/** The text of page n, or null when the server can't be reached. */
	private String fetch(int n) {
		String url = channel.url == null ? "" : channel.url;
		try {
			return Http.getText(url + (url.indexOf('?') >= 0 ? "&" : "?") + "page=" + n);
		} catch (IOException e) {
			return null;
		}
	}

	private String cacheName() {
		return "channel_" + channel.id + ".json";
	}

	/** Returns null when the text is not a usable response. */
	private static Response parse(String json) {
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		Response r = (Response) Utils.parseJson(json, Response.class);
		if (r == null || (r.status != null && !"ok".equals(r.status))) {
			return null;
		}
		if (r.articles == null) {
			r.articles = new ArrayList<ArticleInfo>();
		}
		return r;
	}
}
