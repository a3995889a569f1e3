/*
 * Runs a frame loop on a Handler for a live wallpaper. drawFrame locks the holder's canvas, lets
 * the subclass paint, posts the canvas, and reposts itself every getFramerate() ms while the
 * wallpaper is visible. The engine's visibility, surface and destroy callbacks set the visible
 * flag and the holder, and these two fields gate that loop. Touches and new surface sizes are
 * passed on to the subclass hooks.
 */
package com.prirara.contraction.flash;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * base of a live wallpaper: its engine draws a frame every getFramerate() ms while it is visible
 * and hands touches and size changes on to the subclass
 */
public abstract class LiveWallpaper extends WallpaperService {

	/**
	 * create the engine {@inheritDoc}
	 */
	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	/**
	 * paints one frame
	 * 
	 * @param c
	 *            canvas to paint on
	 */
	protected abstract void paint(Canvas c);

	/**
	 * touch event on the wallpaper
	 * 
	 * @param e
	 *            motion event
	 */
	protected void onTouchEvent(MotionEvent e) {
	}

	/**
	 * the surface got a new size
	 */
	protected void onSizeChanged(int width, int height) {
	}

	/**
	 * Return the framerate (=the delay in ms between two frames)
	 */
	protected int getFramerate() {
		// 50 ms between frames is about 20 frames a second; WallpaperTest's frames(n) idles 50 ms
		// per frame to match.
		return 50;
	}

	/**
	 * draws the frames on the surface the host hands in
	 */
	class LiveWallpaperEngine extends Engine {

		/**
		 * The no-argument Handler binds to the looper of the thread that creates the engine, so
		 * every frame runs on that thread.
		 */
		private final Handler handler = new Handler();

		private SurfaceHolder holder;

		private boolean visible;

		private final Runnable drawer = new Runnable() {
			public void run() {
				drawFrame();
			}
		};

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			visible = false;
			// Dropping the pending drawer keeps a queued frame from running after the engine is
			// gone.
			handler.removeCallbacks(drawer);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				drawFrame();
			} else {
				handler.removeCallbacks(drawer);
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
			super.onSurfaceCreated(surfaceHolder);
			holder = surfaceHolder;
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
			super.onSurfaceChanged(surfaceHolder, format, width, height);
			holder = surfaceHolder;
			onSizeChanged(width, height);
			// Redraws at once at the new size; while visible this also starts or restarts the
			// loop.
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
			super.onSurfaceDestroyed(surfaceHolder);
			visible = false;
			handler.removeCallbacks(drawer);
			// With a null holder, drawFrame skips painting but still obeys the visible flag.
			holder = null;
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			LiveWallpaper.this.onTouchEvent(event);
			super.onTouchEvent(event);
		}

		/**
		 * paints one frame and schedules the next while visible
		 */
		void drawFrame() {
			// Removing any pending drawer first keeps at most one queued, so extra drawFrame calls
			// from visibility or size changes don't double the frame rate.
			handler.removeCallbacks(drawer);
			if (holder != null) {
				Canvas c = holder.lockCanvas();
				if (c != null) {
					try {
						paint(c);
					} finally {
						// The finally block releases the canvas even if paint throws.
						holder.unlockCanvasAndPost(c);
					}
				}
			}
			// Frames are rescheduled only while visible; onVisibilityChanged(true) restarts the
			// loop.
			if (visible) {
				handler.postDelayed(drawer, getFramerate());
			}
		}
	}
}
