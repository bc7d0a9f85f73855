package com.selvotec.android.base.modules.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.selvotec.base.volley.Cache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by url (http(s) or a local path) in the background: from memory, then from the
 * disk cache, then from the network; the listener gets the result on the main thread.
 */
public class ImageLoader {

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener {
        /**
         * isImmediate: called during get(), with the bitmap when it was in memory, else with none.
         */
        void onResponse(ImageContainer response, boolean isImmediate);

        void onErrorResponse(Exception error);
    }

    public class ImageContainer {
        private Bitmap mBitmap;
        private final String mRequestUrl;
        private volatile boolean mCancelled;

        ImageContainer(Bitmap bitmap, String requestUrl) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public String getRequestUrl() {
            return mRequestUrl;
        }

        /**
         * The listener is not called any more for this request.
         */
        public void cancelRequest() {
            mCancelled = true;
        }
    }

    /**
     * The url each view asked for last, so that a late answer for an earlier url is dropped.
     */
    private static final Map<ImageView, String> sLastUrls = new WeakHashMap<>();
    private static final long DISK_TTL = 7L * 24 * 60 * 60 * 1000;

    private final Cache mDiskCache;
    private final ImageCache mMemoryCache;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4);
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Cache diskCache, ImageCache memoryCache) {
        mDiskCache = diskCache;
        mMemoryCache = memoryCache;
    }

    public ImageContainer get(final String url, final ImageListener listener, final int maxWidth, final int maxHeight) {
        final String cacheKey = url + "#W" + maxWidth + "#H" + maxHeight;
        Bitmap cached = TextUtils.isEmpty(url) ? null : mMemoryCache.getBitmap(cacheKey);
        final ImageContainer container = new ImageContainer(cached, url);
        listener.onResponse(container, true);
        if (cached != null) {
            return container;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = decode(bytesOf(url), url, maxWidth, maxHeight);
                    if (bitmap == null) {
                        error = new IOException("not an image: " + url);
                    } else {
                        mMemoryCache.putBitmap(cacheKey, bitmap);
                    }
                } catch (IOException e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (container.mCancelled) {
                            return;
                        }
                        if (result != null) {
                            container.mBitmap = result;
                            listener.onResponse(container, false);
                        } else {
                            listener.onErrorResponse(failure);
                        }
                    }
                });
            }
        });
        return container;
    }

    private byte[] bytesOf(String url) throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new IOException("no url");
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return null;
        }
        if (mDiskCache != null) {
            Cache.Entry entry = mDiskCache.get(url);
            if (entry != null && !entry.isExpired()) {
                return entry.data;
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("response code " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            byte[] data = out.toByteArray();
            if (mDiskCache != null) {
                Cache.Entry entry = new Cache.Entry();
                entry.data = data;
                entry.serverDate = System.currentTimeMillis();
                entry.ttl = entry.serverDate + DISK_TTL;
                entry.softTtl = entry.ttl;
                mDiskCache.put(url, entry);
            }
            return data;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A local path when data is null; scaled down by powers of two to fit maxWidth x maxHeight
     * (0: no limit).
     */
    private Bitmap decode(byte[] data, String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(data, path, options);
        int sample = 1;
        while ((maxWidth > 0 && options.outWidth > maxWidth * sample)
                || (maxHeight > 0 && options.outHeight > maxHeight * sample)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(data, path, options);
    }

    private static Bitmap decode(byte[] data, String path, BitmapFactory.Options options) {
        return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length, options)
                : BitmapFactory.decodeFile(path.startsWith("file://") ? path.substring(7) : path, options);
    }

    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
            final int errorImageResId) {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }

    /**
     * As getImageListener(view, …), for views that are reused (list rows): only the answer to the
     * url the view asked for last is shown.
     */
    public static ImageListener getImageListener(final ImageView view, int defaultImageResId,
            int errorImageResId, final String url) {
        sLastUrls.put(view, url);
        final ImageListener listener = getImageListener(view, defaultImageResId, errorImageResId);
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (TextUtils.equals(url, sLastUrls.get(view))) {
                    listener.onResponse(response, isImmediate);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                if (TextUtils.equals(url, sLastUrls.get(view))) {
                    listener.onErrorResponse(error);
                }
            }
        };
    }

    public static ImageListener getImageListener(String url, ImageView view, int defaultImageResId,
            int errorImageResId) {
        return getImageListener(view, defaultImageResId, errorImageResId, url);
    }

    /**
     * As getImageListener(view, …), also telling iCallBack the bitmap or the failure; the view
     * may be null.
     */
    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
            final int errorImageResId, final ICallBack iCallBack) {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    if (view != null) {
                        view.setImageBitmap(response.getBitmap());
                    }
                    if (iCallBack != null) {
                        iCallBack.onSuccess(response.getBitmap());
                    }
                } else if (view != null && defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                if (view != null && errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
                if (iCallBack != null) {
                    iCallBack.onError();
                }
            }
        };
    }
}
