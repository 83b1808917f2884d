/*
 * Menu screen of channel buttons that opens PageVideoListActivity for a chosen channel through
 * openChannel. It also has a back button and a bottom bar whose fifth button is marked selected,
 * and a fling gesture closes the screen. Every touch passes through a GestureDetector first. When
 * its listener reports a fling, the activity finishes and the event goes no further.
 */
package com.jalnorix.jl.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.liux.app.BaseActivity;

public class PageVideoTipsActivity extends BaseActivity {
    private ImageView backButton;
    private BottomActivity bottomBar;

    /**
     * All thirteen buttons share one listener instance; it receives the tapped view, so it can
     * tell them apart by id.
     */
    private int[] tipButtonIds = new int[] { R.id.btn_video_channel_1, R.id.btn_video_channel_2,
            R.id.btn_video_channel_3, R.id.btn_video_channel_4, R.id.btn_video_channel_5,
            R.id.btn_channel_writer_1, R.id.btn_channel_writer_2, R.id.btn_channel_writer_3,
            R.id.btn_channel_writer_4, R.id.btn_channel_writer_5, R.id.btn_channel_writer_6,
            R.id.btn_channel_writer_7, R.id.btn_channel_writer_8 };
    private View.OnClickListener tipClickListener = new PageVideoTipsChannelClickListener(this);
    
    /** 手势对象 */
    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_tips);

        backButton = (ImageView) findViewById(R.id.tips_back);
        backButton.setOnClickListener(new PageVideoTipsCloseListener(this));

        for (int tipId : tipButtonIds) {
            ImageButton imageButton = (ImageButton) findViewById(tipId);
            imageButton.setOnClickListener(tipClickListener);
        }
        
        // The detector must exist before any touch arrives, since dispatchTouchEvent uses it
        // without a null check.
        this.initGestures();

        this.bottomBar = (BottomActivity) this.findViewById(R.id.activity_bottom);
        this.bottomBar.setHost(false, this, null);
        // The fifth bottom button gets a listener of its own and starts selected.
        this.bottomBar.getBottomBtn05().setOnClickListener(new PageVideoTipsNoopListener(this));
        this.bottomBar.getBottomBtn05().setSelected(true);
    }

    private void initGestures() {
        gestureDetector = new GestureDetector(this, new PageVideoTipsFlingListener(
                this));
    }

    /**
     * Passes the channel through the four extras that PageVideoListActivity reads in onCreate;
     * channelUrl must not be null, because that activity searches it.
     */
    final void openChannel(int channelId, String channelName, String channelUrl,
            boolean isSearch) {
        Intent listIntent = new Intent(this, PageVideoListActivity.class);
        listIntent.putExtra("channel_id", channelId);
        listIntent.putExtra("channel_name", channelName);
        listIntent.putExtra("channel_url", channelUrl);
        listIntent.putExtra("is_search", isSearch);
        startActivity(listIntent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A fling that the listener accepts finishes the screen and consumes the event, so child
        // views never see it; other events dispatch normally.
        if (gestureDetector.onTouchEvent(ev)) {
            finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
