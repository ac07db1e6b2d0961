/*
 * Runs a live wallpaper that draws a scaled background, one rotatable star in a fixed spot and up
 * to five tapped-in stars that bounce around the screen. The engine loads its images and limits
 * from shared preferences and redraws every 10 ms through a Handler while visible. It stops
 * posting when hidden, when its surface goes away or when it is destroyed. Tapping adds a star to
 * a ring of slots, tapping the fixed star turns it, and dragging near the top can swap the
 * background when that option is on. Bouncing stars vanish 30 seconds after the last touch.
 */
package com.quarirex.cspot.WishUponAStarLite;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class WishUponAStarLiteMain extends WallpaperService {
    /**
     * Shared by the engines; drawFrame posts mRunnable here, and onDestroy, hiding and surface
     * loss remove it.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new starEngine();
    }

    class starEngine extends Engine 
    	implements SharedPreferences.OnSharedPreferenceChangeListener {

    	
		/**
		 * 30 000 ms: drawStar hides the tapped stars once this long has passed since the last
		 * touch event.
		 */
		private static final long APPEAR_TIME = 1000 * 30L;
		/**
		 * Length of mBoxObj. Only the first boxMaxNum slots (3 or 5) are ever filled, since
		 * boxNextIndex wraps at boxMaxNum.
		 */
		public static final int boxCreatedNum = 10;
		/**
		 * Size range passed to BoxObj.init, so each star's bounce size is 35 to 39. boxSizeMax
		 * also sets the tap margin at the right and bottom edges.
		 */
		public static final int boxSizeMax = 40;
		public static final int boxSizeMin = 35;
		private int displayWidth;
		private int displayHeight;
		//タッチ後の動きの制限
		private int boxMoveMaxXY = 15;
		private int boxMoveMinXY = 5;
		private int imageWidth;
		private int imageHeight;
		/**
		 * start gates drawing of the tapped stars, and timer marks the 30-second countdown from
		 * mLastTime as running. A tap sets both, drawStar clears both when time is up, and a
		 * preference change clears start.
		 */
		private boolean start = false;
		private boolean timer = false;
		private boolean change = false;
		/**
		 * bgNum drives the drag-to-change background, and boxNum is how many slots, counted from
		 * 0, are drawn.
		 */
		private int bgNum = 0;
		private int boxNum = 0;
		private int boxNextIndex = 0;
		private int boxMaxNum = 5;
		private Bitmap mBGImage;
		private Bitmap mImage;
        private boolean mVisible;
        private BoxObj[] mBoxObj = new BoxObj[boxCreatedNum];
        private final Paint mPaint = new Paint();
        private long mLastTime = 0;
        /**
         * Top-left of the fixed star, set in onSurfaceChanged. shineRotate is its angle in
         * degrees, stepped by shine.
         */
        private int shinePosTop = 0;
        private int shinePosLeft = 0;
        private int shineRotate = 0;

        private final Runnable mRunnable = new Runnable() {
            public void run() {
                drawFrame();
            }
        };
        
        starEngine() {
        	super();
        	
            mPaint.setAntiAlias(true);

    		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    		mSharedPreferences.registerOnSharedPreferenceChangeListener(this);

    		// Running the listener once here loads mBGImage and mImage before onCreate reads
    		// mImage's size and before the first frame.
    		onSharedPreferenceChanged(mSharedPreferences, getString(R.string.bg_key));	
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            imageWidth = mImage.getWidth();
            imageHeight = mImage.getHeight();

            // Wallpaper engines get no touch events by default; without this call onTouchEvent
            // would never run.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            mHandler.removeCallbacks(mRunnable);
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // drawFrame posts the next frame only while mVisible is true, so it must be set before
            // the call.
            mVisible = visible;

            if (visible) {
                drawFrame();

            } else {
                mHandler.removeCallbacks(mRunnable);
            }
        }

        public void onSurfaceChanged(SurfaceHolder holder, int format,
                int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

        	displayWidth = width;
        	displayHeight = height;
        	
        	// With a 480 x 800 surface the fixed star sits at left 320, top 400.
        	shinePosTop = height / 2;
        	shinePosLeft = width / 3 * 2;
            drawFrame();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            
            mVisible = false;

            mHandler.removeCallbacks(mRunnable);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                float xStep, float yStep, int xPixels, int yPixels) {
            // Home-screen scrolling only triggers a redraw; the offsets shift nothing that is
            // drawn.
            drawFrame();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
        	
        	// Every touch event, not just taps, restarts the 30-second window that drawStar
        	// checks.
        	mLastTime = System.currentTimeMillis();
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (action) {
            // A down event adds a star only when x and y are at least boxSizeMax short of the far
            // edges; on a 480-wide screen x must be below 440.
            case MotionEvent.ACTION_DOWN:
            	//スターが消えないように余裕
            	if( x < displayWidth - boxSizeMax && y < displayHeight - boxSizeMax) {
	            	start = true;
	            	timer = true;

	            	// boxNextIndex is the ring's next slot, and boxNum counts live stars up
	            	// to boxMaxNum. With boxMaxNum 5, the sixth tap overwrites slot 0 while five
	            	// stars stay drawn.
	            	mBoxObj[boxNextIndex] = new BoxObj();
	            	mBoxObj[boxNextIndex].init(x, y, boxSizeMax, boxSizeMin, boxMoveMaxXY, boxMoveMinXY, displayWidth, displayHeight);
	            	boxNum++;
	            	boxNextIndex++;

	            	if(boxNum > boxMaxNum)
	            	{
	            		boxNum = boxMaxNum;
	            	}
	            	if(boxNextIndex >= boxMaxNum)
	            	{
	            		boxNextIndex = 0;
	            	}
            	}
            	break;
            case MotionEvent.ACTION_MOVE:
            	// Only drag events above y 60 change the background, and only when the change
            	// preference is on. Each such event flips between bg01 and bg02: bgNum 1 shows
            	// bg01, and bgNum 2 shows bg02 and resets to 0.
            	if(change && y < 60 ) {
            		bgNum++;
                	
                	if(bgNum == 1)
                	{
                        mBGImage = BitmapFactory.decodeResource(
                                WishUponAStarLiteMain.this.getResources(), R.drawable.bg01);
                	}
                	else if(bgNum == 2)
                	{
                        mBGImage = BitmapFactory.decodeResource(
                                WishUponAStarLiteMain.this.getResources(), R.drawable.bg02);
                		bgNum = 0;
                	}
                	else
                	{
                        mBGImage = BitmapFactory.decodeResource(
                                WishUponAStarLiteMain.this.getResources(), R.drawable.bg01);
                		bgNum = 0;
                	}
            	}
            	break;
            }
            // Runs for any action, so a touch inside the fixed star's unrotated rectangle turns it
            // another 30 degrees.
            if (shinePosLeft < x && x < shinePosLeft + imageWidth
                    && shinePosTop < y && y < shinePosTop + imageHeight) {
                shine();
            }
        }
        
        public void onSharedPreferenceChanged(SharedPreferences mSharedPreferences, String key)
        {
        	// Every setting is reread whatever key changed, with the same defaults as the first
        	// load. Unknown values fall back to bg01, steps of 5 to 10, five stars and star01.
        	String bgValue = mSharedPreferences.getString(getString(R.string.bg_key), "1");
			if(bgValue.equals("1")) {
	            mBGImage = BitmapFactory.decodeResource(
	                    WishUponAStarLiteMain.this.getResources(), R.drawable.bg01);
			} else if(bgValue.equals("2")) {
	            mBGImage = BitmapFactory.decodeResource(
	                    WishUponAStarLiteMain.this.getResources(), R.drawable.bg02);
			} else if(bgValue.equals("3")) {
	            mBGImage = BitmapFactory.decodeResource(
	                    WishUponAStarLiteMain.this.getResources(), R.drawable.bg03);
			} else if(bgValue.equals("4")) {
	            mBGImage = BitmapFactory.decodeResource(
	                    WishUponAStarLiteMain.this.getResources(), R.drawable.bg04);
			} else if(bgValue.equals("5")) {
	            mBGImage = BitmapFactory.decodeResource(
	                    WishUponAStarLiteMain.this.getResources(), R.drawable.bg05);
			} else {
	            mBGImage = BitmapFactory.decodeResource(
	                    WishUponAStarLiteMain.this.getResources(), R.drawable.bg01);
			}

			String changeValue = mSharedPreferences.getString(getString(R.string.change_key), "2");
			if(changeValue.equals("1")) {
				change = true;
			} else {
				change = false;
			}
			

			String speedValue = mSharedPreferences.getString(getString(R.string.speed_key), "2");
        	if(speedValue.equals("1")) {
        		boxMoveMinXY = 2;
        		boxMoveMaxXY = 5;
        	} else if(speedValue.equals("2")) {
        		boxMoveMinXY = 5;
        		boxMoveMaxXY = 10;
        	} else if(speedValue.equals("3")) {
        		boxMoveMinXY = 5;
        		boxMoveMaxXY = 15;
        	} else {
        		boxMoveMinXY = 5;
        		boxMoveMaxXY = 10;
        	}

        	String starValue = mSharedPreferences.getString(getString(R.string.star_key), "5");
			if(starValue.equals("3")) {
				boxMaxNum = 3;
			} else if(starValue.equals("5")) {
				boxMaxNum = 5;
			} else {
				boxMaxNum = 5;
			}

        	String typeValue = mSharedPreferences.getString(getString(R.string.type_key), "1");
			if(typeValue.equals("1")) {
	            mImage = BitmapFactory.decodeResource(
	                    WishUponAStarLiteMain.this.getResources(), R.drawable.star01);
			} else if(typeValue.equals("2")) {
	            mImage = BitmapFactory.decodeResource(
	                    WishUponAStarLiteMain.this.getResources(), R.drawable.star02);
			} else if(typeValue.equals("3")) {
	            mImage = BitmapFactory.decodeResource(
	                    WishUponAStarLiteMain.this.getResources(), R.drawable.star03);
			} else {
	            mImage = BitmapFactory.decodeResource(
	                    WishUponAStarLiteMain.this.getResources(), R.drawable.star01);
			}

			// Resetting the counters hides the existing stars, so a new limit or speed only
			// applies to stars tapped after the change.
			boxNum = 0;
        	boxNextIndex = 0;
			start = false;
        }

        /*
         * Draw one frame of the animation. This method gets called repeatedly
         * by posting a delayed Runnable.
         */
        void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();

            Canvas c = null;
            try {
                // lockCanvas can return null when the surface is not ready. That frame is skipped,
                // but the next one is still scheduled while visible.
                c = holder.lockCanvas();
                if (c != null) {
                    drawStar(c);
                }
            } finally {
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }

            // Reschedule the next redraw
            mHandler.removeCallbacks(mRunnable);
            // Removing first keeps a single pending post, even though drawFrame is also called
            // from the visibility, surface and offset callbacks. The 10 ms delay sets the frame
            // pace.
            if (mVisible) {
                mHandler.postDelayed(mRunnable, 10);
            }
        }

        /*
         * Actually draw the stars.
         */
        void drawStar(Canvas c) {
        	c.save();

        	// The background is stretched from its full size to the whole surface, so its aspect
        	// ratio follows the display.
        	Rect src = new Rect(0, 0,  mBGImage.getWidth(), mBGImage.getHeight()); 
            Rect dst = new Rect(0, 0, displayWidth, displayHeight);
            c.drawBitmap(mBGImage, src, dst, null);

        	// Rotation is about the fixed star's centre, and restore undoes it so the bouncing
        	// stars are drawn unrotated.
        	c.rotate(shineRotate, shinePosLeft + (imageWidth / 2),
        			shinePosTop + (imageHeight / 2));
        	c.drawBitmap(mImage, 
        			shinePosLeft, 
        			shinePosTop, mPaint);
        	c.restore();

        	if(timer)
        	{
	            long mNow = System.currentTimeMillis();
	        	// For example, a last touch at t and a frame at t + 30 000 ms clears both flags,
	        	// hiding the stars until the next tap.
	        	if( (mNow - mLastTime) >= APPEAR_TIME) {
	        		start = false;
	        		timer = false;
	        	}
        	}
        	
        	Paint p = new Paint();
        	p.setAntiAlias(true);
        	// Each star is drawn at its current spot and then stepped, so its move shows on the
        	// next frame about 10 ms later.
        	if(start) {
		    	for(int i = 0; i < boxNum; i++)
		    	{
			    	mBoxObj[i].draw(mImage, c, p);
			    	mBoxObj[i].move();
		    	}
        	}
        }
        
        public void shine() {
            // Twelve taps bring the angle from 0 back to 0: 330 + 30 reaches 360 and resets.
            shineRotate += 30;
            if (shineRotate >= 360) {
                shineRotate = 0;
            }
        }
    }
}
