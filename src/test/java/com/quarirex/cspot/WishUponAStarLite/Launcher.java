package com.quarirex.cspot.WishUponAStarLite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
		WishUponAStarLiteMain.starEngine engine = Host.engine();
		engine.onVisibilityChanged(true);
		Host.touch(engine, MotionEvent.ACTION_DOWN, 100, 200);
		Host.touch(engine, MotionEvent.ACTION_DOWN, 200, 600);

		// The host's surface gives drawFrame no canvas here, so the frame is drawn onto a bitmap.
		Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		engine.drawStar(new Canvas(frame));
		save(frame, "target/wallpaper.png");

		// The picker's Settings button opens the activity that xml/wallpaper.xml names.
		Activity setting = Robolectric.buildActivity(Class.forName(
				Host.settingsActivity(RuntimeEnvironment.getApplication())).asSubclass(Activity.class)).setup().get();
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
