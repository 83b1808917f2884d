/*
 * Maps each home button's view id to either a channel id and list URL or to race and sex values,
 * then starts the matching screen. The channel name always comes from the clicked view's tag.
 */
package com.jalnorix.jl.app;

import android.content.Intent;
import android.view.View;

/**
 * Handles every home channel button. Text channels go through openChannel, channel 12 opens its
 * own picture list, and every other button opens PageNieLianActivity with race and sex.
 */
class HomeChannelClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	HomeChannelClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Zero means no text channel was chosen, which sends the click down the
		// PageNieLianActivity path below.
		int id = 0;

		int viewId = v.getId();
		// Every button wired to this listener needs a non-null tag, because toString is called on
		// it for every click.
		String channelName = v.getTag().toString();
		String channelUrl = "";
		String race = "";
    	String sex = "";
		// Never set to true here, so every text channel opens as a normal list, not a search.
		boolean isSearch = false;
		
		switch (viewId) {
		case R.id.btn_channel_1:
			id = 1;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=新手指南&order=asc";
			break;
		case R.id.btn_channel_2:
			id = 2;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=高手晋级";
			break;
		case R.id.btn_channel_3:
			id = 3;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=赚钱宝典";
			break;
		case R.id.btn_channel_4:
			id = 4;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=副本攻略";
			break;
		case R.id.btn_channel_5:
			id = 5;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=职业连招";
			break;
		case R.id.btn_channel_6:
			id = 6;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=装备升级";
			break;
		case R.id.btn_channel_7:
			id = 7;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=公告";
			break;
		case R.id.btn_channel_8:
			id = 8;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=剑灵活动";
			break;
		case R.id.btn_channel_9:
			id = 9;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=新闻";
			break;
		case R.id.btn_channel_10:
			id = 10;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=娱乐快讯";
			break;
		case R.id.btn_channel_11:
			id = 11;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=今日更新";
			break;
		case R.id.btn_channel_12:
			{
				// Handled in place with an early return, so id 12 never reaches openChannel; this
				// button opens the picture list with the same four extras openChannel would set.
				Intent intent = new Intent(fragment.activity, PageImgArticleListActivity.class);
		        intent.putExtra("channel_id", 12);
		        intent.putExtra("channel_name", channelName);
		        intent.putExtra("channel_url", "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=一剑萌图");
		        intent.putExtra("is_search", false);
				fragment.startActivity(intent);
				return;
			}
		case R.id.btn_channel_13:
			id = 13;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=漫画涂鸦";
			break;
		case R.id.btn_channel_14:
			id = 14;
			channelUrl = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=一周剑闻";
			break;

		// These cases leave id at 0 and set only race and sex.
		case R.id.btn_channel_nd_1:
        	race = "天族";
        	sex = "女";
        	break;
        case R.id.btn_channel_nd_2:
        	race = "灵族";
        	sex = "男";
        	break;
        case R.id.btn_channel_nd_3:
        	race = "龙族";
        	sex = "男";
        	break;
        case R.id.btn_channel_nd_4:
        	race = "人族";
        	sex = "男";
        	break;
		}
		
		// Every click that leaves id at 0 takes the else branch. That includes nd_5 to nd_13,
		// which have no case and open PageNieLianActivity with empty race and sex.
		if (id != 0) {
			// For example, btn_channel_3 sets id 3 and its URL, so PageArticleListActivity opens
			// with channel_id 3 and is_search false.
			fragment.openChannel(id, channelName, channelUrl, isSearch);
		} else {
			Intent intent = new Intent(fragment.activity, PageNieLianActivity.class);
        	// The extra keys here are zz_str and sex_str, unlike the channel extras used above.
        	intent.putExtra("zz_str", race);
			intent.putExtra("sex_str", sex);
			fragment.startActivity(intent);
		}
	}

}
