package com.jalnorix.jl.app;

import android.view.View;

/**
 * Switches the zodiac filter and reloads with the current sex.
 */
class NieLianTagClickListener implements View.OnClickListener {
    final PageNieLianActivity activity;

    NieLianTagClickListener(PageNieLianActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Every view using this listener needs a non-null tag, or toString throws.
        activity.zodiac = v.getTag().toString();
        new NieLianLoadTask(activity, activity.zodiac, activity.sex).execute();
        activity.selectZodiac(activity.zodiac);
    }
}
