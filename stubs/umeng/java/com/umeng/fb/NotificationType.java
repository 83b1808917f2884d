package com.umeng.fb;

/**
 * Stand-in for Umeng feedback's notification kinds.
 */
public enum NotificationType {
	NotificationBar
}
