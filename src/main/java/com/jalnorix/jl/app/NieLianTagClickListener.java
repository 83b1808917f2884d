package com.jalnorix.jl.app;

import android.view.View;

/**
 * Switches the race filter and reloads with the current sex.
 */
class NieLianTagClickListener implements View.OnClickListener {
    final PageNieLianActivity activity;

    NieLianTagClickListener(PageNieLianActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Every view using this listener needs a non-null tag, or toString throws.
        activity.race = v.getTag().toString();
        new NieLianLoadTask(activity, activity.race, activity.sex).execute();
        activity.selectRace(activity.race);
    }
}
