/*
 * Loads image drawables off the UI thread and memoizes them in one soft-reference map. Callers ask
 * by attachment id or by URL. A cache hit is returned at once; otherwise the method returns null
 * and the drawable arrives later through ImageCallback, delivered by a Handler on the thread that
 * made the request. The id path first asks the server for the attachment's thumbnail URL. Both
 * paths then meet in loadImageFromUrl, which reads a saved PNG copy or downloads, square-crops,
 * resizes and saves the image before wrapping it.
 */
package com.selvotec.android.platform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.android.comm.utils.GsonUtil;
import com.android.comm.utils.ImageUtils;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.ixnodor.agent.app.mobile.g2.HttpInjector;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.Md5;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {
    // 用软引用保存之前加载好的图片
    private HashMap<Object, SoftReference<Drawable>> imageCache = new HashMap<Object, SoftReference<Drawable>>();
    /**
     * Side of a square tile in pixels for a four-column grid: the screen width less two 5dp
     * margins and five 3dp gaps, divided by 4 with integer truncation. For example, at 1080px wide
     * with dip2px(5)=15 and dip2px(3)=9, (1080 - 30 - 45) / 4 = 251.
     */
    public static final int IMAGEVIEW_WIDTH_HEIGHT = ((Consts.widthPixels - Eutils.dip2px(5)
            * 2 - Eutils.dip2px(3) * 5) / 4);
    /**
     * 根据图片id获得图片
     * 
     * @param imageId
     *            图片的id
     * @param imageCallback
     *            图片异步加载完成后的回调
     * @return 如果内存中已经有了就直接返回这个图片的drawable，否则返回null，等待imageCallback的callback返回加载好的图片
     */
    public Drawable loadDrawableByImageId(final String imageId,
            final ImageCallback imageCallback) {
        SoftReference<Drawable> softReference;
        synchronized (imageCache) {
            softReference = imageCache.get(imageId);
        }
        if (softReference != null) {
            Drawable drawable = softReference.get();
            if (drawable != null) {
                return drawable;
            }
        }
        // The handler is created on the calling thread, so that thread must have a Looper
        // (normally the main thread), and the callback then runs there. A missing or non-Drawable
        // payload is reported as null, with the image id as returnValue.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {

                imageCallback.imageLoaded((message.obj != null
                        && message.obj instanceof Drawable ? (Drawable) message.obj
                        : null), imageId);
            }
        };
        HttpEntityClient httpEntity = new HttpEntityClient();
        httpEntity.putServiceName("getAttachmentByAttachmentId");
        httpEntity.putGetParams("attachmentId", imageId);
        httpEntity.setCacheCycle(0);
        // This request only looks up the attachment's metadata. The image itself is fetched after
        // the response arrives, in ParsingAndReturn.
        httpEntity.asyncRequestEntity(new StringCallback() {

            @Override
            public void onError(String errCode, int errorId) {

            }

            @Override
            public void onResponse(String response) {
                ParsingAndReturn(response, handler, imageId);
            }
        });

        return null;
    }

    /**
     * Continues the id path. The response must parse as a JSON object whose errorCode is "0" and
     * whose content is itself an object holding thumbnailUrl; otherwise nothing is cached and no
     * callback is sent.
     */
    private void ParsingAndReturn(String response, final Handler handler,
            final String attachmentId) {
        if (response != null && response.length() > 0) {

            Map<String, Object> entityMap = null;
            entityMap = GsonUtil.fromJson(response.toString(),
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
            if (entityMap != null && entityMap instanceof Map
                    && entityMap.get("errorCode").equals("0")) {
                final Object object = entityMap.get("content");
                if (object != null && object instanceof Map) {
                    // The download runs on a new thread because loadImageFromUrl does blocking
                    // network and file I/O. Its result, even null, is cached under the attachment
                    // id and then posted to the handler.
                    new Thread() {
                        @Override
                        public void run() {
                            MobileDispatcher.IxnodorThreadStart();
                            Drawable drawable = loadImageFromUrl(((Map) object)
                                    .get("thumbnailUrl").toString(), attachmentId);
                            synchronized (imageCache) {
                                imageCache.put(
                                        attachmentId,
                                        new SoftReference<Drawable>(drawable));
                            }
                            Message message = handler
                                    .obtainMessage(0, drawable);
                            handler.sendMessage(message);// 回调
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
                        }

                        @Override
                        public synchronized void start() {
                            MobileDispatcher.IxnodorThreadStart(this);
                            super.start();
                        }
                    }.start();
                }
            }
        }

    }

    /**
     * Returns the cached drawable of url at once; otherwise null, and the image is loaded in the
     * background and handed to imageCallback with url + "$" + position, the row's view tag.
     */
    public Drawable loadDrawableByUrl(final String url, final int position,
            final ImageCallback imageCallback) {
        SoftReference<Drawable> cached;
        synchronized (imageCache) {
            cached = imageCache.get(url);
        }
        if (cached != null) {
            Drawable drawable = cached.get();
            if (drawable != null) {
                return drawable;
            }
        }
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                imageCallback.imageLoaded((Drawable) message.obj, url + "$" + position);
            }
        };
        new Thread() {
            @Override
            public void run() {
                // Passing null makes loadImageFromUrl name the saved file after the MD5 of the
                // URL, while the memory cache still keys the result by the URL itself.
                Drawable drawable = loadImageFromUrl(url, null);
                synchronized (imageCache) {
                    imageCache.put(url, new SoftReference<Drawable>(drawable));
                }
                handler.sendMessage(handler.obtainMessage(0, drawable));
            }
        }.start();
        return null;
    }

    /**
     * 先从本地文件读取，没有则通过网络URL得到drawable对象
     */
    public Drawable loadImageFromUrl(String url, String attachmentId) {
        Drawable drawable = null;
        // An empty or null URL yields null without touching the disk or network.
        if (url == null || url.length() == 0) {
            return drawable;
        }
        if (attachmentId == null) {
            attachmentId = Md5.getMD5Str(url);
        }
        InputStream is = null;
        try {
            // A copy saved earlier as attachmentId.png skips the download, so repeat loads of the
            // same id or URL hash need no network.
            drawable = ImageUtils.file2BitmapDrawable(attachmentId + ".png");
            if (drawable != null) {
                return drawable;
            }
            final URL u = new URL(url);
            final URLConnection c = HttpInjector.openConnection(u);
            c.connect();
            is = c.getInputStream();
            // The decoded bitmap is cropped to a square and scaled to IMAGEVIEW_WIDTH_HEIGHT
            // before it is written to the attachment folder, so the saved file is already
            // tile-sized.
            Bitmap bktmp = BitmapInjector.decodeStream(is, "android.graphics.BitmapFactory", "decodeStream");
            bktmp = ImageUtils.clipToSquare(bktmp);
            bktmp = ImageUtils.resizeToFitSquare(bktmp, IMAGEVIEW_WIDTH_HEIGHT);
            ImageUtils.bitmap2File(bktmp, "attachment", attachmentId
                    + ".png");
            drawable = new BitmapDrawable(Resources.getSystem(), bktmp);
        } catch (Exception e) {
            // 加载失败时返回当前已有的结果
        } finally {
            // The stream is closed on every path that opened it; on the early return from the
            // saved-file branch it is still null and is skipped.
            if (is != null) {
                try {
                    is.close();
                    is = null;
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return drawable;
    }

    public interface ImageCallback {
        void imageLoaded(Drawable imageDrawable, Object returnValue);
    }

}
