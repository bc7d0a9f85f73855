/*
 * Loads the article categories for the disease whose id is carried in the hosting activity's
 * intent, and shows the loading, empty or error state through the base fragment. On a usable
 * result it passes the categories to the embedded DiseaseArticleViewPagerFragment, which builds
 * one tab per category. GetArticleCategoryAPI calls back into dealSuccess or dealError, and
 * onRefresh repeats the request.
 */
package com.selvotec.ptt.disease.article.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.disease.article.api.GetArticleCategoryAPI;
import com.selvotec.ptt.disease.article.entity.ArticleCategoryEntity;

/**
 * 百科文章
 */
public class DiseaseArticleFragment extends AbsBaseFragment {

    private DiseaseArticleViewPagerFragment viewPagerFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_disease_article;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout) {
        TextView tvEmptyContent = (TextView) emptyLayout
                .findViewById(R.id.tv_empty_content);
        tvEmptyContent.setText("暂无相关文章");

    }

    @Override
    protected void init(Bundle savedInstanceState, View currentContentView) {
        // Looked up in the child fragment manager during init, before any request is sent, so
        // dealSuccess can use it.
        viewPagerFragment = (DiseaseArticleViewPagerFragment) getChildFragmentManager().findFragmentById(R.id.viewpager_fragment);

        getArticleCategory();
    }

    private void getArticleCategory() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);//加载中
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetArticleCategoryAPI(this, getActivity().getIntent().getStringExtra("diseaseId")));
    }

    public void dealSuccess(ArticleCategoryEntity articleCategoryEntity) {
        // Example: a result holding only the "all" category has size 1 and shows the empty layout,
        // while two or more categories build the tabs.
        if (articleCategoryEntity.isNull() || articleCategoryEntity.getContent().size() <= 1) {//只有一个标签（“全部”）或为空时提示为空
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);//空
        } else {
            viewPagerFragment.setArticleCategoryEntity(articleCategoryEntity);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);//正常
        }
    }

    public void dealError(int errorCode, String msg) {
        // The error status is set before the shared error handling runs.
        setFragmentStatus(FRAGMENT_STATUS_ERROR);//加载失败
        defaultErrorHandle(errorCode,msg);
    }

    @Override
    protected void onRefresh() {
        getArticleCategory();
    }
}
