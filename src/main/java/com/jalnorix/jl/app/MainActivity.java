/*
 * Launch step: it initializes AppConfig, starts HomeActivity and finishes itself, so Back does not
 * return here.
 */
package com.jalnorix.jl.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppConfig.initConfig();

		startActivity(new Intent(this, HomeActivity.class));

		finish();
	}
}
