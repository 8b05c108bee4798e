/*
 * Fills the game screen from its launching Intent and leaves loading and play to the WebView; a
 * missing TITLE extra leaves the header empty, since setText(null) shows no text.
 */
package com.ixrelia.paradise;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Plays one game: shows the TITLE extra and loads the LINK extra in a WebView.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("TITLE"));
		WebView webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(getIntent().getStringExtra("LINK"));
	}

	/**
	 * Click handler for the btnBack button; finishing returns to the activity that started this
	 * one.
	 */
	public void back(View v) {
		finish();
	}
}
