package com.liux.app.data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;

import com.liux.app.common.BaseConfig;
import com.liux.app.util.Utils;

/** Keeps the app's config.json: default from the assets, updates from the server. */
public class DataHelper {
	private static final String FILE_NAME = "config.json";

	/** The fields of config.json. */
	public static class Config {
		public List<String> pages = new ArrayList<String>();
		public List<String> bgcolors = new ArrayList<String>();
		public List<String> family = new ArrayList<String>();
		public int indeximgsize, listimgsize;
		public String search_url = "", family_title = "";
	}

	private final Context context;
	public Config config = new Config();

	public DataHelper(Context context) {
		this.context = context;
	}

	public boolean hasLocalFile() {
		return new File(Utils.getFilePath(FILE_NAME)).isFile();
	}

	/** A failed copy leaves no file, so the next start copies again. */
	public void copyDefaultFile() throws IOException {
		File file = new File(Utils.getFilePath(FILE_NAME));
		InputStream in = context.getAssets().open(FILE_NAME);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			file.delete();
			throw e;
		} finally {
			in.close();
		}
	}

	public boolean load() {
		Config c = parse(Utils.readFile(FILE_NAME));
		if (c == null) {
			return false;
		}
		config = c;
		return true;
	}

	public boolean download() {
		try {
			String text = Http.getText("http://" + BaseConfig.domain + "/" + FILE_NAME);
			return parse(text) != null && Utils.writeFile(FILE_NAME, text);
		} catch (IOException e) {
			return false;
		}
	}

	/** Returns null when the text is not a config; missing values keep the defaults. */
	private static Config parse(String json) {
		return (Config) Utils.parseJson(json, Config.class);
	}
}
