/*
 * Sets up the app's disk cache. asyncInit picks a directory on external storage when it is
 * mounted, or the app's cache dir otherwise, then creates that directory and builds a size-capped
 * DiskBasedCache, which getDiskCache hands out.
 */
package com.selvotec.base.modules.storage;

import android.content.Context;
import android.os.Environment;

import com.selvotec.base.app.IPolicy;
import com.selvotec.base.volley.toolbox.DiskBasedCache;

import java.io.File;

public class StorageHelper implements IPolicy {
    public static final String CACHE_ROOT = "";
    public static final String DATE_CACHE = "/img_cache/";
    public static final String TEMP_CACHE = "//";
    public static final String DATE_CACHE_PATH = CACHE_ROOT.concat(DATE_CACHE);
    public static final String TEMP_CACHE_PATH = CACHE_ROOT.concat(TEMP_CACHE);
    private Context mContext;
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes.
     */
    private static final int DISK_CACHE_MAX_SIZE = 500 * 1024 * 1024;

    private DiskBasedCache mDiskBasedCache;

    @Override
    public void asyncInit() {
        initDiskCache();
    }

    public StorageHelper(Context context) {
        mContext = context;
    }

    // 初始化磁盘存储处理
    private void initDiskCache() {
        File cache;
        if (StorageUtils.hasExtendSdCard()) {
            cache = new File(Environment.getExternalStorageDirectory(), DATE_CACHE_PATH);
        } else {
            cache = new File(mContext.getCacheDir(), DATE_CACHE_PATH);
        }
        if (!cache.exists()) {
            cache.mkdirs();
        }
        // Repeated asyncInit calls keep the first cache. getDiskCache returns null until asyncInit
        // has run once.
        if (mDiskBasedCache == null) {
            mDiskBasedCache = new DiskBasedCache(cache, DISK_CACHE_MAX_SIZE);
        }

    }

    public DiskBasedCache getDiskCache() {
        return mDiskBasedCache;
    }

}
