package com.prirara.contraction.flash;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * live wallpaper service that draws the disc grid
 */
public class IndividualWallpaperService extends LiveWallpaper 
								implements SharedPreferences.OnSharedPreferenceChangeListener {

	final public String TAG = "ClockIndividualWallpaperService";
	
	/**
	 * These statics are the shared state that Disc, Flash and the color dialog read directly. They
	 * hold meaningful values only after onCreate has run.
	 */
	public static Context context;	

	public static boolean touch;
	
	public static boolean permanence;

	public static boolean permanenceValue;

	public static int ScreenHeight;

	public static int ScreenWidth;

	public static boolean border;
	
	public static boolean rotatioValue;

	private Display display;

	public static String LightColorValueKey = "LightColorValue";

	public static String FlashColorValueKey = "FlashColorValue";

	public static String BackgroundColorValueKey = "BackgroundColorValue";

	public static String DiscColorValueKey = "DiscColorValue";

	public static String SpeedValueKey = "SpeedValue";

	public static String DirectionValueKey = "DirectionValue";

	public static String PermanenceValueKey = "PermanenceValue";

	public static String RotationValueKey = "RotationValue";

	public static String BorderValueKey = "discborder";

	private Bitmap background;

	/**
	 * discs to paint
	 */
	private Disc disc;

	/** Shared preferences. */
	public static final String SHARED_PREFS_NAME = "clockSettings";

	/**
	 * Disc copies this reference when it is constructed.
	 */
	public static SharedPreferences prefs;

	public static SharedPreferences.Editor prefEditor;

	/**
	 * current colors
	 */
	// Light
	public static int lightColorValue;

	// Flash
	public static int flashColorValue;

	// Disc
	public static int discColorValue;

	public static int DefaultBackgroundColor = 0xff000000;

	public static int backgroundColorValue;

	// Speed
	public static int speedValue;

	// Rotation
	public static int rotationValue;

	// Direction
	public static int directionValue;

	// Border
	public static int borderValue;

	/**
	 * create {@inheritDoc}
	 */
	@Override
	public void onCreate() {

		Log.d(TAG, "onCreate()");
		// The listener is registered before the values are read, so every later change reaches
		// onSharedPreferenceChanged.
		prefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		prefEditor = prefs.edit();
		prefs.registerOnSharedPreferenceChangeListener(this);
		// Sets the context of the prgram
		context = this;
		// Sets the Display option to the Standard Display to the Device
		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		// set the Screen Width und height to the Wordt from the Display of the
		// Device
		ScreenWidth = display.getWidth();
		ScreenHeight = display.getHeight();

		// Sets the Color Values and other Setting to the default paramter or
		// the by the user choosen ones
		lightColorValue = prefs.getInt(LightColorValueKey, Disc.DefaultLightColor);
		flashColorValue = prefs.getInt(FlashColorValueKey, Disc.DefaultFlashColor);
		discColorValue = prefs.getInt(DiscColorValueKey, Disc.DefaultDiscColor);
		backgroundColorValue = prefs.getInt(
				BackgroundColorValueKey, DefaultBackgroundColor);
		speedValue = prefs.getInt(SpeedValueKey, Disc.DefaultSpeedValue);
		rotationValue = prefs.getInt(RotationValueKey, Disc.DefaultRotation);
		// A border value of 1 means a border. Here every other value means no border, while the
		// change handler ignores values other than 1 and 2.
		borderValue = prefs.getInt(BorderValueKey, Disc.DefaultBorder);
		directionValue = prefs.getInt(DirectionValueKey, Disc.DefaultDirection);

		// apply the stored border setting
		border = borderValue == 1;
		
		Log.d("", "getFramerate" +borderValue);
		prefEditor.commit();

		// touch and permanence are not set above; createDisc derives them from rotationValue.
		// Every static it needs must be loaded before this call.
		createDisc();

	}

	/**
	 * react on changings in the preferences
	 * 
	 * @param sharedPreferences
	 *            preferences
	 * @param key
	 *            preference key
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// if another border is set
		if (key.equals(BorderValueKey)) {
			borderValue = prefs.getInt(BorderValueKey, Disc.DefaultBorder);
			
			// apply the border setting
			switch (borderValue) {
			case 1:
				border = true;
				break;
			case 2:
				border = false;
				break;
			}
			createDisc();
		}

		// if another background color is set
		if (key.equals(BackgroundColorValueKey)) {
			backgroundColorValue = prefs.getInt(
				BackgroundColorValueKey, DefaultBackgroundColor);
			createDisc();
		}
		// if another disc color is set
		if (key.equals(DiscColorValueKey)) {
			discColorValue = prefs.getInt(DiscColorValueKey, Disc.DefaultDiscColor);
			createDisc();
		}

		// if another flash color is set
		if (key.equals(FlashColorValueKey)) {
			flashColorValue = prefs.getInt(FlashColorValueKey, Disc.DefaultFlashColor);
			createDisc();
		}

		// if another light color is set
		if (key.equals(LightColorValueKey)) {
			lightColorValue = prefs
					.getInt(LightColorValueKey, Disc.DefaultLightColor);
			createDisc();
		}

		// If another speed is set
		if (key.equals(SpeedValueKey)) {
			speedValue = prefs.getInt(SpeedValueKey, Disc.DefaultSpeedValue);
			createDisc();
		}

		// if another direction is set
		if (key.equals(DirectionValueKey)) {
			directionValue = prefs.getInt(DirectionValueKey,
					Disc.DefaultDirection);
			createDisc();
		}
		// If another rotation is set
		if (key.equals(RotationValueKey)) {
			rotationValue = prefs.getInt(RotationValueKey, Disc.DefaultRotation);
			// Values outside 1 to 4 leave touch and permanence as they were.
			switch (rotationValue) {
			case RotatingDialog.TouchOnly:
				touch = true;
				permanence = false;
				break;
			case RotatingDialog.PermanentOnly:
				touch = false;
				permanence = true;
				break;
			case RotatingDialog.NoRotation:
				touch = false;
				permanence = false;
				break;
			case RotatingDialog.TouchAndPermanent:
				touch = true;
				permanence = true;
				break;
			}
			createDisc();
		}
		// This runs for every key, including ones not handled above, so a recognized key rebuilds
		// twice. Each rebuild creates a new Flash and so resets all rotation.
		createDisc();

	}

	@Override
	protected void onSizeChanged(int width, int height) {
	}

	/**
	 * touch event
	 * 
	 * @param e
	 *            motion event
	 */

	@Override
	protected void onTouchEvent(MotionEvent e) {
		// Only drag events spin the flashes; a tap without movement does nothing.
		if (e.getAction() == MotionEvent.ACTION_MOVE) {
			Light.ontouch(e.getX(), e.getY());
			Flash.ontouch(e.getX(), e.getY());
		}
	}
	
	/**
	 * Return the framerate (=the refresh timer besides the redrawing of the Canvas)
	 */
	protected int getFramerate() {
		return 50;
		
	}

	/**
	 * paints the background and the discs onto the canvas
	 */
	@Override
	protected void paint(Canvas c) {
		// clear the canvas
		c.drawColor(backgroundColorValue);
		
		// drawColor fills the whole canvas, which wipes the previous frame before the grid is
		// redrawn.
		disc.paint(c);
	}

	/**
	 * creates the discs
	 */
	private void createDisc() {
		
		// Sets touch and permanent rotation from the rotation mode
		switch (rotationValue) {
		case RotatingDialog.TouchOnly:
			touch = true;
			permanence = false;
			break;
		case RotatingDialog.PermanentOnly:
			touch = false;
			permanence = true;
			break;
		case RotatingDialog.NoRotation:
			touch = false;
			permanence = false;
			break;
		case RotatingDialog.TouchAndPermanent:
			touch = true;
			permanence = true;
			break;
		}
		// Draws the Border around the pole or not depending to the users choice
		if (border) {
			// border only selects the disc picture; the light and flash pictures are always the
			// same.
			disc = new Disc(this, R.drawable.backgroundwith, R.drawable.schein, R.drawable.blitz);
		} else {
			disc = new Disc(this, R.drawable.background, R.drawable.schein, R.drawable.blitz);
		}

	}
}
