package com.umeng.fb;

import android.content.Context;

/**
 * Stand-in for Umeng's feedback service, which can't be had here: no reply ever arrives, so
 * nothing is notified.
 */
public class UMFeedbackService {
	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}
}
