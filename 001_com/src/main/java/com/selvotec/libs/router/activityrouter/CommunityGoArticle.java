/*
 * Opens the article screen that matches the type query parameter and passes the articleId
 * parameter on to it. A missing or empty type does nothing, and an unrecognised type only shows a
 * long toast.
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
import com.selvotec.libs.router.BaseRouter;

/**
 * 社区-问答-文章详情页
 */
public class CommunityGoArticle extends BaseRouter {
	@Override
	protected void onStartActivity(Activity activity, Uri uri, int requestType) {
		String type = uri.getQueryParameter("type");
		String articleId = uri.getQueryParameter("articleId");
		if (!TextUtils.isEmpty(type)) {
			// Types 0, 1 and 2 share the article detail screen, 3 opens the audio screen, 5 the
			// video screen and 7 the question-answer screen. 4, 6 and any other value fall to the
			// toast. articleId is passed as read, so a link without it passes null.
			switch (type) {
                case "0":
                case "1":
                case "2":
                    ArticleDetailActivity.startArticleDetailActivity(activity,
                            articleId, "");
                    break;
                case "3":
                    AudioExplainActivity.startActivity(activity, articleId);
                    break;
                case "5":
                    VideoArticleActivity.startActivity(activity, articleId);
                    break;
                case "7":
                    QuestionAnswerActivity.startActivity(activity, articleId);
                    break;
                default:
                    ToastUtil.longShow("不支持的文章类型");
                    break;
			}
		}
	}
}
