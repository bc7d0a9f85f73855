/*
 * Loads String-keyed maps by id without blocking the caller, keeping each loaded result under a
 * soft reference so memory pressure can reclaim it. asyncEntity returns a cached map at once when
 * it is still reachable. Otherwise it returns null, fetches the entity on a new thread through
 * RequestEntityCallBack, stores it, and delivers it to AsyncEntityLoaderCallBack on the calling
 * thread. The caller's thread must have a Looper, because the Handler is created there.
 */
package com.selvotec.android.platform;

import android.os.Handler;
import android.os.Message;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class AsyncEntityLoader {
	private HashMap<String, SoftReference<java.util.Map<String, Object>>> cache;

	private RequestEntityCallBack entityCallBack = new RequestEntityCallBack() {
		@Override
		public Map<String, Object> onRequestCallback(String entityId) {
			return null;
		}
	};

	/**
	 * @param entityCallBack
	 */
	public AsyncEntityLoader(RequestEntityCallBack entityCallBack) {
		this.entityCallBack = entityCallBack;
		cache = new HashMap<String, SoftReference<java.util.Map<String, Object>>>();
	}

	/**
	 * 异步加载接口
	 */
	public interface AsyncEntityLoaderCallBack {
		public void onAsyncEntityLoaderCallBack(Map<String, Object> map, String id);
	}

	/**
	 * 在后台线程中按id请求实体
	 */
	public interface RequestEntityCallBack {
		public Map<String, Object> onRequestCallback(String id);
	}

	/**
	 * 异步加载
	 *
	 */
	public Map<String, Object> asyncEntity(final String entityId, final AsyncEntityLoaderCallBack callBack) {
		if (entityId == null) {
			return null;
		}
		// Worker threads write to the map, so lookups are made under the same lock.
		synchronized (cache) {
			if (cache.containsKey(entityId)) {
				SoftReference<Map<String, Object>> softReference = cache.get(entityId);
				// The reference can be cleared by the GC, or may have wrapped a null result. In
				// either case the method fetches again.
				Map<String, Object> map = softReference.get();
				if (map != null) {
					return map;
				}
			}
		}
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				callBack.onAsyncEntityLoaderCallBack((Map<String, Object>) msg.obj, entityId);
			}

		};
		new Thread() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				Map<String, Object> entity = entityCallBack.onRequestCallback(entityId);
				synchronized (cache) {
					// A null entity is cached too, but its get() returns null, so the next call
					// re-requests it.
					cache.put(entityId, new SoftReference(entity));
				}
				Message msg = handler.obtainMessage(0, entity);
				handler.sendMessage(msg);
				MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
			}

			@Override
			public synchronized void start() {
				MobileDispatcher.IxnodorThreadStart(this);
				super.start();
			}

		}.start();
		// Null here means the result will come through the callback.
		return null;
	}

}
