/*
 * A screen of eight tab buttons that share one click listener, plus a back button. The bottom bar
 * runs in finish mode, but its fourth button gets its own listener and stays selected. A gesture
 * reported by the detector closes the screen.
 */
package com.jalnorix.jl.app;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class PageShuJuActivity extends com.liux.app.BaseActivity {

	private ImageView backButton;
	private BottomActivity bottomBar;
	GestureDetector gestureDetector;
	private int[] tabButtonIds = { R.id.shuju_tab_btn_1, R.id.shuju_tab_btn_2,
			R.id.shuju_tab_btn_3, R.id.shuju_tab_btn_4, R.id.shuju_tab_btn_5,
			R.id.shuju_tab_btn_6, R.id.shuju_tab_btn_7, R.id.shuju_tab_btn_8 };

	/**
	 * Initialized with the field, before onCreate attaches it to every tab button.
	 */
	private View.OnClickListener tabClickListener = new ShuJuItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shuju);

		backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(new ShuJuCloseListener(this));

		for (int i = 0; i < tabButtonIds.length; i++) {
			ImageButton b = (ImageButton) findViewById(tabButtonIds[i]);
			b.setOnClickListener(tabClickListener);
		}

		this.initGestureDetector();

		bottomBar = (BottomActivity) findViewById(R.id.bottomBar);
		bottomBar.setHost(false, this, null);

		// Replaces BottomActivity's handler, which for this button would start this same activity
		// again.
		bottomBar.getBottomBtn04().setOnClickListener(
				new ShuJuEmptyClickListener(this));

		bottomBar.getBottomBtn04().setSelected(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Whenever the detector reports a handled gesture, the screen finishes and the touch is
		// consumed.
		if (gestureDetector.onTouchEvent(event)) {
			finish();
			return true;
		} else
			return super.dispatchTouchEvent(event);
	}

	private void initGestureDetector() {
		gestureDetector = new GestureDetector(this, new ShuJuSwipeListener(
				this));
	}

}
