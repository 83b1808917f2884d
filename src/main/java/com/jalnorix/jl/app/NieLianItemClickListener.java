/*
 * Opens an ImageDialog for the tapped grid cell. The dialog uses the val2 field of the image at
 * the same index in the activity's current images list.
 */
package com.jalnorix.jl.app;

import android.view.View;
import android.widget.AdapterView;

import com.liux.app.widget.ImageDialog;

class NieLianItemClickListener implements AdapterView.OnItemClickListener {
    final PageNieLianActivity activity;

    NieLianItemClickListener(PageNieLianActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
            long id) {
        // position indexes images directly, which holds because the grid's adapter is built from
        // that same list.
        new ImageDialog(activity, activity.images.get(position).val2).show();
    }
}
