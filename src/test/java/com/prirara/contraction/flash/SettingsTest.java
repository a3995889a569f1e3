/*
 * Drives the WallpaperSettings screen through its list rows. Each test builds the activity, clicks
 * a row by key, then checks one of three things: the dialog that opens, the values written to the
 * service's prefs and statics, or the intent that gets started. Started intents are read from the
 * activity shadow's queue. Premium and Website are then built from those intents to check what
 * they show.
 */
package com.prirara.contraction.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.webkit.WebView;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen as the wallpaper picker opens it, with the wallpaper service running: the
 * dialogs write through the service's preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Keys in list order; showsThePreferences fails if a row is added, removed or reordered.
	 */
	private static final String[] KEYS = { "colorlightstyle", "rotation", "premium", "mobile", "rate",
			"getmore", "about" };

	private WallpaperSettings settings;

	@Before
	public void open() {
		Robolectric.setupService(IndividualWallpaperService.class);
		settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
	}

	/** clicks the preference's row in the list, as a finger does */
	private void click(String key) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are matched by key rather than position; a missing key fails the test instead
			// of clicking nothing.
			if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
				// A null view with the position as id still reaches the list's item click
				// listener, as a real tap does.
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no preference " + key);
	}

	private Intent started() {
		// Each call takes the next intent off the queue, or null if none is left.
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void showsThePreferences() {
		ListView list = settings.getListView();
		assertEquals(KEYS.length, list.getCount());
		for (int i = 0; i < KEYS.length; i++) {
			Preference preference = (Preference) list.getItemAtPosition(i);
			assertEquals(KEYS[i], preference.getKey());
			assertFalse(preference.getTitle().toString().isEmpty());
		}
	}

	@Test
	public void lightPresetIsStoredAndReachesTheWallpaper() {
		click("colorlightstyle");
		ColorPresetDialog dialog = (ColorPresetDialog) ShadowDialog.getLatestDialog();
		// lightTwo is expected checked when the dialog opens. Clicking lightThree must store the
		// value, update the static used for drawing, and close the dialog.
		assertTrue(dialog.lightTwo.isChecked());
		dialog.lightThree.performClick();
		assertEquals(ColorPresetDialog.LightThree, IndividualWallpaperService.prefs
				.getInt(IndividualWallpaperService.LightColorValueKey, 0));
		assertEquals(ColorPresetDialog.LightThree, IndividualWallpaperService.lightColorValue);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rotationModeIsStoredAndReachesTheWallpaper() {
		click("rotation");
		RotatingDialog dialog = (RotatingDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.touchOnly.isChecked());
		dialog.touchAndPermanent.performClick();
		// Touch-and-permanent mode is stored as 4 and sets both the touch and permanence flags.
		assertEquals(4, IndividualWallpaperService.prefs
				.getInt(IndividualWallpaperService.RotationValueKey, 0));
		assertTrue(IndividualWallpaperService.touch);
		assertTrue(IndividualWallpaperService.permanence);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aboutShowsAlertThatOkCloses() {
		click("about");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(settings.getString(R.string.message_about),
				shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dismissal queued by the button click run before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
	}

	@Test
	public void rateAndGetMoreOpenTheStore() {
		click("rate");
		Intent rate = started();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.prirara.contraction.flash", rate.getDataString());
		// rate's intent was already taken off the queue, so the next started() returns getmore's.
		click("getmore");
		assertEquals("market://search?q=pub:SamplePublisher", started().getDataString());
	}

	@Test
	public void premiumScreenShowsPackAndItsButtonOpensTheStore() {
		click("premium");
		Intent intent = started();
		assertEquals(Premium.class.getName(), intent.getComponent().getClassName());
		Premium premium = Robolectric.buildActivity(Premium.class, intent).setup().get();
		assertTrue(premium.findViewById(R.id.dpack).isShown());
		premium.findViewById(R.id.dbutton).performClick();
		Intent store = shadowOf(premium).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:SamplePublisher", store.getDataString());
	}

	@Test
	public void mobileOpensWebsiteThatLoadsTheUrl() {
		click("mobile");
		Intent intent = started();
		assertEquals(Website.class.getName(), intent.getComponent().getClassName());
		Website website = Robolectric.buildActivity(Website.class, intent).setup().get();
		WebView webview = (WebView) website.findViewById(R.id.webview);
		assertEquals(website.getString(R.string.url), shadowOf(webview).getLastLoadedUrl());
	}
}
