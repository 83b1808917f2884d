package com.jalnorix.jl.app;

import android.view.View;

/**
 * Switches the sex filter and reloads with the current race.
 */
class NieLianSubTagClickListener implements View.OnClickListener {

    final PageNieLianActivity activity;

    NieLianSubTagClickListener(PageNieLianActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Every view using this listener needs a non-null tag.
        activity.sex = v.getTag().toString();
        new NieLianLoadTask(activity, activity.race, activity.sex).execute();
        activity.selectSex(activity.sex);
    }

}
