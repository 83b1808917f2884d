package com.liux.app.json;

/** A channel and the URL of its article list. */
public class ChannelInfo {
	public int id;
	public String name, title, url;
}
