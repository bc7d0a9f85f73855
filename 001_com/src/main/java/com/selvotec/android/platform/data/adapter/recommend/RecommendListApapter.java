/*
 * Shows recommended entries from a list of maps (keys name, intro, id, logoUrl) and fills each
 * row's icon asynchronously. getResView binds the text, tags the row with its map and asks
 * AsyncImageDownloader for a drawable. A cache hit is bound at once; a miss shows the default
 * image while a background thread downloads the logo into a file cache and posts it back. The
 * callback then finds the row by its tag and rebinds the icon only if that row is still in the
 * list view.
 */
package com.selvotec.android.platform.data.adapter.recommend;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendListApapter extends SelvotecBaseAdapter {

	private List<Map<?, ?>> list;
	/**
	 * Holds the map of the row bound most recently; each getResView call overwrites it.
	 */
	private Map<?, ?> recommened;
	private AsyncImageDownloader asyncImageDownloader;

	public RecommendListApapter(Activity context, ListView listView,
			List<Map<?, ?>> list, PageEntity page, int layoutId, boolean fetched,boolean isLogin) {
		this.ResLayout = layoutId;
		this.context = context;
		this.list = list;
		this.listView = listView;
		this.fetched = fetched;
		this.page = page;
		this.senseLogin=isLogin;
		asyncImageDownloader = new AsyncImageDownloader();
	}

	@Override
	public View getResView(int position, View v, ViewGroup parent) {

		recommened = this.list.get(position);
		((TextView) v.findViewById(R.id.message_item_content_tv))
				.setText(recommened.get("name").toString());
		((TextView) v.findViewById(R.id.message_item_time_tv))
				.setText(recommened.get("intro").toString());
		v.setId(position);
		// The row map is the tag that the image callback later searches for, so a row rebound to
		// another entry does not receive a late download.
		v.setTag(recommened);

		// a null drawable binds the default icon until the download finishes
		BitmapDrawable cacheDrawable = asyncImageDownloader.asyncImageDrawable(
				recommened, this.asyncImageCallBack);
		this.bindRecommenedIcon(v, cacheDrawable);
		return v;
	}

	/**
	 * A null drawable binds a new default image, decoded from resources on every call.
	 */
	private void bindRecommenedIcon(View v, BitmapDrawable cacheDrawable) {

		((ImageView) v.findViewById(R.id.iv_recommened_icon))
				.setBackgroundDrawable(cacheDrawable == null ? new BitmapDrawable(
						BitmapFactory.decodeResource(SelvotecApplication.context.getResources(),
								R.drawable.background_attachment))
						: cacheDrawable);
	}

	class AsyncImageDownloader {
		/**
		 * Keyed by entry id. Soft references let the garbage collector clear images under memory
		 * pressure, after which the entry is downloaded again.
		 */
		private HashMap<String, SoftReference<BitmapDrawable>> imageCache;

		public AsyncImageDownloader() {
			if (imageCache == null) {
				imageCache = new HashMap<String, SoftReference<BitmapDrawable>>();
			}
		}

		public BitmapDrawable asyncImageDrawable(final Object reqeustTag,
				final AsyncImageCallBack asyncImageCallBack) {
			if (reqeustTag != null) {
				final Map<?, ?> map =reqeustTag instanceof Map ?     (Map<?, ?>) reqeustTag:null;

				// Locked because worker threads write to the same map.
				synchronized (imageCache) {
				if (imageCache.containsKey(map.get("id").toString())) {

					SoftReference<BitmapDrawable> existSoftRefernce = imageCache
							.get(map.get("id").toString());
					if (existSoftRefernce != null) {
						BitmapDrawable existDrawable = existSoftRefernce.get();
						if (existDrawable != null) {
							return existDrawable;
						}
					}

				}
				}

				// The handler binds to the looper of the calling thread, so the callback runs
				// there, on the UI thread when called from getView.
				final Handler handler = new Handler() {
					@Override
					public void handleMessage(Message message) {
						asyncImageCallBack.onAsyncImageCallBack(reqeustTag,
								(BitmapDrawable) message.obj);
					}

				};

				new Thread() {
					public void run() {
						BitmapDrawable nullBd = loadBitmapDrawable(reqeustTag);
						synchronized (imageCache) {
							// The result is cached even when null, and a null referent counts as a
							// miss, so a failed load is retried on the next bind.
							imageCache.put(map.get("id").toString(),
									new SoftReference<BitmapDrawable>(nullBd));
						}
						Message message = handler.obtainMessage(0, nullBd);
						handler.sendMessage(message);
					}
				}.start();
			}
			// Null both while the image is still loading and when the tag is null.
			return null;
		}

	}

	/**
	 * Downloads logoUrl only when no cached file exists for the id and saves it as id.png in the
	 * "recommened" cache, then reads the image back from that file.
	 */
	private BitmapDrawable loadBitmapDrawable(Object reqeustTag) {
		Map<?, ?> request = null;
		try {
			if (!(reqeustTag instanceof Map)) {
				return null;
			}
			request = (Map<?, ?>) reqeustTag;

			if (!EUtil.existsCacheFile("recommened",
					((Map<?, ?>) reqeustTag).get(("id")).toString())) {

				URLConnection conn;
				InputStream is = null;
				try {
					conn = new URL(((Map<?, ?>) reqeustTag).get("logoUrl")
							.toString()).openConnection();
					conn.connect();
					is = conn.getInputStream();
					EUtil.cacheImageBitmap(BitmapFactory.decodeStream(is),
							request.get("id").toString() + ".png",
							"recommened");
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}
		} catch (Exception e) {

			new SelvotecException(e);
		}

		return EUtil.cacheAttachmentFile("recommened", request.get("id")
				.toString() + ".png");
	}

	interface AsyncImageCallBack {
		void onAsyncImageCallBack(Object requestTag, BitmapDrawable drawable);
	}

	private AsyncImageCallBack asyncImageCallBack = new AsyncImageCallBack() {
		@Override
		public void onAsyncImageCallBack(Object requestTag,
				BitmapDrawable drawable) {
			// Skips null drawables, null tags and entries whose row is no longer found in the list
			// view.
			if (drawable != null) {
				if (requestTag == null) {
					return;
				}
				if (listView.findViewWithTag(requestTag) == null) {
					return;
				}
				bindRecommenedIcon(listView.findViewWithTag(requestTag),
						drawable);

			}
		}

	};

	/**
	 * At least one row, even for a null or empty list.
	 */
	public int getSourceCount() {
		return list == null ? 1 : list.size() == 0 ? 1 : list.size();
	}

	/**
	 * As in the message adapter, dataSize tracks the list size only on a fetched refresh.
	 */
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		this.isNull = (list == null || list.size() == 0);
		if (list != null) {
			dataSize = fetched ? list.size() : dataSize;
		}
		this.fetched = fetched;
		notifyDataSetChanged();

	}

	public String getNullNotice(){

		return "暂时没有推荐应用";
	}

	@Override
	public void release() {
	}
}
