package com.selvotec.base.utils;

import com.selvotec.android.utils.UtilLog;
import com.selvotec.base.volley.Cache;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files as bytes, and bytes as a cache entry that does not expire.
 */
public class FileUtils {

    /**
     * The whole file; an empty array when it can't be read.
     */
    public static byte[] File2byte(String filePath) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            UtilLog.e("FileUtils", String.valueOf(e));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    UtilLog.e("FileUtils", String.valueOf(e));
                }
            }
        }
        return out.toByteArray();
    }

    public static Cache.Entry parseNotExpiredCacheHeaders(byte[] data) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = data;
        entry.serverDate = System.currentTimeMillis();
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = Long.MAX_VALUE;
        return entry;
    }
}
