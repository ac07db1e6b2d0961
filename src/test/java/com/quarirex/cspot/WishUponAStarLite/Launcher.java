package com.quarirex.cspot.WishUponAStarLite;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the wallpaper and its settings screen as Android's wallpaper picker does, with Robolectric
 * as the host, and saves what each shows: target/wallpaper.png and target/setting.png.
 * Run it with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		WishUponAStarLiteMain service = Robolectric.setupService(WishUponAStarLiteMain.class);
		WishUponAStarLiteMain.starEngine engine = (WishUponAStarLiteMain.starEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 600, 0));

		// The host's surface gives drawFrame no canvas here, so the frame is drawn onto a bitmap.
		Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		engine.drawStar(new Canvas(frame));
		save(frame, "target/wallpaper.png");

		// The picker's Settings button opens the activity that xml/wallpaper.xml names.
		Intent wallpaper = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(service.getPackageName());
		WallpaperInfo info = new WallpaperInfo(service,
				service.getPackageManager().resolveService(wallpaper, PackageManager.GET_META_DATA));
		Activity setting = Robolectric.buildActivity(
				Class.forName(info.getSettingsActivity()).asSubclass(Activity.class)).setup().get();
		View window = setting.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		save(shot, "target/setting.png");
	}

	private static void save(Bitmap bitmap, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
