/*
 * Loads article lists and short-video lists from the server. getList posts
 * "article_getArticleListNew" through the BaseRequest builder and reports to DataBack.
 * getVideoList and getHomeVideoList post "article_getShortVideoList" through RequestBuilder and
 * report to VideoDataBack. The from argument picks the kind of list, using the string constants
 * declared below. All getList calls share two static fields: requestId holds the id of the latest
 * call made with the stale-response switch on, and isUseRepeatRequest takes each call's switch and
 * is cleared once any response is handled.
 */
package com.selvotec.knowledge.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.entity.MyVideoListEntity;
import com.selvotec.knowledge.entity.VideoArticleParameter;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

import java.util.ArrayList;

public class GetArticleCommonAPI {

    public static final String TYPE_GENERAL = "1001";
    public static final String TYPE_SPACE = "1002";
    public static final String TYPE_FACULTY = "1003";
    public static final String TYPE_DISEASE = "1004";
    public static final String TYPE_DOCTOR = "1005";
    public static final String TYPE_ARTICLE = "1006";
    public static final String TYPE_USER = "1007";

    /**
     * Values for the from parameter. They are not in numeric order, so refer to them by name.
     */
    public static final String VIDEO_ARTICLE = "1";//视频文章单独标签
    public static final String VOICE_ARTICLE_GOOD = "2";//图文文章 精华
    public static final String VOICE_ARTICLE_NEW = "3";//图文文章 最新
    public static final String VOICE_ARTICLE_HOT = "4";//图文文章 最热
    public static final String ARTICLE_QUESTION = "5";//问答集合
    public static final String DISEASE_ARTICLE = "6";//疾病文章
    public static final String DISEASE_ARTICLE_LIST = "7";//疾病文章列表
    public static final String DOCTOR_ARTICLE = "8";//医生文章
    public static final String DOCTOR_ARTICLE_LIST = "9";//医生文章列表
    public static final String ARTICLE_QUESTION_MORE = "15";
    public static final String VOICE_DISEASE_ARTICLE = "16";
    public static final String TUIJIAN_ARTICLE = "17";          //推荐文章
    public static final String SUB_DISEASE_ARTICLE = "18";      //订阅疾病列表
    public static final String SUB_FACULTY_ARTICLE = "19";      //订阅科室列表
    public static final String PIC_ARTICLE_MORE = "14";         //图文列表
    public static final String VOICE_ARTICLE_MORE = "13";         //知识文章 列表（老的）
    public static final String ARTICLE_QUESTION_OTHER = "40";   //其他分类问答。没有分类显示、疾病名称固定
    public static final String VIDEO_ARTICLE_MORE = "12";         //视频列表
    public static final String VIDEO_FROM_ARTICLE = "25";         //短视频（最新视频）列表
    public static final String VIDEO_FROM_HOME = "23";         //短视频首页（治疗频道）
    public static final String VIDEO_FROM_LIKE = "24";         //猜你喜欢
    public static final String VIDEO_FROM_SEARCH = "22";
    public static final String VIDEO_FROM_DOCTOR_HOME = "21";         //医生短视频列表
    public static final String VIDEO_FROM_DOCTOR_HOME_OTHER = "37";   //医生短视频列表的其他医生
    public static final String VIDEO_FROM_MY_FOCUS = "34";         //我关注的短视频列表
    public static final String VIDEO_FROM_FACULTY = "33";         //科普视频
    public static final String VIDEO_FROM_DISEASE_PAGE = "36";         //病情变更
    public static final String VIDEO_FROM_DISEASE_SEARCH = "35";         //疾病查询-疾病视频列表

    /**
     * This static is shared by every getList call, so one call can overwrite the value set by
     * another.
     */
    private static boolean isUseRepeatRequest = false;
    private static long requestId;                           //快速请求，自动使用最新的请求id返回的数据。需要使用“isUserRequestId”这个开关做配合


