/*
 * Loads the preference tree from R.xml.settings, attaches itself as click listener to seven of
 * those preferences, and routes each click in onPreferenceClick to a dialog, a store intent or
 * another activity. The rotation dialog reads and writes IndividualWallpaperService's static
 * rotation state directly.
 */
package com.prirara.contraction.flash;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Page settings of an Android Live Wallpaper.
 * 
 */

public class WallpaperSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

	/**
	 * Default shared preferences; they are assigned in onResume, not in onCreate, so this is null
	 * until the first resume.
	 */
	SharedPreferences settings;

	public static int directionValue;

	private Context context;

	ColorPresetDialog presetlight;

	RotatingDialog rotatingdialog;
	
	public static final String KEY = "flash_settings";

	public static final String TAG = "FlashPreferencesActivity";

	public String directionString;

	CheckBoxPreference test;

	private Preference colorlightstyle;

	private Preference about;
	
	private Preference twitter;
	
	private Preference flashitem;

	private Preference size;
	
	private Preference background;
	
	private Preference discborder;
	
	private Preference rotation;
	
	private Preference disccolor;
	
	private Preference colorflash;
	
	private Preference colorlight;
	
	private Preference rate;
	
	private Preference mobile;
	
	private Preference premium;
	
	private Preference getmore;
	
	private Preference share;
	
	private Preference rotationorientation;
	
	private Preference rotationspeed;
	
	private Preference rotationpermanent;

	private Preference slide;
	
	
	
	

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		context = this;

		// Show the Preference settings from an XML file (in res/xml)
		addPreferencesFromResource(R.xml.settings);

		
// Each key must exist in R.xml.settings, because findPreference returns null for an unknown key
// and the listener call would then throw.
colorlightstyle = findPreference("colorlightstyle");
		
		colorlightstyle.setOnPreferenceClickListener(this);
		
mobile = findPreference("mobile");
		
		mobile.setOnPreferenceClickListener(this);
		
rate = findPreference("rate");
		
		rate.setOnPreferenceClickListener(this);
		
premium = findPreference("premium");
		
		premium.setOnPreferenceClickListener(this);
		
getmore = findPreference("getmore");
		
		getmore.setOnPreferenceClickListener(this);


		
		


		
		
        rotation = findPreference("rotation");
		
		rotation.setOnPreferenceClickListener(this);
		
		

		about = findPreference("about");

		about.setOnPreferenceClickListener(this);

	}

	
	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
	}

	
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
	}

	
	/**
	 * Matching is by reference against the fields set in onCreate, so only those seven preferences
	 * can reach a branch, and each matches at most one. Returning true marks every click as
	 * handled.
	 */
	public boolean onPreferenceClick(Preference key) {

		
		if (key == colorlightstyle) {

			presetlight = new ColorPresetDialog(this, null,
					0);
			presetlight.show();

		}
		
		
		
if( key == rotation){
			

			// A new dialog is built on each tap, so it always preselects the current
			// rotationValue.
			rotatingdialog = new RotatingDialog(this, null,
					IndividualWallpaperService.rotationValue);

			rotatingdialog.show();
			

		}
		
		
		if ( key == getmore) {
			// Needs an installed app that handles market: URIs. Without one, the tap does nothing.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:SamplePublisher"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			
		}
		
		
if ( key == premium) {
			

			Intent i = new Intent(this, Premium.class);
			startActivity(i);
			
		}

		if (key == about) {

			showInfo();

		}
		
// Opens this app's own store listing by its package id; as with getmore, a missing handler is
// caught and the tap does nothing.
if (key == rate) {
	
	
	Intent intent = new Intent(Intent.ACTION_VIEW);
	intent.setData(Uri.parse("market://details?id=com.prirara.contraction.flash"));
	try {
		startActivity(intent);
	} catch (ActivityNotFoundException e) {
	}
	
}
		
// Website and Premium are started with explicit intents, so they open inside this app.
if (key == mobile) {
			

			Intent intent = new Intent(this, Website.class);
			startActivity(intent);

		}


		return true;
	}

	
	@Override
	public void onResume() {
		super.onResume();

		settings = PreferenceManager.getDefaultSharedPreferences(this);

	}

	/**
	 * Builds the about alert with the app icon; its single button cancels the dialog.
	 */
	private void showInfo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.title_about_alert);
		builder.setMessage(R.string.message_about);
		builder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.show();
	}

	
}
