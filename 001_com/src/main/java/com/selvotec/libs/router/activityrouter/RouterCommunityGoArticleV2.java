/*
 * Picks a content screen from the link's "type" value and opens it with the article id, using
 * doctorName and isFree only for the types that need them.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：（豪当家主页）文章详情
 */

public class RouterCommunityGoArticleV2 extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String articleType = uri.getQueryParameter("type");
        String articleId = uri.getQueryParameter("articleId");
        String doctorName = uri.getQueryParameter("doctorName");
        String isFree = uri.getQueryParameter("isFree");
        // A null or empty type skips the switch entirely, so nothing opens and no toast appears.
        if (!TextUtils.isEmpty(articleType)) {
            switch (articleType) {
                // Types "0", "1" and "2" all open the same article detail page with articleId and
                // doctorName.
                case "0":
                    ArticleDetailActivity.startArticleDetailActivity(activity, articleId, doctorName);
                    break;
                case "1":
                    ArticleDetailActivity.startArticleDetailActivity(activity, articleId, doctorName);
                    break;
                case "2":
                    ArticleDetailActivity.startArticleDetailActivity(activity, articleId, doctorName);
                    break;
                case "3":
                    AudioExplainActivity.startActivity(activity, articleId);
                    break;
                // Type "5" branches on isFree. For example, type=5&isFree=1 (the "1" matched in
                // any case) opens the video list with a fixed "25" and the articleId. Any other
                // isFree value, including an absent one, opens the single video article.
                case "5":
                    if ("1".equalsIgnoreCase(isFree)) {
                        VideoListForTypeActivity.startActivity(activity, "25", "", articleId, "", "");
                    } else {
                        VideoArticleActivity.startActivity(activity, articleId);
                    }
                    break;
                case "7":
                    QuestionAnswerActivity.startActivity(activity, articleId);
                    break;
                // Unlisted values such as "4" or "6" only show a long toast and open nothing.
                default:
                    ToastUtil.longShow("不支持的文章类型");
            }
        }
    }
}
