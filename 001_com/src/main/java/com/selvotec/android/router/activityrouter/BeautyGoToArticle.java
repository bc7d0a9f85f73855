/*
 * Opens an article detail screen from a routed URI, passing the articleId and doctorName query
 * parameters.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.knowledge.activity.ArticleDetailActivity;

/**
 * @后台跳转路由
 * @说明 跳转文章详情
 */
public class BeautyGoToArticle extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // If either key is missing from the URI, the detail screen receives null for it.
        String articleId = uri.getQueryParameter("articleId");
        String doctorName = uri.getQueryParameter("doctorName");
        ArticleDetailActivity.startArticleDetailActivity(activity, articleId, doctorName);
    }
}
