// Stand-in for the video-meeting SDK's bitmap decoder, on Android's own BitmapFactory.
package com.belrozo.videobox.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ZMBitmapFactory {
    /** Decodes the whole picture; with small memory asked for, RGB_565 in place of ARGB_8888. */
    public static Bitmap decodeFile(String path, boolean lowMemory) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (lowMemory) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes the picture scaled down by powers of two until it holds at most maxArea pixels (-1: no limit). */
    public static Bitmap decodeFile(String path, int maxArea) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxArea > 0 && (long) (bounds.outWidth / options.inSampleSize) * (bounds.outHeight / options.inSampleSize) > maxArea) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
