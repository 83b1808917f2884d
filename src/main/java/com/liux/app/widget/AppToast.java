package com.liux.app.widget;

/** Second name of {@link CustomToast}. */
public class AppToast extends CustomToast {
}
