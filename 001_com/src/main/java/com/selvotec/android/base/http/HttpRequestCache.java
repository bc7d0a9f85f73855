/*
 * Keeps response bodies in memory per key, each with a lifetime in milliseconds. put stores a body
 * only when the key is absent. get returns a body while it is younger than its lifetime. clean
 * purges expired entries whenever put adds one or get finds one stale.
 */
package com.selvotec.android.base.http;

import com.selvotec.android.base.utils.logs.Logs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description: 请求缓存
 */
@Deprecated
public class HttpRequestCache {

    private static final String TAG = HttpRequestCache.class.getSimpleName();

    private HashMap<String, Entity> mCache = null;

    private HttpRequestCache() {
        mCache = new HashMap<>();
    }

    public static HttpRequestCache getInstance() {
        return Inner.instance;
    }


    /**
     * 查询缓存
     *
     * @param key uri
     * @return 内容
     */
    public String get(final String key) {
        // Example: stored with live 60000 at time t, a get at t+30000 returns the body; at t+61000
        // it returns null and clean removes the entry.
        String content = null;
        Entity entity = mCache.get(key);
        if (entity != null) {
            long currentTime = System.currentTimeMillis();
            long time = currentTime - entity.time;
            if (time < entity.live) {
                Logs.i(TAG, "get() " + "key = " + key + ",time = " + time);
                content = entity.content;
            } else {
                //过期
                clean();
            }
        }
        return content;
    }

    /**
     * 插入缓存
     *
     * @param key     uri
     * @param content 内容
     * @param live    缓存有效时长
     */
    public void put(final String key, final String content, final long live) {
        // Negative lifetimes are never stored; live 0 is stored but get can never serve it, since
        // the age is never below 0.
        if (live < 0) {
            return;
        }
        Logs.i(TAG, "put() key = " + key + ", time = " + live);
        Entity entity = mCache.get(key);
        // An existing entry is left as it is, so repeated puts neither extend its lifetime nor
        // replace its content.
        if (entity == null) {
            entity = new Entity();
            entity.content = content;
            entity.time = System.currentTimeMillis();
            entity.live = live;
            mCache.put(key, entity);
            clean();
        }
    }

    /**
     * 清除过期缓存
     */
    private void clean() {
        // Removes through the iterator, which avoids ConcurrentModificationException while walking
        // the map.
        long current = System.currentTimeMillis();
        Iterator<Map.Entry<String, Entity>> iterator = mCache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Entity> entry = iterator.next();
            long time = current - entry.getValue().time;
            if (time > entry.getValue().live) {
                iterator.remove();
            }
        }
    }

    private static class Inner {
        private static final HttpRequestCache instance = new HttpRequestCache();
    }

    private static class Entity {
        private String content = null;
        private long time = 0l;
        private long live = 0l;
    }


}
