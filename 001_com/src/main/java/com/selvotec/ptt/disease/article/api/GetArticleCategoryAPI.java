/*
 * Requests the article categories of one disease. The constructor sends the given id as the
 * "diseaseId" parameter, and onSuccess and onError hand the parsed ArticleCategoryEntity, or the
 * error code and message, to the fragment given at construction through its dealSuccess or
 * dealError.
 */
package com.selvotec.ptt.disease.article.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.disease.article.entity.ArticleCategoryEntity;
import com.selvotec.ptt.disease.article.fragment.DiseaseArticleFragment;

public class GetArticleCategoryAPI extends AbsAPIRequestNew<DiseaseArticleFragment, ArticleCategoryEntity> {
    public GetArticleCategoryAPI(DiseaseArticleFragment reference, String mDiseaseId) {
        super(reference);
        putParams("diseaseId", mDiseaseId);
    }

    @Override
    public Class<ArticleCategoryEntity> getClazz() {
        // Type the response is parsed into.
        return ArticleCategoryEntity.class;
    }

    @Override
    public String getApi() {
        return "disease_getArticleCategoryListByDiseaseId";
    }

    @Override
    public void onSuccess(DiseaseArticleFragment reference, ArticleCategoryEntity result) {
        reference.dealSuccess(result);
    }

    @Override
    public void onError(DiseaseArticleFragment reference, int errorCode, String msg) {
        reference.dealError(errorCode, msg);
    }
}
