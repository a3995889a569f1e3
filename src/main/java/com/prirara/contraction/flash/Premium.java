/*
 * Shows the premium layout; tapping its dbutton sends a VIEW intent for a store search of the
 * publisher's apps.
 */
package com.prirara.contraction.flash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * shows the premium pack; its button opens the publisher's apps in the store
 */
public class Premium extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.premiumlayout);

		// The activity is its own listener, and onClick never checks v, so any view wired here
		// opens the store.
		findViewById(R.id.dbutton).setOnClickListener(this);
	}

	public void onClick(View v) {
		// Same store search as the getmore preference of WallpaperSettings; without a store app
		// the tap does nothing.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=pub:SamplePublisher"));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
