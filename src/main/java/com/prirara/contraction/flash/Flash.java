package com.prirara.contraction.flash;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * implements the rotating flashes
 */
public class Flash {
	/**
	 * define size constant (number of flashes at side length)
	 */
	private static int netSize = 7;

	private int sizeconst;

	/**
	 * Holds the per-cell angle in degrees, indexed [row][column]. It is static so the static
	 * ontouch() can reach it.
	 */
	private static float[][] rotated;

	private static float[][] touchrotated;

	static boolean border;

	private static boolean[][] scheinf;

	private static boolean[][] transf;

	private static boolean[][] touchrot;

	int[][] alpha;

	private Paint trans = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Flash to rotate
	 */
	private static Bitmap flashcoloredBitmap;

	private Bitmap bitmap;

	private Canvas canvas;

	private String[] flashColorHex = new String[5];
	private float[] flashColorPercent = new float[4];

	private float[] flashColorMatrixFloat = { 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f,
			0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f };

	private Paint paint = new Paint();

	private ColorMatrix flashColorMatrix;

	private ColorMatrixColorFilter flashColorMatrixColorFilter;

	/**
	 * 
	 * @param res
	 *            resources to load the picture from
	 * @param pictures
	 *            id of the flash picture
	 */
	public Flash(Resources res, int pictures) {

		// Every construction replaces the shared arrays, so building a new Flash resets all angles
		// and pending touch spins to zero.
		scheinf = new boolean[netSize][netSize];
		transf = new boolean[netSize][netSize];

		touchrot = new boolean[netSize][netSize];
		touchrotated = new float[netSize][netSize];
		rotated = new float[netSize][netSize];

		alpha = new int[netSize][netSize];

		bitmap = BitmapFactory.decodeResource(res, pictures);

		// Extrahiert den Farbwert aus dem FlashColorValue
		flashColorHex[0] = String
				.format("%08x", IndividualWallpaperService.flashColorValue);
		// This gives the same eight hex digits as in Disc. With the default 0xff000000 the
		// fractions are 1, 0, 0, 0, so the flash turns black and keeps its picture's alpha.
		for (int i = 1; i < 5; i++) {
			flashColorHex[i] = flashColorHex[0].substring((i * 2 - 2),
					i * 2);
		}

		// Setzt die vier ARGB Farbwerte richtig
		for (int i = 0; i < 4; i++) {
			float value = (float) Integer
					.parseInt(flashColorHex[i + 1], 16);
			flashColorPercent[i] = (value) / (255.0f);
		}

		// Setzt alle 20 Werte der ColorMatrix Float auf 0.
		// Ausnahme waren dort stehen die ARGB werte.
		// Alpha a im RGBA Bild
		for (int i = 0; i < 20; i++) {
			switch (i) {
			case 18:
				flashColorMatrixFloat[i] = flashColorPercent[0];
				break;
			case 0:
				flashColorMatrixFloat[i] = flashColorPercent[1];
				break;
			case 6:
				flashColorMatrixFloat[i] = flashColorPercent[2];
				break;
			case 12:
				flashColorMatrixFloat[i] = flashColorPercent[3];
				break;
			default:
				flashColorMatrixFloat[i] = 0;
				break;
			}
		}

		flashColorMatrix = new ColorMatrix();
		flashColorMatrix.set(flashColorMatrixFloat);
		flashColorMatrixColorFilter = new ColorMatrixColorFilter(
				flashColorMatrix);
		paint.setColorFilter(flashColorMatrixColorFilter);

		flashcoloredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(flashcoloredBitmap);
		canvas.drawBitmap(bitmap, 0, 0, paint);
	}

	/**
	 * 
	 * @param c
	 *            canvas to paint on
	 */
	public void paint(Canvas c) {
		
		int l = flashcoloredBitmap.getWidth() / 2;
		
		// iterate all flashes
		for (int n = 0; n < netSize; n++) {
			for (int j = 0; j < netSize; j++) {
				Matrix a = new Matrix();
				Paint trans = new Paint(Paint.ANTI_ALIAS_FLAG);
				
				if (IndividualWallpaperService.permanence == true) {
					// Permanent mode adds direction times speed every frame, which is 2 × 2 = 4
					// degrees with the defaults. A pending touch adds a third of its remaining
					// spin on top.
					rotated[n][j] += IndividualWallpaperService.directionValue * IndividualWallpaperService.speedValue +
							 touchrotated[n][j] / 3;
					
				} else {
					rotated[n][j] += touchrotated[n][j] / 3;

				}
				// The touch spin decays by one per frame. After a touch sets 40, the added angles
				// are 40/3, 39/3 … 1/3, about 273 degrees in all.
				renewTouchEvent(n, j);
				// Only the upper bound wraps. A negative step lets the angle drop below zero
				// without a reset.
				if (rotated[n][j] > 360) {
					rotated[n][j] = 0;
				}
				
				// Rotates about the tile center, then moves the tile to the same grid position as
				// the discs.
				a.postRotate(rotated[n][j],
						flashcoloredBitmap.getWidth() / 2,
						flashcoloredBitmap.getHeight() / 2);

				a.postTranslate(-l
						+ flashcoloredBitmap.getWidth() * j,
						flashcoloredBitmap.getHeight() * n);
				c.drawBitmap(flashcoloredBitmap, a, trans);
			}
		}
	}

	/**
	 * displace after touch event
	 * 
	 * @param n
	 *            row
	 * @param j
	 *            column
	 */
	private void renewTouchEvent(int n, int j) {
		if (touchrotated[n][j] > 0) {
			touchrotated[n][j]--;

		}

	}

	/**
	 * Requires a Flash to have been built, because this reads the static colored bitmap. It gives
	 * a spin of 40 to the cell under the point, and only when touch rotation is enabled.
	 */
	public static void ontouch(float x, float y) {

		for (int k = 0; k < netSize; k++) {
			for (int i = 0; i < netSize; i++) {

				// Column i spans w*i - w/2 to w*(i+1) - w/2, matching the half-tile shift in
				// paint(). The bounds are strict, so a point exactly on a cell edge hits no cell.
				if (x > -flashcoloredBitmap.getWidth() / 2 + flashcoloredBitmap.getWidth()
						* i
						&& x < (i + 1) * flashcoloredBitmap.getWidth()
								- flashcoloredBitmap.getWidth() / 2
						&& y > flashcoloredBitmap.getHeight() * k
						&& y < (k + 1) * flashcoloredBitmap.getHeight()) {
					if (IndividualWallpaperService.touch == true) {
						touchrot[k][i] = true;
						touchrotated[k][i] = 40;

					}
				}
			}
		}
	}

}
