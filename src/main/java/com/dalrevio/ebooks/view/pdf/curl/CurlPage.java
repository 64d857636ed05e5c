package com.dalrevio.ebooks.view.pdf.curl;

import android.graphics.Bitmap;

/**
 * One page of the curl view: a bitmap or a colour for each side. The bitmaps belong to the caller
 * and are never recycled here.
 */
public class CurlPage {
    public static final int SIDE_FRONT = 1;
    public static final int SIDE_BACK = 2;

    private final Bitmap[] mTextures = new Bitmap[3];
    private final int[] mColors = {0, 0xFFFFFFFF, 0xFFFFFFFF};

    public void setTexture(Bitmap bitmap, int side) {
        mTextures[side] = bitmap;
    }

    public void setColor(int color, int side) {
        mColors[side] = color;
    }

    Bitmap getTexture(int side) {
        return mTextures[side];
    }

    int getColor(int side) {
        return mColors[side];
    }

    void reset() {
        mTextures[SIDE_FRONT] = mTextures[SIDE_BACK] = null;
        mColors[SIDE_FRONT] = mColors[SIDE_BACK] = 0xFFFFFFFF;
    }
}
