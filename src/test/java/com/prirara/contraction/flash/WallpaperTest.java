/*
 * Runs the engine on a 600 x 800 bitmap surface and reads pixels of the last frame. start() makes
 * the host's calls in order, and frames(n) advances the looper n times 50 ms so that n more frames
 * draw. store() writes prefs before start or between frames, so the test can check that the engine
 * picks them up.
 */
package com.prirara.contraction.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The wallpaper as Android joins it: service, engine, a surface, frames. Tiles are 80 px, shifted
 * left by half a tile: tile (row i, column j) has its centre at (80 j, 80 i + 40) and its unturned
 * flash bar 20 px right of that. Light keeps its lit tiles in statics, so only one test lights one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	private final BitmapSurfaceHolder surface = new BitmapSurfaceHolder(600, 800);

	private WallpaperService.Engine engine;

	private void start() {
		IndividualWallpaperService service = Robolectric.setupService(IndividualWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onCreate(surface);
		engine.onSurfaceCreated(surface);
		engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 600, 800);
		engine.onVisibilityChanged(true);
	}

	private void frames(int n) {
		// 50 ms matches the default getFramerate, so idling 50 n ms runs n scheduled frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L * n));
	}

	private int pixel(int x, int y) {
		return surface.getBitmap().getPixel(x, y);
	}

	private static void store(String key, int value) {
		// commit writes synchronously, so the value is in place before start() or the next frame.
		RuntimeEnvironment.getApplication().getSharedPreferences(
				IndividualWallpaperService.SHARED_PREFS_NAME, 0).edit().putInt(key, value).commit();
	}

	private void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void drawsGridOfTintedDiscsFlashesAndBackground() {
		store(IndividualWallpaperService.BackgroundColorValueKey, 0xff000080);
		start();
		frames(2);
		// Row 5, column 1 has its centre at (80, 440) and its bar at x 100; (10, 700) must show
		// the stored background colour.
		assertEquals(Disc.DefaultDiscColor, pixel(80, 440));
		assertEquals(Disc.DefaultFlashColor, pixel(100, 440));
		assertEquals(0xff000080, pixel(10, 700));
	}

	@Test
	public void dragLightsTileAndSpinsItsFlashTapDoesNothing() {
		start();
		frames(1);
		// The down event alone changes nothing; only the following move lights and spins a tile,
		// as the checks at (400, 280) confirm.
		touch(MotionEvent.ACTION_DOWN, 400, 280);
		// the last column (row 1, column 6), left of its centre
		touch(MotionEvent.ACTION_MOVE, 460, 120);
		frames(8);
		// (480, 120) is that tile's centre, now the light colour; x 500 is where its unturned bar
		// would lie, so a different colour there means it has turned.
		assertEquals(Disc.DefaultLightColor, pixel(480, 120));
		assertNotEquals(Disc.DefaultFlashColor, pixel(500, 120));
		// the tapped tile (row 3, column 5) is neither lit nor turned
		assertEquals(Disc.DefaultDiscColor, pixel(400, 280));
		assertEquals(Disc.DefaultFlashColor, pixel(420, 280));
	}

	@Test
	public void permanentRotationTurnsFlashesWithoutTouch() {
		// Value 2 is what this test stores to make flashes turn without touch; (340, 440) is the
		// bar of row 5, column 4 (320 + 20).
		store(IndividualWallpaperService.RotationValueKey, 2);
		start();
		// Checked before any idling: the frame drawn inside start() must still show the unturned
		// bar.
		assertEquals(Disc.DefaultFlashColor, pixel(340, 440));
		frames(10);
		assertNotEquals(Disc.DefaultFlashColor, pixel(340, 440));
	}

	@Test
	public void changedSettingsReachTheNextFrame() {
		start();
		frames(1);
		// (240, 405) is 35 px above the centre (240, 440) of row 5, column 3, and it is black
		// without a border.
		assertEquals(0xff000000, pixel(240, 405));
		store(IndividualWallpaperService.DiscColorValueKey, 0xffff0000);
		store(IndividualWallpaperService.BorderValueKey, 1);
		// a fully transparent light colour: its alpha byte prints as a single 0
		store(IndividualWallpaperService.LightColorValueKey, 0x0000ff00);
		frames(1);
		assertEquals(0xffff0000, pixel(240, 440));
		// the grey border ring of the bordered disc picture, tinted red
		assertEquals(0xff800000, pixel(240, 405));
	}
}
