/*
 * Displays one of seven bundled HTML handbook pages in a WebView with JavaScript enabled. The page
 * is chosen by the handbook extra, which defaults to 1. Back is routed to the page's own back()
 * script instead of closing the activity.
 */
package com.jalnorix.jl.app;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.WebView;

public class PageHandBookActivity extends com.liux.app.BaseActivity {

	private WebView webView;

	private DisplayMetrics displayMetrics;
	
	
	float designWidth = 640.0f;
	float designHeight = 1094.0f;
	
	private void loadHandbook(int id) {
		webView = (WebView) findViewById(R.id.webView);
		// A fully transparent background, so the layout behind the page shows through.
		webView.setBackgroundColor(Color.parseColor("#00000000"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new HandBookWebViewClient(this));

		String localUrl = "";
		switch (id) {
		case 1:
		{
			localUrl = "wuqi.html";
			break;
		}
		case 2:
		{
			localUrl = "xianglian.html";
			break;
		}
		case 3:
		{
			localUrl = "jeizhi.html";
			break;
		}
		case 4:
		{
			localUrl = "erhuan.html";
			break;
		}
		case 5:
		{
			localUrl = "bagua.html";
			break;
		}
		case 6:
		{
			localUrl = "baoshi.html";
			break;
		}
		case 7:
		{
			localUrl = "fushi.html";
			break;
		}
		}

		localUrl = "file:///android_asset/" + localUrl;

		webView.loadUrl(localUrl);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.handbook);

		displayMetrics = getResources().getDisplayMetrics();
		loadHandbook(getIntent().getIntExtra("handbook", 1));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is always consumed here, so this key never finishes the activity on its own.
			webView.loadUrl("javascript:back();");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	com.liux.app.widget.WidgetHelper loadingDialog;
}
