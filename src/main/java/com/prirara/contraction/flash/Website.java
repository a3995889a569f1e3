/*
 * Shows the webview layout and loads the url string resource into its WebView.
 */
package com.prirara.contraction.flash;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * shows the mobile website in a WebView
 */
public class Website extends Activity {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.webview);

		WebView webview = findViewById(R.id.webview);
		webview.loadUrl(getString(R.string.url));
	}
}
