package com.liux.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liux.app.data.ChannelData;
import com.liux.app.json.ArticleInfo;
import com.liux.app.json.ChannelInfo;
import com.liux.app.util.Constants;

/** Shows one article of MainApp.currentChannelData and marks it read. */
public class ArticleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int position = getIntent().getIntExtra("position", 0);
		MainApp app = MainApp.getInstance();
		ChannelData data = app.currentChannelData;
		ArticleInfo article = data.getArticle(position);

		ScrollView scroll = new ScrollView(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setId(android.R.id.text1);
		title.setText(article.title);
		TextView body = new TextView(this);
		body.setId(android.R.id.text2);
		body.setText(article.content);
		layout.addView(title);
		layout.addView(body);
		scroll.addView(layout);
		setContentView(scroll);

		ChannelInfo channel = data.getChannel();
		if (channel != null) {
			app.markRead(channel.id, article.id);
		}
		Intent intent = new Intent(Constants.ACTION_REFRESH);
		intent.putExtra("position", position);
		sendBroadcast(intent);
	}
}
