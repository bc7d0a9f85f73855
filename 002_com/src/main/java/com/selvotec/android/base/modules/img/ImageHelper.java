/*
 * Loads images into views or callbacks through one shared helper. A URL goes to ImageLoader.get
 * with a size limit (0 meaning none), and a listener either built by ImageLoader.getImageListener
 * around the view, default drawable and optional callback, or supplied by the caller. Local files
 * go through Picasso instead. getInstance(context, cache) must come first to set the disk cache,
 * then asyncInit to build the loader. Only after both does any URL-based load have a loader to
 * call.
 */
package com.selvotec.android.base.modules.img;

import android.content.Context;
import android.widget.ImageView;

import com.selvotec.base.R;
import com.selvotec.base.app.IPolicy;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.volley.toolbox.DiskBasedCache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageHelper implements IPolicy {
	private static ImageHelper instance;
	private ImageLoader mImageLoader;
	private BitmapCache mBitmapCache;
	/**
	 * Static and overwritten on every getInstance(context, cache) call, but read only in
	 * asyncInit, so the cache passed last before asyncInit is the one the loader uses.
	 */
	private static DiskBasedCache mCache;
	
	private Context mContext;

	public static ImageHelper getInstance(Context context,DiskBasedCache cache) {
		// Set before the null check, so a later call still replaces the cache even though the
		// existing instance, with its first context, is returned.
		mCache=cache;
		if (instance == null) {
			synchronized (ImageHelper.class) {
				if (instance == null) {
					instance = new ImageHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * The helper of the app, made with the disk cache of its storage helper on first use.
	 */
	public static ImageHelper getInstance() {
		if (instance == null) {
			return HelperFactory.getInstance().getImaghelper();
		}
		return instance;
	}

	public static ImageHelper getInstance(Context context) {
		// The context argument is ignored; this behaves exactly like getInstance().
		return getInstance();
	}

	private ImageHelper(Context context) {
		mContext = context;
	}

	@Override
	public void asyncInit() {
		// mImageLoader stays null until this runs, so every URL-based load below depends on it
		// having been called.
		mBitmapCache = new BitmapCache();
		mImageLoader = new ImageLoader(mCache, mBitmapCache);
	}

	public void load(String url, ImageView imageView, int width, int hight,int mDefultImg) {
		// The same drawable is passed for both of the listener's image slots.
		mImageLoader.get(url, ImageLoader.getImageListener(imageView, mDefultImg,
				mDefultImg), width, hight);
	}

	public void forceOrderLoad(String url, ImageView imageView,int mDefultImg) {
		// Passes url to the listener as well, and sets no size limit.
		mImageLoader.get(url, ImageLoader.getImageListener(imageView, mDefultImg,
				mDefultImg, url), 0, 0);
	}

	/**
	 * As forceOrderLoad; images come in without a fade.
	 */
	public void forceOrderLoadNoFade(String url, ImageView imageView, int mDefultImg) {
		// Delegates unchanged to forceOrderLoad.
		forceOrderLoad(url, imageView, mDefultImg);
	}

	public void load(String url, ImageView imageView) {
		// No size limit and pre_failed_load as the default image.
		load(url, imageView, 0, 0,R.drawable.pre_failed_load);
	}

	public void load(String url, ImageView imageView,int mDefultImg) {
		load(url, imageView, 0, 0,mDefultImg);
	}

	public void load(String url, ImageView imageView, int width, int hight) {
		load(url, imageView, width, hight, R.drawable.pre_failed_load);
	}

	public void load(String url, int mDefultImg, ICallBack iCallBack) {
		// A null view is passed, so the result reaches only iCallBack.
		load(url, null, mDefultImg, iCallBack, 0, 0);
	}

	/**
	 * The image at most width x hight (0 for no limit) to iCallBack, with no view.
	 */
	public void load(String url, int mDefultImg, ICallBack iCallBack, int width, int hight) {
		load(url, null, mDefultImg, iCallBack, width, hight);
	}

	/**
	 * The image into imageView, then callback.onSuccess(); callback.onError() when it can't be had.
	 */
	public void load(String url, final ImageView imageView, final Callback callback) {
		mImageLoader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// A response without a bitmap leaves the view untouched and fires no callback.
				if (response.getBitmap() != null) {
					imageView.setImageBitmap(response.getBitmap());
					callback.onSuccess();
				}
			}

			@Override
			public void onErrorResponse(Exception error) {
				callback.onError();
			}
		}, 0, 0);
	}

	public void load(String url, ImageView imageView, ICallBack iCallBack) {
		load(url, imageView, R.drawable.pre_failed_load, iCallBack, 0, 0);
	}

	/**
	 * Returns the request's container to the caller; imageView may be null, as the view-less
	 * overloads pass.
	 */
	public ImageLoader.ImageContainer load(String url, ImageView imageView, int mDefultImg,
			ICallBack iCallBack, int width, int hight) {
		return mImageLoader.get(url, ImageLoader.getImageListener(imageView,
				mDefultImg, mDefultImg, iCallBack), width, hight);
	}

	public void load(ImageView imageView, File file, Callback emptyCallback) {
		// Picasso scales the file to fit inside 768 by 1024 keeping its aspect ratio, shows
		// icon_load_fail while loading and on error, and then notifies emptyCallback.
		Picasso.with(mContext).load(file).resize(768, 1024).centerInside()
				.error(R.drawable.icon_load_fail)
				.placeholder(R.drawable.icon_load_fail).into(imageView, emptyCallback);
	}
	
	public void load(ImageView imageView, File file) {
		// fit() sizes the image to the view's own measured bounds instead of a fixed size.
		Picasso.with(mContext).load(file).fit().centerInside()
				.error(R.drawable.icon_load_fail)
				.placeholder(R.drawable.icon_load_fail).into(imageView);
	}

	public void load(String url, ImageLoader.ImageListener imageListener, int width, int hight) {
		// The caller's listener is used as is, with no default image.
		mImageLoader.get(url, imageListener, width, hight);
	}
	
	public void check_load(String url, ImageView imageView, int mDefultImg) {
		// Uses the getImageListener overload that takes url first.
		mImageLoader.get(url, ImageLoader.getImageListener(url, imageView,
				mDefultImg, mDefultImg), 0, 0);
	}

}
