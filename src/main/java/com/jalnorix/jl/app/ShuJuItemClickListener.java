package com.jalnorix.jl.app;

import android.content.Intent;
import android.view.View;

/**
 * Maps each data button to a handbook number and opens PageHandBookActivity.
 */
class ShuJuItemClickListener implements View.OnClickListener {

    final PageShuJuActivity activity;

    ShuJuItemClickListener(PageShuJuActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        int handbook = 0;

        // The seven ids in order map to handbooks 1 to 7. An id not listed here sends 0.
        switch (view.getId()) {
        case 2131427569:
            handbook = 1;
            break;
        case 2131427570:
            handbook = 2;
            break;
        case 2131427571:
            handbook = 3;
            break;
        case 2131427572:
            handbook = 4;
            break;
        case 2131427573:
            handbook = 5;
            break;
        case 2131427574:
            handbook = 6;
            break;
        case 2131427575:
            handbook = 7;
            break;
        case 2131427576:
            // This button opens nothing.
            return;
        }

        Intent intent = new Intent(activity, PageHandBookActivity.class);
        intent.putExtra("handbook", handbook);
        activity.startActivity(intent);
    }

}
