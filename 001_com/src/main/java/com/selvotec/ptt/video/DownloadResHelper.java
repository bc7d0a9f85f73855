/*
 * Lazily creates one shared instance that starts file downloads through a single HttpUtils and
 * keeps the handler of the latest one, so cancel() stops only that download.
 */
package com.selvotec.ptt.video;

import com.support.v7a.appcompat.utils.HttpUtils;
import com.support.v7a.appcompat.utils.http.HttpHandler;
import com.support.v7a.appcompat.utils.http.callback.RequestCallBack;

public class DownloadResHelper {
    private HttpUtils mHttpUtils = new HttpUtils();
    private HttpHandler mHttpHandler;

    private static DownloadResHelper mHelper;

    private DownloadResHelper() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static DownloadResHelper getInstance() {
        if (mHelper == null) {
            synchronized (DownloadResHelper.class) {
                if (mHelper == null) {
                    mHelper = new DownloadResHelper();
                }
            }
        }
        return mHelper;
    }

    public void download(String url, String filePath, RequestCallBack callback) {
        // With a null url or path nothing starts and the earlier handler stays in place for
        // cancel().
        if (url != null && filePath != null) {
            mHttpHandler = mHttpUtils.download(url, filePath, true, false, callback);
        }
    }

    public void cancel() {
        // Does nothing before any download has started.
        if (mHttpHandler != null) {
            mHttpHandler.cancel(true);
        }
    }
}
