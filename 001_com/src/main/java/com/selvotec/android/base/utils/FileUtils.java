package com.selvotec.android.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.comm.utils.FileUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.support.v7a.appcompat.utils.HttpUtils;
import com.support.v7a.appcompat.utils.http.HttpException;
import com.support.v7a.appcompat.utils.http.ResponseInfo;
import com.support.v7a.appcompat.utils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Local files of the voice messages: loadingPlay fetches a clip into the sound cache before it is
 * played, so that a tap plays it at once.
 */
public class FileUtils {

    public static boolean isExistFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void loadingPlay(String url) {
        loadingPlay(url, HelperFactory.getInstance().getContext());
    }

    /**
     * @param view the view that shows the clip; its context finds the download folder
     */
    public static void loadingPlay(String url, View view) {
        loadingPlay(url, view.getContext());
    }

    private static void loadingPlay(final String url, Context context) {
        if (TextUtils.isEmpty(url) || HelperFactory.getInstance().getSoundHelper().isCaseFile(url)) {
            return;
        }
        new HttpUtils().download(url, FileUtil.getDiskURL(context), true, true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                HelperFactory.getInstance().getSoundHelper().save(url, responseInfo.result.getPath());
                responseInfo.result.delete();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // the clip is fetched again when it is played
            }
        });
    }
}
