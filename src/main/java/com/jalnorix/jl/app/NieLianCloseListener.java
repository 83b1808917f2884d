/*
 * Click handler that closes the PageNieLianActivity by finishing it.
 */
package com.jalnorix.jl.app;

import android.view.View;

class NieLianCloseListener implements View.OnClickListener {
    final PageNieLianActivity activity;

    NieLianCloseListener(PageNieLianActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
