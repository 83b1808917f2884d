package com.jalnorix.jl.app;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.liux.app.common.StringUtils;
import com.liux.app.widget.LoadingDialog;

class HandBookWebViewClient extends WebViewClient {
    final PageHandBookActivity activity;

    HandBookWebViewClient(PageHandBookActivity a) {
        activity = a;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The dialog is created on the first page start and kept on the activity, so later loads
        // reuse the same one.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity);
        }
        activity.loadingDialog.setMessage("正在加载···");
        activity.loadingDialog.show();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!StringUtils.isEmpty(url)) {
            // Returning true stops the WebView from loading this URL; other URLs fall through to
            // the default handling.
            if (url.startsWith("tq://close")) {
                activity.finish();

                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
