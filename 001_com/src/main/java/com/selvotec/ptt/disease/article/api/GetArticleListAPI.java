/*
 * Requests one page of articles for a disease and category. The parsed ArticleListEntity or the
 * error is handed back to the DiseaseArticleListFragment passed as reference, through dealSuccess
 * or dealError.
 */
package com.selvotec.ptt.disease.article.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.disease.article.entity.ArticleListEntity;
import com.selvotec.ptt.disease.article.fragment.DiseaseArticleListFragment;

public class GetArticleListAPI extends AbsAPIRequestNew<DiseaseArticleListFragment, ArticleListEntity> {

	public GetArticleListAPI(DiseaseArticleListFragment reference, String diseaseId, String category, int mPageId) {
		super(reference);
		// The incoming counter is treated as zero-based and incremented only locally before
		// sending, so mPageId 0 sends pageId "1" and 2 sends "3". The caller's own variable is
		// left unchanged.
		mPageId++;
		putParams("diseaseId", diseaseId);
		putParams("categoryId", category);
		putParams("pageId", "" + mPageId);
	}

	@Override
	public Class<ArticleListEntity> getClazz() {
		return ArticleListEntity.class;
	}

	@Override
	public String getApi() {
		return "disease_getArticleListByDiseaseIdAndCategory";
	}

	@Override
	public void onSuccess(DiseaseArticleListFragment diseaseArticleListFragment, ArticleListEntity articleListEntity) {
		diseaseArticleListFragment.dealSuccess(articleListEntity);
	}

	@Override
	public void onError(DiseaseArticleListFragment diseaseArticleListFragment, int errorCode, String msg) {
		diseaseArticleListFragment.dealError(errorCode, msg);
	}
}
