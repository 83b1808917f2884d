package com.liux.app.widget;

/** A small message widget that can be shown and dismissed. */
public interface WidgetHelper {
	void setMessage(String message);

	void show();

	void dismiss();
}
