package com.liux.app.json;

/** One banner of the home page. */
public class BannerInfo {
	public String title, img;
}
