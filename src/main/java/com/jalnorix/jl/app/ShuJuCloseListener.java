/*
 * Click handler that closes the PageShuJuActivity by finishing it.
 */
package com.jalnorix.jl.app;

import android.view.View;

class ShuJuCloseListener implements View.OnClickListener {
    final PageShuJuActivity activity;

    ShuJuCloseListener(PageShuJuActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
