/*
 * Shows an article's comment list in a WebView. init binds the view, sets it up, reads the comment
 * count from the hosting activity's intent and then asks the API helper for the list URL.
 * GetArticleCommentApi sends the article id taken from ArticleCommentActivity, and its onSuccess
 * hands the returned commentListUrl to setWebviewUrl, which picks the empty, error or success
 * state. The commentCount field is set once in handleIntent and read only in setWebviewUrl, which
 * is why init calls handleIntent before initData starts the request.
 */
package com.selvotec.knowledge.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.knowledge.activity.ArticleCommentActivity;
import com.selvotec.ptt.knowledge.entity.ArticleCommentEntity;

public class ArticleCommentFragment extends AbsBaseFragment {
    public static final String ARTICLECOMMENTFRAGMENTFLAG = "ArticleCommentFragment";
    private WebView mComment;
    private String commentCount;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_articlecomment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        UtilLog.e(ARTICLECOMMENTFRAGMENTFLAG);
        mComment = (WebView) contentView.findViewById(R.id.fragment_wv_articlecomment);
        // CWWebViewUtil.addJavascriptInterface is given the WebView and this class's path string
        // before the settings are applied and before any URL is loaded.
        CWWebViewUtil.addJavascriptInterface(mComment,"com/selvotec/knowledge/fragment/ArticleCommentFragment");
        initWebViewSetting();
        handleIntent();
        initData();
    }

    /**
     * 获取传过来的评论数
     */
    private void handleIntent() {
        commentCount = getActivity().getIntent().getStringExtra("commentCount");
    }

    private void initWebViewSetting() {
        mComment.getSettings().setJavaScriptEnabled(true);
        mComment.getSettings().setSavePassword(false);
        // The client override only calls the superclass when a page finishes, so page-load
        // handling is whatever CWWebViewClient does.
        mComment.setWebViewClient(new CWWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }


    private void initData() {
        // Offline shows the status FRAGMENT_STATUS_ERROR layout at once and sends no request; onRefresh retries
        // through this same path.
        if(netWorkStatus()){
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetArticleCommentApi(this));
        }
        else{
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    private void setWebviewUrl(String jsonWebviewUrl) {
        // The count from the intent wins over the server: "0" shows the status FRAGMENT_STATUS_EMPTY layout even
        // if a list URL came back.
        if ("0".equals(commentCount)) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            // The network is checked again when the response comes back; offline at that point
            // shows the error layout, plus the toast from netWorkStatus, instead of loading.
            if(netWorkStatus()){
                // The server URL goes through EncodeParasUtils.generateWebViewUrl before loading,
                // and the success status is set as soon as loadUrl is called, not when the page
                // finishes.
                mComment.loadUrl(EncodeParasUtils.generateWebViewUrl(jsonWebviewUrl));
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
            else{
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        initData();
    }

    public class GetArticleCommentApi extends AbsAPIRequestNew<ArticleCommentFragment, ArticleCommentEntity> {

        public GetArticleCommentApi(ArticleCommentFragment reference) {
            super(reference);
            // The hosting activity is cast to ArticleCommentActivity, so this request can only be
            // built while the fragment is attached to that activity; any other host throws
            // ClassCastException.
            UtilLog.e(ARTICLECOMMENTFRAGMENTFLAG+">>>>>>>>>>>>>articleId"+((ArticleCommentActivity)getActivity()).getCommentArticleId());
            putParams("articleId",((ArticleCommentActivity)getActivity()).getCommentArticleId());
        }

        @Override
        public Class<ArticleCommentEntity> getClazz() {
            return ArticleCommentEntity.class;
        }

        @Override
        public String getApi() {
            return "article_getArticleCommentList";
        }

        @Override
        public void onSuccess(ArticleCommentFragment articleCommentFragment, ArticleCommentEntity articleCommentEntity) {
            // The URL is passed on unchanged; whether it is loaded depends on commentCount and the
            // network check in setWebviewUrl.
            UtilLog.e(ARTICLECOMMENTFRAGMENTFLAG+"success"+articleCommentEntity.content.commentListUrl);
            setWebviewUrl(articleCommentEntity.content.commentListUrl);
        }

        @Override
        public void onError(ArticleCommentFragment articleCommentFragment, int errorCode, String msg) {
            UtilLog.e(ARTICLECOMMENTFRAGMENTFLAG+"error"+errorCode+msg);
            // Any API error, whatever its code, shows the error layout, and onRefresh then retries
            // through initData.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.fragment_doctorarticlecomment_empty;
    }

    private boolean netWorkStatus(){
        // Returns true unless NetWorkUtils reports no connection, and in that case it also shows a
        // long no-internet toast, so each offline call shows one.
        boolean workStatus=true;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            workStatus=false;
        }
        return workStatus;
    }
}
