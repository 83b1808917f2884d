/*
 * Click handler whose onClick does nothing, so a view given it takes taps without any effect.
 */
package com.jalnorix.jl.app;

import android.view.View;

class NieLianEmptyClickListener implements View.OnClickListener {
    final PageNieLianActivity activity;

    NieLianEmptyClickListener(PageNieLianActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
    }
}
