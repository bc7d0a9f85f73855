/*
 * Stores and reads sound bytes in a disk cache keyed by URL, through a lazily created singleton.
 * The cache lives in a static field that the two-argument getInstance sets, so that call must come
 * before save, load, delete or isCaseFile.
 */
package com.selvotec.base.modules.sound;

import android.content.Context;

import com.selvotec.base.app.IPolicy;
import com.selvotec.base.utils.FileUtils;
import com.selvotec.base.volley.Cache;
import com.selvotec.base.volley.toolbox.DiskBasedCache;

public class SoundHelper implements IPolicy {
    private Context mContext;

    private static DiskBasedCache mDiskBasedCache;

    @Override
    public void asyncInit() {
    }

    private static SoundHelper instance;

    /**
     * Replaces the shared cache on every call, even when the instance already exists; the context
     * is kept only from the first call.
     */
    public static SoundHelper getInstance(Context context, DiskBasedCache diskBasedCache) {
        mDiskBasedCache = diskBasedCache;
        if (instance == null) {
            synchronized (SoundHelper.class) {
                if (instance == null) {
                    instance = new SoundHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until the two-argument getInstance has run.
     */
    public static SoundHelper getInstance() {
        return instance;
    }

    private SoundHelper(Context context) {
        mContext = context;
    }

    /**
     * Reads the whole file at temp_url, wraps its bytes as a cache entry and stores it under url,
     * replacing any entry that has that key.
     */
    public void save(String url, String temp_url) {

        mDiskBasedCache.put(url, FileUtils.parseNotExpiredCacheHeaders(FileUtils.File2byte
                (temp_url)));
    }

    /**
     * Returns null when no entry is cached for url.
     */
    public byte[] load(String url) {
        Cache.Entry entry = mDiskBasedCache.get(url);
        return entry == null ? null : entry.data;
    }
    public void delete(String path) {
        mDiskBasedCache.remove(path);
    }
    public boolean isCaseFile(String url){
       Cache.Entry entry = mDiskBasedCache.get(url);
        return entry!=null;
    }
}
