/*
 * Click handler whose onClick does nothing, so taps on its view have no effect.
 */
package com.jalnorix.jl.app;

import android.view.View;

class ShuJuEmptyClickListener implements View.OnClickListener {
    final PageShuJuActivity activity;

    ShuJuEmptyClickListener(PageShuJuActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
    }
}
