package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DoctorBasicInfoEntity extends ResponseEntity implements Serializable {

    public static class RecommendDoctor implements Serializable {
        public String doctorId;
        public String headImgUrl;
        public String name;
        public String hospitalName;
        public String patientCnt;
        public boolean sanjia;
        public String recommandIndex;

        public boolean isSanjia() {
            return sanjia;
        }
    }

    public static class ContentEntity implements Serializable {

        public static class ArticleListEntity implements Serializable {
            public String articleId;
            public String title;
            public String ctime;
            public boolean quote;
            public boolean edit;
            public String readCount;
            public String articleType;
            public String isNeedPay;
            public String commentCount;
            public String positiveRate;
            public List<DoctorBasicInfoEntity.ContentEntity.ArticleListEntity.LabelListItem> labelList;
            public String category;

            public String getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getCtime() {
                return ctime;
            }

            public boolean isQuote() {
                return quote;
            }

            public boolean isEdit() {
                return edit;
            }

            public String getReadCount() {
                return readCount;
            }

            public String getArticleType() {
                return articleType;
            }

            public String getCategory() {
                return category;
            }

            public static class PageInfo implements Serializable {
            }

            public static class LabelListItem implements Serializable {
                public String labelDetail;
                public String voteCount;
            }
        }
    }
}
