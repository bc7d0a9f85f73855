package com.selvotec.ptt.disease.article.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Response body of disease_getArticleCategoryListByDiseaseId: the article categories of a disease,
 * the first being "all"; each becomes a tab of the disease's article pages.
 */
public class ArticleCategoryEntity extends ResponseData {

    private List<CategoryEntity> content;

    public List<CategoryEntity> getContent() {
        return content;
    }

    /**
     * True when the reply holds no categories.
     */
    public boolean isNull() {
        return content == null || content.isEmpty();
    }

    public static class CategoryEntity {
        private String categoryId;
        private String categoryName;
        private String diseaseId;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getDiseaseId() {
            return diseaseId;
        }
    }
}
