package com.liux.app.widget;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.Toast;

/** A short toast that can also play the notification sound. */
public class CustomToast {
	private Context context;
	private String text;
	private boolean sound;

	public static CustomToast makeText(Context context, String text, boolean sound) {
		CustomToast toast = new CustomToast();
		toast.context = context;
		toast.text = text;
		toast.sound = sound;
		return toast;
	}

	public void show() {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		if (sound) {
			playSound();
		}
	}

	private void playSound() {
		try {
			Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
			if (ringtone != null) {
				ringtone.play();
			}
		} catch (Exception e) {
			// no ringtone available: stay quiet
		}
	}
}
