package com.prirara.contraction.flash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * draws a tiled grid of colored discs with their lights and flashes
 * 
 */

public class Disc {

	/**
	 * Element 0 holds the whole hex string of the disc color. Elements 1 to 4 hold its alpha, red,
	 * green and blue byte pairs.
	 */
	private String[] discColorHex = new String[5];
	private float[] discColorPercent = new float[4];
	/**
	 * A 4x5 row-major color matrix. It starts as identity, and every entry is overwritten below.
	 */
	private float[] discColorMatrixFloat = { 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f,
			0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f };

	private Paint paint = new Paint();

	private ColorMatrix discColorMatrix;

	private ColorMatrixColorFilter discColorMatrixColorFilter;

	private Canvas discCanvas;

	/*
	 * DefaultLightColor default color of the lights.
	 * DefaultFlashColor default color of the flashes.
	 * DefaultDiscColor default color of the discs
	 */
	public static final int DefaultLightColor = 0xff00ff00;
	public static final int DefaultFlashColor = 0xff000000;
	public static final int DefaultDiscColor = 0xff333333;

	/**
	 * DefaultSpeedValue default speed
	 */
	public static final int DefaultSpeedValue = 2;

	/**
	 * DefaultDirection default direction
	 */
	public static final int DefaultDirection = 2;

	/**
	 * DefaultRotation default rotation mode (1(touch only),2(permanent only),
	 * 3(none),4(touch and permanent))
	 */
	public static final int DefaultRotation = 1;

	/**
	 * DefaultBorder default border around the poles (1(yes), 2(no))
	 */
	public static final int DefaultBorder = 2;

	/**
	 * System shared preferences
	 */
	private SharedPreferences prefs = IndividualWallpaperService.prefs;

	/**
	 * Disc context
	 */
	private Context context;

	/**
	 * context resources
	 */
	private Resources resources;

	/**
	 * image of the disc
	 */
	private Bitmap discbitmap;

	private Bitmap lightbitmap;

	private Bitmap flashbitmap;

	private Bitmap coloreddiscbitmap;

	private Light light;

	private Flash flash;

	/**
	 * 
	 * @param context
	 * @param discpicture
	 * @param lightpicture
	 * @param flashpicture
	 */
	public Disc(Context context, int discpicture, int lightpicture, int flashpicture) {

		this.resources = context.getResources();
		this.context = context;
		light = new Light(this.resources, lightpicture);
		flash = new Flash(this.resources, flashpicture);

		this.discbitmap = BitmapFactory
				.decodeResource(this.resources, discpicture);

		// Extrahiert den Farbwert aus dem DiscColorValue
		discColorHex[0] = String
				.format("%08x", IndividualWallpaperService.discColorValue);
		// The color prints as exactly eight hex digits, zero-padded, so an alpha byte below 0x10
		// keeps its place. Example: 0xff333333 gives "ff", "33", "33", "33".
		for (int i = 1; i < 5; i++) {
			discColorHex[i] = discColorHex[0].substring(
					(i * 2 - 2), i * 2);
		}

		// Setzt die vier ARGB Farbwerte richtig
		for (int i = 0; i < 4; i++) {
			// Each byte becomes a fraction of 255. For example, 0x33 = 51 gives 51/255 = 0.2, and
			// 0xff gives 1.0.
			float value = (float) Integer.parseInt(discColorHex[i + 1],
					16);
			discColorPercent[i] = (value) / (255.0f);
		}

		// Setzt alle 20 Werte der ColorMatrix Float auf 0.
		// Ausnahme waren dort stehen die ARGB werte.
		// Alpha a im RGBA Bild
		for (int i = 0; i < 20; i++) {
			// Indices 0, 6, 12 and 18 are the red, green, blue and alpha scales, and every offset
			// is zero. Each channel of the picture is therefore multiplied by the color's
			// fraction, so a white picture takes on the chosen color exactly.
			switch (i) {
			case 18:
				discColorMatrixFloat[i] = discColorPercent[0];
				break;
			case 0:
				discColorMatrixFloat[i] = discColorPercent[1];
				break;
			case 6:
				discColorMatrixFloat[i] = discColorPercent[2];
				break;
			case 12:
				discColorMatrixFloat[i] = discColorPercent[3];
				break;
			default:
				discColorMatrixFloat[i] = 0;
				break;
			}
		}

		discColorMatrix = new ColorMatrix();
		discColorMatrix.set(discColorMatrixFloat);
		discColorMatrixColorFilter = new ColorMatrixColorFilter(
				discColorMatrix);
		paint.setColorFilter(discColorMatrixColorFilter);

		// The coloring happens once, here, into an off-screen bitmap, so paint() draws it each
		// frame without a filter.
		coloreddiscbitmap = Bitmap.createBitmap(discbitmap.getWidth(), discbitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		discCanvas = new Canvas(coloreddiscbitmap);
		discCanvas.drawBitmap(discbitmap, 0, 0, paint);
	}

	/**
	 * paints my Bitmap with the default paint object
	 * 
	 * @param c canvas to paint to
	 */
	public void paint(Canvas c) {
		c.save();
		Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		int halfDiscWidth = coloreddiscbitmap.getWidth() / 2;
		
		// Tiles a 7 by 7 grid shifted left by half a tile, so the first column is cut at the left
		// edge. Lights and then flashes are drawn on top.
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				Matrix matrix = new Matrix();
				matrix.postTranslate(-halfDiscWidth
						+ coloreddiscbitmap.getWidth() * j, coloreddiscbitmap.getHeight() * i);
				c.drawBitmap(coloreddiscbitmap, matrix, discPaint);

			}
		}
		light.paint(c);
		flash.paint(c);

		c.restore();
	}
}
