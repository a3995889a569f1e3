/*
 * Plays the host's part for the engine. It calls onCreate, onSurfaceCreated, onSurfaceChanged and
 * onVisibilityChanged in that order on a bitmap surface sized to the screen. It then advances the
 * main looper so the engine's posted frames run. The bitmap left by the last frame is saved as a
 * PNG and the settings titles are printed; nothing is asserted.
 */
package com.prirara.contraction.flash;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ListView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the wallpaper picker's part, with Robolectric standing in for Android. It shows
 * the wallpaper on the surface of a 480x800 screen for about a second, with a finger dragged across it,
 * writes the last frame to target/wallpaper.png, then opens the settings and prints their titles.
 * Run it with: mvn -B test -Dtest=WallpaperPreview
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class WallpaperPreview {

	@Test
	public void preview() throws Exception {
		IndividualWallpaperService service = Robolectric.setupService(IndividualWallpaperService.class);
		DisplayMetrics screen = service.getResources().getDisplayMetrics();
		// At mdpi one dp is one pixel, so the qualifiers give a 480 x 800 pixel surface.
		BitmapSurfaceHolder surface = new BitmapSurfaceHolder(screen.widthPixels, screen.heightPixels);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(surface);
		engine.onSurfaceCreated(surface);
		engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, screen.widthPixels, screen.heightPixels);
		engine.onVisibilityChanged(true);
		Looper looper = Looper.getMainLooper();
		// 200 ms is about four frames at the 50 ms default before the drag begins.
		shadowOf(looper).idleFor(Duration.ofMillis(200));
		for (int x = 0; x < screen.widthPixels; x += 20) {
			// Moves step 20 px along the diagonal x = y: x runs 0, 20, ... 460, which is 24
			// events. All of them arrive between frames, with no looper idling in between.
			engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, x, 0));
		}
		shadowOf(looper).idleFor(Duration.ofMillis(800));
		// The target directory must already exist, as a Maven build leaves it, or the stream
		// throws.
		try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
			surface.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/wallpaper.png (" + screen.widthPixels + "x" + screen.heightPixels + ")");

		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		ListView list = settings.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("settings: " + ((android.preference.Preference) list.getItemAtPosition(i)).getTitle());
		}
	}
}
