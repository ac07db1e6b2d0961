/*
 * Tests of the wallpaper engine. Each test builds an engine on a 480x800 surface through Host,
 * feeds it touches and preference values, and reads each drawn frame back through Host.Frame. A
 * Frame records the background resource and its target rect, the fixed star's turn and the
 * top-left of each star. Redraw scheduling is checked through the main looper's next queued task,
 * and the hide timer through ShadowSystemClock.
 */
package com.quarirex.cspot.WishUponAStarLite;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static com.quarirex.cspot.WishUponAStarLite.Host.frame;
import static com.quarirex.cspot.WishUponAStarLite.Host.set;
import static com.quarirex.cspot.WishUponAStarLite.Host.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Instrumenting the app's package lets Robolectric intercept calls made in its classes, so the
 * engine's clock reads follow ShadowSystemClock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.quarirex.cspot.WishUponAStarLite")
public class WishUponAStarLiteMainTest {
	private final WishUponAStarLiteMain.starEngine engine = Host.engine();

	/** When the next redraw is due, in uptime ms; 0 when none is. */
	private static long nextRedraw() {
		return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
	}

	@Test
	public void wallpaperDrawsFrameAndRedrawsWhileVisible() {
		// Before any touch a frame shows bg01 stretched over the whole surface and star01, with
		// only the fixed star, at (320, 400).
		Host.Frame f = frame(engine);
		assertEquals(R.drawable.bg01, f.background);
		assertEquals(new Rect(0, 0, 480, 800), f.backgroundRect);
		assertEquals(R.drawable.star01, f.star);
		assertEquals(List.of(new Point(320, 400)), f.stars);

		assertEquals(0, nextRedraw());
		engine.onVisibilityChanged(true);
		// While the wallpaper is visible, each redraw queues the next one 10 ms ahead. Idling 10
		// ms runs it, and a second pass shows that the redraw queued itself again.
		for (int redraw = 0; redraw < 2; redraw++) {
			assertEquals(SystemClock.uptimeMillis() + 10, nextRedraw());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		// Visibility is set true again before each later call, so a redraw is queued for hiding,
		// surface loss and destroy each to remove.
		engine.onVisibilityChanged(false);
		assertEquals(0, nextRedraw());
		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertEquals(0, nextRedraw());
		engine.onVisibilityChanged(true);
		engine.onDestroy();
		assertEquals(0, nextRedraw());
	}

	@Test
	public void tapAddsStarThatMovesAtTheSpeed() {
		touch(engine, ACTION_DOWN, 100, 200);
		// The first frame draws the new star where it was tapped; the next frame has moved it 5 to
		// 9 px on each axis, in either direction.
		assertEquals(new Point(100, 200), frame(engine).stars.get(1));
		Point moved = frame(engine).stars.get(1);
		for (int step : new int[] {moved.x - 100, moved.y - 200}) {
			assertTrue(step + "", 5 <= Math.abs(step) && Math.abs(step) <= 9);
		}
	}

	@Test
	public void touchTurnsFixedStar30DegreesBackTo0After330() {
		// A hit needs a point strictly inside the 40 px square from (320, 400): (321, 401) turns
		// the star 30 degrees, and ten taps at (359, 439) take it to 330.
		touch(engine, ACTION_MOVE, 321, 401);
		assertEquals(30f, frame(engine).turn, 0);
		for (int i = 0; i < 10; i++) {
			touch(engine, ACTION_DOWN, 359, 439);
		}
		assertEquals(330f, frame(engine).turn, 0);
		// One more turn gives 0, not 360.
		touch(engine, ACTION_MOVE, 330, 410);
		assertEquals(0f, frame(engine).turn, 0);
		// x=320 and y=440 lie on the edges, so these moves miss and the turn stays 0.
		touch(engine, ACTION_MOVE, 320, 410);
		touch(engine, ACTION_MOVE, 330, 440);
		assertEquals(0f, frame(engine).turn, 0);
	}

	@Test
	public void swipeAlongTheTopFlipsBackgroundOnlyWithChangeOn() {
		set("change", "1");
		// With change "1", two moves in the top strip give bg02. A move at y=60 is outside the
		// strip and changes nothing; the next move at y=0 gives bg01 again.
		touch(engine, ACTION_MOVE, 100, 59);
		touch(engine, ACTION_MOVE, 100, 59);
		assertEquals(R.drawable.bg02, frame(engine).background);
		touch(engine, ACTION_MOVE, 100, 60);
		assertEquals(R.drawable.bg02, frame(engine).background);
		touch(engine, ACTION_MOVE, 100, 0);
		assertEquals(R.drawable.bg01, frame(engine).background);

		set("change", "2");
		// With change "2" the same moves leave the background alone.
		touch(engine, ACTION_MOVE, 100, 0);
		touch(engine, ACTION_MOVE, 100, 0);
		assertEquals(R.drawable.bg01, frame(engine).background);
	}

	@Test
	public void tapsFillARingOfStarCountSlotsAndASettingClearsThem() {
		// The default gives five slots. The sixth tap (60) overwrites the first slot, and the
		// frame lists the slots in slot order after the fixed star.
		for (int i = 1; i <= 6; i++) {
			touch(engine, ACTION_DOWN, i * 10, 100);
		}
		assertEquals(List.of(new Point(320, 400), new Point(60, 100), new Point(20, 100),
				new Point(30, 100), new Point(40, 100), new Point(50, 100)), frame(engine).stars);

		set("star", "3");
		assertEquals(1, frame(engine).stars.size());
		touch(engine, ACTION_DOWN, 10, 100);
		assertEquals(2, frame(engine).stars.size());
		for (int i = 2; i <= 4; i++) {
			touch(engine, ACTION_DOWN, i * 10, 100);
		}
		assertEquals(List.of(new Point(320, 400), new Point(40, 100), new Point(20, 100),
				new Point(30, 100)), frame(engine).stars);

		set("star", "4");
		for (int i = 1; i <= 6; i++) {
			touch(engine, ACTION_DOWN, i * 10, 100);
		}
		// The value "4" leaves five slots: six taps show the fixed star plus five.
		assertEquals(6, frame(engine).stars.size());
	}

	@Test
	public void noStarWithin40pxOfTheRightAndBottomEdges() {
		// Taps at x=440 (480-40) or y=760 (800-40) add nothing; (439, 759) is accepted.
		touch(engine, ACTION_DOWN, 440, 100);
		touch(engine, ACTION_DOWN, 100, 760);
		assertEquals(1, frame(engine).stars.size());
		touch(engine, ACTION_DOWN, 439, 759);
		assertEquals(2, frame(engine).stars.size());
	}

	@Test
	public void starsHideAfter30sWithoutTouch() {
		touch(engine, ACTION_DOWN, 100, 200);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
		// A move adds no star but restarts the timer, so the star still shows 29.999 s later and
		// hides at exactly 30 s.
		touch(engine, ACTION_MOVE, 100, 300);
		ShadowSystemClock.advanceBy(Duration.ofMillis(29999));
		assertEquals(2, frame(engine).stars.size());
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		assertEquals(1, frame(engine).stars.size());
	}

	@Test
	public void eachSettingValueAndTheDefaultForAnUnknownOne() {
		// The last entry of each array is what the unknown value "x" must give: bg01, star01 and
		// steps of 5 to 9 px.
		int[] backgrounds = {R.drawable.bg01, R.drawable.bg02, R.drawable.bg03, R.drawable.bg04, R.drawable.bg05, R.drawable.bg01};
		int[] types = {R.drawable.star01, R.drawable.star02, R.drawable.star03, R.drawable.star01};
		int[][] speeds = {{2, 4}, {5, 9}, {5, 14}, {5, 9}};
		for (int i = 0; i < backgrounds.length; i++) {
			set("bg", i < 5 ? "" + (i + 1) : "x");
			assertEquals(backgrounds[i], frame(engine).background);
		}
		for (int i = 0; i < types.length; i++) {
			set("type", i < 3 ? "" + (i + 1) : "x");
			assertEquals(types[i], frame(engine).star);
		}
		for (int i = 0; i < speeds.length; i++) {
			set("speed", i < 3 ? "" + (i + 1) : "x");
			// Setting the speed clears the stars, so the new star sits at index 1. Its per-axis
			// step between two frames must fall in the range for that value.
			touch(engine, ACTION_DOWN, 100, 300);
			Point before = frame(engine).stars.get(1), after = frame(engine).stars.get(1);
			for (int step : new int[] {after.x - before.x, after.y - before.y}) {
				assertTrue(step + "", speeds[i][0] <= Math.abs(step) && Math.abs(step) <= speeds[i][1]);
			}
		}
	}

	@Test
	public void boxTurnsBackAtEachEdge() {
		BoxObj box = new BoxObj();
		box.init(50, 50, 40, 35, 6, 5, 100, 100);
		int[] min = {99, 99}, max = {0, 0};
		for (int i = 0; i < 100; i++) {
			Host.Frame f = new Host.Frame();
			box.move();
			// Frame records only where the bitmap is drawn, so a 1x1 bitmap is enough.
			box.draw(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), f, new Paint());
			int[] p = {f.stars.get(0).x, f.stars.get(0).y};
			for (int axis = 0; axis < 2; axis++) {
				min[axis] = Math.min(min[axis], p[axis]);
				max[axis] = Math.max(max[axis], p[axis]);
			}
		}
		// A 35-39 px box stepping 5 px turns back once it is past 0, or past 100 with its far side.
		for (int axis = 0; axis < 2; axis++) {
			assertEquals(-5, min[axis]);
			assertTrue(max[axis] + "", 65 <= max[axis] && max[axis] <= 70);
		}
	}
}
