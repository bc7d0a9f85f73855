/*
 * Paged, pull-to-refresh list of articles for the patient selected in the global helper, fetched
 * 20 per page through the pharma_getArticleList API. currentPage and maxCount are the shared
 * paging state. onFresh resets them and onNextPage advances the page, and both then queue a
 * GetArticleListApi that reads currentPage when it is built. A successful response reaches
 * initData, which passes the articles to setData and, when the server reports no next page, pins
 * maxCount so getMode stops offering more pages. onError rolls the page back. Tapping a row opens
 * that article's url in a web view.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.account.WebViewActivity;
import com.selvotec.pharfactoryco.hypertension.entity.ArticleEntity;
import com.selvotec.pharfactoryco.hypertension.entity.ArticleItem;
import com.selvotec.prehospital.base.activity.AbsPreBasePullListFragment;

public class ArticleKnowledgeListFragment extends AbsPreBasePullListFragment {

    /**
     * 1-based page number sent as pageId; onError undoes a failed advance but never goes below 1.
     */
    private int currentPage = 1;

    /**
     * Last page number once known; Integer.MAX_VALUE means unknown, so it cannot equal currentPage
     * until initData sets it.
     */
    private int maxCount = Integer.MAX_VALUE;

    @Override
    protected void onFresh() {
        // Both counters are reset before the request is queued, because the request copies
        // currentPage when it is constructed.
        currentPage = 1;
        maxCount = Integer.MAX_VALUE;
        doRequest();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        onFresh();
    }

    @Override
    protected void onNextPage() {
        // Advanced before doRequest so the new API object picks up the next page; if that request
        // fails, onError steps it back, e.g. a failed page 3 returns to 2.
        currentPage ++;
        doRequest();
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new ArticleItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        setListDividerHeight(0);
        getListView().setSelector(getActivity().getResources().
                getDrawable(R.drawable.pre_selector_defult_white_gray));
    }

    @Override
    public void setFragmentType(int fragmentType) {
    }

    private void doRequest() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetArticleListApi(this));
    }

    // 最后一页只允许下拉刷新
    @Override
    protected int getMode() {
        // Example: hasNext is 0 on page 2, so maxCount becomes 2 and this returns 1; a refresh
        // sets maxCount back to MAX_VALUE and it returns 3 again.
        return maxCount == currentPage ? 1 : 3;
    }

    private static class GetArticleListApi extends AbsAPIRequestNew<ArticleKnowledgeListFragment,
            ArticleEntity> {

        public GetArticleListApi(ArticleKnowledgeListFragment reference) {
            super(reference);
            // patientId is read from global state when the request is built, so the request
            // carries the patient selected at the moment it was queued.
            putParams("patientId", HelperFactory.getInstance().getGlobalHelper().getHypSelectedPatientId());
            putParams("pageId", String.valueOf(reference.currentPage));
            putParams("pageSize","20");
        }

        @Override
        public Class<ArticleEntity> getClazz() {
            return ArticleEntity.class;
        }

        @Override
        public String getApi() {
            return "pharma_getArticleList";
        }

        @Override
        public void onSuccess(ArticleKnowledgeListFragment articleKnowledgeListFragment,
                              ArticleEntity articleEntity) {
            articleKnowledgeListFragment.initData(articleEntity);
        }

        @Override
        public void onError(ArticleKnowledgeListFragment articleKnowledgeListFragment, int errorCode,
                            String msg) {
            // The pull indicator is ended first, so the list does not stay in a loading state
            // whatever the error.
            articleKnowledgeListFragment.pullDone();
            if (articleKnowledgeListFragment.currentPage > 1) {
                articleKnowledgeListFragment.currentPage--;
            }
            articleKnowledgeListFragment.defaultErrorHandle(errorCode,msg);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so coming back from the article web view fetches the
        // list again.
        onFresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The row position indexes straight into getData(), whose items are the
        // ArticleEntity.Article objects that initData passed to setData.
        ArticleEntity.Article article = (ArticleEntity.Article) getData().get(position);
        WebViewActivity.startActivity(getActivity(),"血压知识",article.url);
    }

    private void initData(ArticleEntity articleEntity) {
        pullDone();
        if (articleEntity == null ||
                articleEntity.content == null ||
                articleEntity.content.articleList == null ||
                articleEntity.content.articleList.size() == 0) {
            // An empty or missing list (or null content) shows the FRAGMENT_STATUS_EMPTY state and leaves the
            // previous data and page counters untouched.
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return;
        }
        if (articleEntity.content.pageInfo != null &&
                articleEntity.content.pageInfo.hasNext== 0) {
            // A hasNext of 0 marks this page as the last; refreshMode is called so the list picks
            // up the new getMode value.
            maxCount = currentPage;
            refreshMode();
        }
        setData(articleEntity.content.articleList);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }
}
