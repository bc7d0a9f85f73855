/*
 * Sends video actions to the server through RequestBuilder and hands the returned status content
 * to a DataBack: praise, urge, follow or unfollow a doctor, share and view. The three short entry
 * points first check connectivity and show a no-internet toast instead of sending. Each then maps
 * its arguments onto the six-argument dealVideo, which fills the articleId, doctorId and spaceId
 * slots and uses empty strings for the unused ones. Success passes response.content to the
 * callback, while failure only shows the server message as a toast.
 */
package com.selvotec.knowledge.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.entity.MyVideoDealStatusEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

public class DealVideoAPI {
    public static final String API_DIANZAN = "article_praiseVideo";        // 点赞
    public static final String API_URGE = "article_urgeDoctor";
    public static final String API_GUANZHU = "doctor_attentDoctor";
    public static final String API_CANCEL_GUANZHU = "doctor_cancelAttentDoctor";
    public static final String API_SHARE = "article_shareArticleSuccessed";
    public static final String API_VIEW_ARTICLE = "article_viewArticle";

    /**
     * 视频分享、浏览、关注、取消关注
     */
    public static void dealVideo(String api, String flag, DataBack dataBack) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // Only the four listed names are routed, and any other value, including API_DIANZAN and
        // API_URGE, matches no case and sends nothing. A null api throws NullPointerException from
        // the string switch. For the follow pair, flag fills the doctorId slot; for share and
        // view, it fills articleId.
        switch (api) {
            case API_GUANZHU:
            case API_CANCEL_GUANZHU:
                dealVideo(api, "", flag, "", dataBack, "");
                break;
            case API_SHARE:
            case API_VIEW_ARTICLE:
                dealVideo(api, flag, "", "", dataBack, "");
                break;
        }
    }

    /**
     * 视频点赞
     */
    public static void dealVideoPrise(String articleId, String spaceId, DataBack dataBack) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // Praise sends the article and space ids with an empty doctorId and no urgeDetail, because
        // the reason is "".
        dealVideo(API_DIANZAN, articleId, "", spaceId, dataBack, "");
    }

    /**
     * 催一催
     */
    public static void dealVideoUrge(String articleId, String spaceId, DataBack dataBack, String reason) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // The urge call is the only caller that passes a reason, so only it can add urgeDetail.
        dealVideo(API_URGE, articleId, "", spaceId, dataBack, reason);
    }

    /**
     * 发起视频相关请求，urgeDetail 仅在 reason 非空时传
     */
    public static void dealVideo(String api, String articleId, String id, String spaceId, DataBack dataBack, String reason) {
        // This method has no connectivity check of its own, so a direct call sends even when
        // offline. articleId, doctorId and spaceId are always put, even as empty strings.
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.api(api);
        requestBuilder.put("articleId", articleId);
        requestBuilder.put("doctorId", id);
        requestBuilder.put("spaceId", spaceId);
        if (!TextUtils.isEmpty(reason)) {
            requestBuilder.put("urgeDetail", reason);
        }
        requestBuilder.withLoading("加载中");
        requestBuilder.request(new RequestCallbackV3<MyVideoDealStatusEntity>() {

            @NonNull
            @Override
            public Class<MyVideoDealStatusEntity> getClazz() {
                return MyVideoDealStatusEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull MyVideoDealStatusEntity response) {
                // Only the content part of the entity is passed on. dataBack comes from the
                // enclosing call and is used only on success.
                dataBack.onSuccess(response.content);
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errCode, @Nullable String msg) {
                // Errors go only to a toast. DataBack has no error method, so callers are not told
                // the request failed.
                ToastUtil.longShow(msg);
            }
        });
    }

    /**
     * Single success callback that receives the status content of any of the video actions above.
     */
    public interface DataBack {
        public void onSuccess(MyVideoDealStatusEntity.Content entity);
    }
}
