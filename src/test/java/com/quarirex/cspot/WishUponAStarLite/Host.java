package com.quarirex.cspot.WishUponAStarLite;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Does the wallpaper picker's part for the tests, and records what one frame of the engine draws. */
class Host {
	/** The service bound from the manifest, asked for an engine that gets a 480x800 surface. */
	static WishUponAStarLiteMain.starEngine engine() {
		WishUponAStarLiteMain service = Robolectric.setupService(WishUponAStarLiteMain.class);
		WishUponAStarLiteMain.starEngine engine = (WishUponAStarLiteMain.starEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		return engine;
	}

	/** The settings activity that the wallpaper's meta-data, xml/wallpaper.xml, names. */
	static String settingsActivity(Context context) throws Exception {
		Intent wallpaper = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		return new WallpaperInfo(context, context.getPackageManager()
				.resolveService(wallpaper, PackageManager.GET_META_DATA)).getSettingsActivity();
	}

	static void touch(WishUponAStarLiteMain.starEngine engine, int action, int x, int y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void set(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putString(key, value).commit();
	}

	static Frame frame(WishUponAStarLiteMain.starEngine engine) {
		Frame frame = new Frame();
		engine.drawStar(frame);
		return frame;
	}

	/** A canvas that keeps the background, the fixed star's turn and where each star image went. */
	static class Frame extends Canvas {
		int background;
		Rect backgroundRect;
		int star;
		float turn;
		/** The fixed star first, then the shooting stars. */
		final List<Point> stars = new ArrayList<>();

		@Override
		public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
			background = shadowOf(bitmap).getCreatedFromResId();
			backgroundRect = new Rect(dst);
		}

		@Override
		public void rotate(float degrees) {
			turn = degrees;
		}

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			star = shadowOf(bitmap).getCreatedFromResId();
			stars.add(new Point((int) left, (int) top));
		}
	}
}