    /**
     * Defaults to an empty disease and the stale-response switch off.
     */
    public static void getList(String from, String articleId, String spaceId, final DataBack dataBack, String nowPage, String pageSize) {
        getList(from, articleId, spaceId, dataBack, nowPage, pageSize, "", false);
    }

    /**
     * Same as above but with a disease filter. The switch stays off, so these responses are never
     * dropped as stale.
     */
    public static void getList(String from, String articleId, String spaceId, final DataBack dataBack, String nowPage, String pageSize, String disease) {
        getList(from, articleId, spaceId, dataBack, nowPage, pageSize, disease, false);
    }

    /**
     * @param from     请详见from常量
     */
    public static void getList(String from, String articleId, String spaceId, final DataBack dataBack, String nowPage, String pageSize, String disease, boolean isUserRequestId) {
        // The flag is set per call and cleared on every response; each response checks the value
        // captured for its own call.
        isUseRepeatRequest = isUserRequestId;
        // Copied to a final local so the anonymous callback can read this call's switch rather
        // than the shared static, which a later call may already have changed.
        final boolean useRequestId = isUserRequestId;
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getArticleListNew");
        builder.clazz(ArticleListEntity.class);
        // articleId is sent as sourceType and spaceId as sourceId, so the server keys differ from
        // the argument names.
        builder.put("sourceType", articleId);
        builder.put("sourceId", spaceId);
        builder.put("from", from);
        builder.put("nowPage", nowPage);
        builder.put("pageSize", pageSize);
        // The disease text travels under the generic key "params" and is "" from the shorter
        // overloads.
        builder.put("params", disease);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long currRequestId, BaseRequest baseRequest, ResponseEntity entity) {
                // A response whose id is older than the latest request is dropped. Example: calls
                // get ids 5 then 6, so the response for 5 is ignored once requestId is 6. Each
                // response checks the switch passed with its own call.
                if (useRequestId && currRequestId < requestId) {
                    isUseRepeatRequest = false;
                    return;
                }
                // A missing entity is reported as code -1 without a toast.
                if (entity == null) {
                    dataBack.dataError(-1, "数据错误");
                    isUseRepeatRequest = false;
                    return;
                }
                switch (entity.errorCode) {
                    case 0:
                        // The cast depends on builder.clazz(ArticleListEntity.class) above. If the
                        // clazz changes, this cast fails.
                        ArticleListEntity listEntity = (ArticleListEntity) entity;
                        // Success hands over the list and page info from content as they are, with
                        // content read without a null check.
                        dataBack.dataBack(listEntity.content.articleList, listEntity.content.pageInfo);
                        break;
                    default:
                        // A non-zero errorCode both shows the message as a toast and calls
                        // dataError, so callers should not toast it again.
                        ToastUtil.longShow(entity.msg);
                        dataBack.dataError(entity.errorCode, entity.msg);
                        break;
                }
                // Cleared after both the success and error branches, so the flag only reflects a
                // call whose response has not yet arrived.
                isUseRepeatRequest = false;
            }
        });
        // requestId is assigned only after request() returns, so a response delivered before that
        // compares against the previous id. Only calls with the switch on move it, so a call
        // without it does not make a pending switched call's response look stale.
        long newRequestId = builder.request();
        if (isUserRequestId) {
            requestId = newRequestId;
        }
    }

    /**
     * from, articleId, spaceId, nowPage and pageSize are always sent. diseaseId, key and each
     * VideoArticleParameter field are added only when non-empty. The parameter's diseaseId is put
     * after disCaseId under the same key "diseaseId".
     */
    public static void getVideoList(String from, String articleId, String spaceId, String key, String disCaseId, String nowPage, String pageSize, VideoArticleParameter videoArticleParameter, VideoDataBack dataBack) {

        RequestBuilder builder = new RequestBuilder().api("article_getShortVideoList")
                .put("from", from);
        if (!TextUtils.isEmpty(disCaseId)) {
            builder.put("diseaseId", disCaseId);
        }
        builder.put("articleId", articleId);
        if (!TextUtils.isEmpty(key)) builder.put("key", key);
        // nowPage is already a String, so "" + nowPage only changes a null into the text "null".
        builder = builder.put("spaceId", spaceId).put("nowPage", "" + nowPage).put("pageSize", pageSize);
        // A null parameter object skips all five optional fields.
        if (videoArticleParameter != null) {
            if (!TextUtils.isEmpty(videoArticleParameter.getFacultyId())) {//------------科室id
                builder.put("facultyId", videoArticleParameter.getFacultyId());
            }
            if (!TextUtils.isEmpty(videoArticleParameter.getLabelId())) {//------------视频列表页标签id
                builder.put("labelId", videoArticleParameter.getLabelId());
            }
            if (!TextUtils.isEmpty(videoArticleParameter.getRank())) {//-------------视频排序
                builder.put("rank", videoArticleParameter.getRank());
            }
            if (!TextUtils.isEmpty(videoArticleParameter.getIsIncludeCurrentVideo())) {//---------是否包含当前视频
                builder.put("isIncludeCurrentVideo", videoArticleParameter.getIsIncludeCurrentVideo());
            }
            if (!TextUtils.isEmpty(videoArticleParameter.getDiseaseId())) {
                builder.put("diseaseId", videoArticleParameter.getDiseaseId());
            }
        }
        builder.request(new RequestCallbackV3<MyVideoListEntity>() {
            @NonNull
            @Override
            public Class<MyVideoListEntity> getClazz() {
                return MyVideoListEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull MyVideoListEntity response) {
                // A success reply with no content is reported as code -1, like a null entity in
                // getList.
                if (response.content == null) {
                    dataBack.dataError(-1, "数据错误");
                } else {
                    dataBack.dataBack(response.content);
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errCode, @Nullable String msg) {
                // As in getList, failures are both toasted and passed to dataError.
                ToastUtil.longShow(msg);
                dataBack.dataError(errCode, msg);
            }
        });

    }

    /**
     * Same request with no disCaseId. Only the parameter object can add diseaseId. The callback
     * and the parameter object swap positions compared with the main overload.
     */
    public static void getVideoList(String from, String articleId, String spaceId, String key, String nowPage, String pageSize, VideoDataBack datBack, VideoArticleParameter videoArticleParameter) {
        getVideoList(from, articleId, spaceId, key, "", nowPage, pageSize, videoArticleParameter, datBack);
    }

    /**
     * Unlike getVideoList, diseaseId is always put, even when empty, and articleId, spaceId and
     * key are not sent.
     */
    public static void getHomeVideoList(String from, String disCaseId, String nowPage, String pageSize, VideoDataBack dataBack) {
        RequestBuilder builder = new RequestBuilder().api("article_getShortVideoList")
                .put("from", from)
                .put("diseaseId", disCaseId)
                .put("nowPage", "" + nowPage).put("pageSize", pageSize);
        builder.request(new RequestCallbackV3<MyVideoListEntity>() {
            @NonNull
            @Override
            public Class<MyVideoListEntity> getClazz() {
                return MyVideoListEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull MyVideoListEntity response) {
                if (response.content == null) {
                    dataBack.dataError(-1, "数据错误");
                } else {
                    dataBack.dataBack(response.content);
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errCode, @Nullable String msg) {
                ToastUtil.longShow(msg);
                dataBack.dataError(errCode, msg);
            }
        });

    }

    /**
     * Receives the article list and paging info on success, and the code and message on any
     * failure, including -1 for a missing entity.
     */
    public interface DataBack {
        void dataBack(ArrayList<ArticleCommonEntity> listBean, ArticleListEntity.PageInfo pageInfo);

        void dataError(int errCode, String msg);
    }

    /**
     * Receives the whole video content object, or a failure code and message, with -1 when content
     * is missing.
     */
    public interface VideoDataBack {
        void dataBack(MyVideoListEntity.Content listBean);

        void dataError(int errCode, String msg);
    }

}
