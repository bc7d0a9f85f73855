/*
 * Starts one file download through HttpUtils and keeps its handler so cancel can stop it; download
 * does nothing when url or target is null.
 */
package com.selvotec.ptt.flow.utils;

import com.support.v7a.appcompat.utils.HttpUtils;
import com.support.v7a.appcompat.utils.http.HttpHandler;
import com.support.v7a.appcompat.utils.http.callback.RequestCallBack;

/*
* @effect:下载帮助类
*/
public class DownloadImgHelper {

    private HttpUtils mHttpUtils = new HttpUtils();
    private HttpHandler mHttpHandler;

    public void download(String url, String target, RequestCallBack callBack) {
        if (url != null && target != null) {
            // Each call overwrites the handler, so cancel reaches only the latest download.
            mHttpHandler = mHttpUtils.download(url, target, true, false, callBack);
        }
    }

    public void cancel() {
        if (mHttpHandler != null) {
            mHttpHandler.cancel(true);
        }
    }
}
