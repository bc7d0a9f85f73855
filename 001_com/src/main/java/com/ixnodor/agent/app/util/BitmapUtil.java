/*
 * Converts between Android Bitmap objects and Base64 text. Encoding writes the bitmap as PNG into
 * an in-memory buffer and Base64-encodes those bytes; decoding reverses this through
 * BitmapFactory.
 */
package com.ixnodor.agent.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    /**
     * 图片转为Base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when the bitmap is null or when compression or encoding throws, so callers
        // must handle a null result.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                try {
                    // PNG is lossless, so the quality value of 100 has no effect here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    baos.flush();
                    baos.close();

                    byte[] bitmapBytes = baos.toByteArray();
                    // DEFAULT flags wrap the output with line breaks, which the DEFAULT decoding
                    // in base64ToBitmap accepts.
                    result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Base64转为图片
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Malformed Base64 makes decode throw, and bytes that are not a supported image make
        // decodeByteArray return null.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
