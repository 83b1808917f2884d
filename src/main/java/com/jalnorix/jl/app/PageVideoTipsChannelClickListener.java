/*
 * Maps the video and commentator buttons on the tips screen to a channel id and a video list URL,
 * then asks the activity to open that channel as a non-search list.
 */
package com.jalnorix.jl.app;

import android.view.View;

class PageVideoTipsChannelClickListener implements View.OnClickListener {

	final PageVideoTipsActivity activity;

	PageVideoTipsChannelClickListener(PageVideoTipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Zero means the view id matched no case, and such clicks do nothing.
		int id = 0;

		int viewId = v.getId();
		// Each clicked view needs a non-null tag, because its text becomes the channel name.
		String channelName = v.getTag().toString();
		String channelUrl = "";
		// Never changed, so every channel here opens with isSearch false.
		boolean isSearch = false;
		
		switch (viewId) {
		case R.id.btn_video_channel_1:
			// The ids are 21, 25, then 31 to 131 in steps of ten, so none overlap the home
			// fragment's channel ids 1 to 14.
			id = 21;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=新手视频&list=video";
			break;
		case R.id.btn_video_channel_2:
			id = 25;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=%s玩家PK&list=video";
			break;
		case R.id.btn_video_channel_3:
			id = 31;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=%s单刷副本&list=video";
			break;
		case R.id.btn_video_channel_4:
			id = 41;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=比赛视频&list=video";
			break;
		case R.id.btn_video_channel_5:
			id = 51;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=娱乐资讯&list=video";
			break;
		case R.id.btn_channel_writer_1:
			id = 61;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=GG解说&list=video";
			break;
		case R.id.btn_channel_writer_2:
			id = 71;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=感觉解说&list=video";
			break;
		case R.id.btn_channel_writer_3:
			id = 81;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=燕子解说&list=video";
			break;
		case R.id.btn_channel_writer_4:
			id = 91;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=心月解说&list=video";
			break;
		case R.id.btn_channel_writer_5:
			id = 101;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=木下菌解说&list=video";
			break;
		case R.id.btn_channel_writer_6:
			id = 111;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=NB解说&list=video";
			break;
		case R.id.btn_channel_writer_7:
			id = 121;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=zuddy解说&list=video";
			break;
		case R.id.btn_channel_writer_8:
			id = 131;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=知名解说&list=video";
			break;
		}
		
		if (id != 0) {
			// For example, btn_video_channel_4 passes id 41, its tag text and its URL to
			// openChannel.
			activity.openChannel(id, channelName, channelUrl, isSearch);
		}
	}

}
