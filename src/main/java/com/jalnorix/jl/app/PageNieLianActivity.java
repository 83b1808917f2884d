/*
 * Shows a grid of images from HomeActivity.imageInfos, filtered by the race and sex strings in the
 * zz_str and sex_str extras. Tag buttons for each value share one listener per group. selectRace
 * and selectSex highlight the button whose view tag text equals the current value. The bottom
 * bar's third button gets its own listener and stays selected, and a gesture the detector reports
 * closes the screen.
 */
package com.jalnorix.jl.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNieLianActivity extends com.liux.app.BaseActivity {
	private ImageView backButton;
	TextView emptyView;
	GridView gridView;
	private BottomActivity bottomBar;
	
	NieLianImageAdapter adapter;
	/**
	 * Matched against ImageInfo.val0 and against the race buttons' tags.
	 */
	String race;
	String sex;
	/**
	 * Each button's tag string is the value it stands for when compared in selectRace and
	 * selectSex.
	 */
	private int[] raceButtonIds = { R.id.nie_lian_tag_1, R.id.nie_lian_tag_2,
			R.id.nie_lian_tag_3, R.id.nie_lian_tag_4 };
	private int[] sexButtonIds = { R.id.nie_lian_tag_m, R.id.nie_lian_tag_f };

	/**
	 * Rebuilt by initGrid from the current race and sex.
	 */
	List<ImageInfo> images = new ArrayList<ImageInfo>();

	/**
	 * Keeps entries whose val0 equals race and val1 equals sex, in list order. A null argument
	 * matches nothing. Always returns a new list.
	 */
	List<ImageInfo> filterImages(String race, String sex) {
		List<ImageInfo> imageList = new ArrayList<ImageInfo>();
		for (int i = 0; i < HomeActivity.imageInfos.size(); i++) {
			ImageInfo imageInfo = HomeActivity.imageInfos.get(i);
			if (imageInfo.val0.equals(race) && imageInfo.val1.equals(sex)) {
				imageList.add(imageInfo);
			}
		}
		return imageList;
	}

	private void initGrid() {
		emptyView = (TextView) findViewById(R.id.nie_lian_empty);
		gridView = (GridView) findViewById(R.id.nie_lian_list_view);

		// Example: race "A" and sex "B" keep only entries with val0 "A" and val1 "B". With no
		// match, the message shows instead of the grid.
		images = filterImages(this.race, this.sex);
		if (images != null && images.size() > 0) {
			emptyView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		} else {
			// The message includes both values, so a missing extra appears as null.
			emptyView.setText("没有符合" + race + "," + sex + "的图片！");
			emptyView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
		adapter = new NieLianImageAdapter(this, images);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new NieLianItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nie_lian);

		Intent intent = getIntent();
		this.race = intent.getStringExtra("zz_str");
		this.sex = intent.getStringExtra("sex_str");

		backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(new NieLianCloseListener(this));

		for (int i = 0; i < raceButtonIds.length; i++) {
			ImageButton b = (ImageButton) findViewById(raceButtonIds[i]);
			b.setOnClickListener(raceClickListener);
		}

		for (int i = 0; i < sexButtonIds.length; i++) {
			ImageButton b = (ImageButton) findViewById(sexButtonIds[i]);
			b.setOnClickListener(sexClickListener);
		}

		// Created in onCreate because dispatchTouchEvent uses it for every touch.
		this.initGestureDetector();
		
		
		
		bottomBar = (BottomActivity)findViewById(R.id.bottomBar);
		bottomBar.setHost(false, this, null);
		
		// Replaces the listener BottomActivity set, so the bar's own tab handling no longer runs
		// for this button on this screen.
		bottomBar.getBottomBtn03().setOnClickListener(new NieLianEmptyClickListener(this));

		
		bottomBar.getBottomBtn03().setSelected(true);
		
		this.initGrid();

		// Both methods call equals on their argument, so they need non-null race and sex values.
		this.selectRace(this.race);
		this.selectSex(this.sex);
	}

	final void selectRace(String r) {
		for (int i = 0; i < raceButtonIds.length; i++) {
			ImageButton b = (ImageButton) findViewById(raceButtonIds[i]);
			if (r.equals(b.getTag().toString())) {
				b.setSelected(true);
			} else {
				b.setSelected(false);
			}
		}
	}

	final void selectSex(String s) {
		for (int i = 0; i < sexButtonIds.length; i++) {
			ImageButton b = (ImageButton) findViewById(sexButtonIds[i]);
			if (s.equals(b.getTag().toString())) {
				b.setSelected(true);
			} else {
				b.setSelected(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Field initializers run before onCreate, so both listeners exist when the buttons are wired.
	 */
	private View.OnClickListener raceClickListener = new NieLianTagClickListener(this);
	private View.OnClickListener sexClickListener = new NieLianSubTagClickListener(this);

	GestureDetector gestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Whenever the detector reports a handled gesture, the screen finishes and the touch is
		// not dispatched further.
		if (gestureDetector.onTouchEvent(event)) {
			finish();
			return true;
		} else
			return super.dispatchTouchEvent(event);
	}

	private void initGestureDetector() {
		gestureDetector = new GestureDetector(this, new NieLianSwipeListener(
				this));
	}

}
