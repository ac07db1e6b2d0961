/*
 * Holds one star's position, step and bounce size inside a window. Each move call shifts it by a
 * fixed step and reverses an axis once the box has left the window.
 */
package com.quarirex.cspot.WishUponAStarLite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Date;
import java.util.Random;

public class BoxObj {
    private int posX;
    private int posY;
    private int moveX;
    private int moveY;
    private int boxXY;
    private int winW;
    private int winH;

    BoxObj() {
    }
    
    
    public void init(int x, int y, int sizeMax, int sizeMin, int moveMaxXY, int moveMinXY, int wW, int wH ) {
    	Random r = new Random(new Date().getTime());
    	
    	winW = wW;
    	winH = wH;
    	posX = x;
    	posY = y;
    	// nextInt needs a positive bound, so moveMaxXY must exceed moveMinXY and sizeMax must
    	// exceed sizeMin. With 5 and 10 the step is 5 to 9 pixels, and it turns negative when the
    	// roll is 51 to 99.
    	moveX = r.nextInt(moveMaxXY - moveMinXY) + moveMinXY;
    	if ( r.nextInt(100) > 50 ) {
    		moveX *= -1;
    	}
    	moveY = r.nextInt(moveMaxXY - moveMinXY) + moveMinXY;
    	if ( r.nextInt(100) > 50 ) {
    		moveY *= -1;
    	}
    	boxXY = r.nextInt(sizeMax - sizeMin) + sizeMin;
    }

    
    public void draw(Bitmap mImage, Canvas c, Paint p) {
    	p.setStyle(Paint.Style.FILL );
    	c.drawBitmap(mImage, posX, posY, p);
    }
    
    public void move() {
    	if ( posX < 0 || winW < (posX + boxXY)) {
    		moveX = -moveX;
    	}
    	if ( posY < 0 || winH < (posY + boxXY)) {
    		moveY = -moveY;
    	}

    	posX += moveX;
    	posY += moveY;
    }
    
}
