package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;
import com.selvotec.knowledge.entity.LabelEntity;

/**
 * Reply of article_getQuoteArticleListByDoctorId: one page of a doctor's own and quoted articles.
 */
public class DoctorArticleEntity extends ResponseData {
    public List<Content> content;
    public PageInfo pageInfo;

    public static class PageInfo {
        public String pageId;
        public String pageSize;
        public String pageCount;
    }

    public static class Content {
        public String articleId;
        public String articleType;
        public String title;
        public String ctime;
        public String category;
        public String readCount;
        public String commentCount;
        public String positiveRate;
        public String isNeedPay;
        /** "1" when the article is quoted from another doctor. */
        public String isQuote;
        /** "1" when the article was edited after it was published. */
        public String isEdit;
        public List<LabelEntity> labelList;

        public boolean isQuote() {
            return "1".equals(isQuote);
        }

        public boolean isEdit() {
            return "1".equals(isEdit);
        }
    }
}
