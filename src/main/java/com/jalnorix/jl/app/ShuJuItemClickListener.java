/*
 * Maps the tapped tab button to a handbook number and opens PageHandBookActivity with it as the
 * "handbook" extra.
 */
package com.jalnorix.jl.app;

import android.content.Intent;
import android.view.View;

class ShuJuItemClickListener implements View.OnClickListener {

    final PageShuJuActivity activity;

    ShuJuItemClickListener(PageShuJuActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        // Tabs 1 through 7 map to handbook numbers 1 through 7. A view id that no case names
        // leaves 0, and the activity is still opened with 0.
        int handbook = 0;

        switch (view.getId()) {
        case R.id.shuju_tab_btn_1:
            handbook = 1;
            break;
        case R.id.shuju_tab_btn_2:
            handbook = 2;
            break;
        case R.id.shuju_tab_btn_3:
            handbook = 3;
            break;
        case R.id.shuju_tab_btn_4:
            handbook = 4;
            break;
        case R.id.shuju_tab_btn_5:
            handbook = 5;
            break;
        case R.id.shuju_tab_btn_6:
            handbook = 6;
            break;
        case R.id.shuju_tab_btn_7:
            handbook = 7;
            break;
        // Tab 8 opens nothing, because it returns before the intent is built.
        case R.id.shuju_tab_btn_8:
            return;
        }

        Intent intent = new Intent(activity, PageHandBookActivity.class);
        intent.putExtra("handbook", handbook);
        activity.startActivity(intent);
    }

}
