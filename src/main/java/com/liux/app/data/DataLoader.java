package com.liux.app.data;

import java.io.IOException;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liux.app.common.BaseConfig;
import com.liux.app.json.BannerInfo;

/** Loads the home page banners from the server. */
public class DataLoader {

	public DataLoader() {
	}

	public List<BannerInfo> loadBanners() {
		try {
			String text = Http.getText("http://" + BaseConfig.domain + "/banners.json");
			return new Gson().fromJson(text, new TypeToken<List<BannerInfo>>() {}.getType());
		} catch (IOException e) {
			return null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
