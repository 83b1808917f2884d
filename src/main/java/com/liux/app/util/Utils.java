package com.liux.app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.google.gson.Gson;
import com.liux.app.common.PathConfig;

/** Files in the app folder and JSON parsing. */
public class Utils {

	public static String getFilePath(String name) {
		File dir = new File(PathConfig.appDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return PathConfig.appDir + File.separator + name;
	}

	public static String readFile(String name) {
		File file = new File(getFilePath(name));
		if (!file.isFile()) {
			return "";
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** Writes text as the named file of the app folder; false when it can't. */
	public static boolean writeFile(String name, String text) {
		try {
			FileOutputStream out = new FileOutputStream(getFilePath(name));
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static Object parseJson(String json, Class<?> cls) {
		if (json == null) {
			return null;
		}
		try {
			return new Gson().fromJson(json, cls);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
