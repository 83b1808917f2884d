/*
 * Switches the video list to another class tab. It builds a ChannelInfo whose id, title and URL
 * come from the tapped tab, and replaces the activity's loader and adapter with new ones. It then
 * attaches the adapter to the list and starts a fresh load. The tab highlight is updated for any
 * click.
 */
package com.jalnorix.jl.app;

import android.view.View;

import com.liux.app.data.ChannelLoader;
import com.liux.app.json.ChannelInfo;

class VideoTabSwitchListener implements View.OnClickListener {
    final PageVideoListActivity activity;

    VideoTabSwitchListener(PageVideoListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        int channelId = 0;
        int buttonId = v.getId();
        // Starts from the title shown on screen, which this listener never changes, so each switch
        // appends exactly one class name to the original title.
        String title = activity.titleView.getText().toString();
        String link = "";
        switch (buttonId) {
        case R.id.video_tab_1:
            // Tab n gets the base channel id plus n-1; for example, with base 40, tab 3 gives 42.
            channelId = activity.channelId;
            title += activity.channelNames[0];
            // channelUrl is the raw template from the intent, and its placeholder receives the
            // class name, as in onCreate.
            link = String.format(activity.channelUrl, activity.channelNames[0]);
            break;
        case R.id.video_tab_2:
            channelId = activity.channelId + 1;
            title += activity.channelNames[1];
            link = String.format(activity.channelUrl, activity.channelNames[1]);
            break;
        case R.id.video_tab_3:
            channelId = activity.channelId + 2;
            title += activity.channelNames[2];
            link = String.format(activity.channelUrl, activity.channelNames[2]);
            break;
        case R.id.video_tab_4:
            channelId = activity.channelId + 3;
            title += activity.channelNames[3];
            link = String.format(activity.channelUrl, activity.channelNames[3]);
            break;
        case R.id.video_tab_5:
            channelId = activity.channelId + 4;
            title += activity.channelNames[4];
            link = String.format(activity.channelUrl, activity.channelNames[4]);
            break;
        case R.id.video_tab_6:
            channelId = activity.channelId + 5;
            title += activity.channelNames[5];
            link = String.format(activity.channelUrl, activity.channelNames[5]);
            break;
        case R.id.video_tab_7:
            channelId = activity.channelId + 6;
            title += activity.channelNames[6];
            link = String.format(activity.channelUrl, activity.channelNames[6]);
            break;
        default:
            break;
        }

        // channelId is 0 when no tab case matched. It is also 0 when the base id is 0 and tab 1 is
        // tapped; in either case only the highlight changes.
        if (channelId != 0) {
            ChannelInfo channel = new ChannelInfo();
            channel.id = channelId;
            channel.name = title;
            channel.title = title;
            channel.url = link;

            // The old loader and adapter are replaced rather than reloaded. VideoItemClickListener
            // reads activity.adapter on each tap, so it then highlights rows in the new adapter.
            activity.dataSource = new ChannelLoader(
                    activity, channel);
            activity.adapter = new ArticleListAdapter(
                    activity, activity.dataSource);
            activity.listView.setAdapter(activity.adapter);
            activity.loadChannels();
        }

        // Runs even when no channel was built.
        activity.highlightTab(buttonId);
    }
}
