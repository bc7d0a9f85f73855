/*
 * Holds a paged list of articles for a disease, plus a separate list of sound articles. Content
 * and page info are private behind getters and setters. Both are non-static inner classes, so
 * their instances belong to an outer entity. Article getters tidy text on the way out: title and
 * doctor name are trimmed, with blank text turned into a single space, and the intro is also
 * stripped of HTML markup. getIsFree decides from the price string, and getIsShowVoteList decides
 * from the label list.
 */
package com.selvotec.ptt.knowledge.entity;

import android.text.Html;
import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import com.selvotec.knowledge.entity.LabelEntity;

public class KnowledgeDiseaseEntity extends ResponseData {

    private ContentEntity content;
    private PageInfoEntity pageInfo;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public void setPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
    }

    public ContentEntity getContent() {
        return content;
    }

    public PageInfoEntity getPageInfo() {
        return pageInfo;
    }


    /**
     * Non-static, so creating one needs an enclosing KnowledgeDiseaseEntity instance. Paging
     * values are strings and are not parsed.
     */
    public class PageInfoEntity {

        private String recordCount;
        private String pageSize;
        private String pageId;
        private String pageCount;

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getRecordCount() {
            return recordCount;
        }

        public String getPageCount() {
            return pageCount;
        }

        public String getPageId() {
            return pageId;
        }

        public String getPageSize() {
            return pageSize;
        }

    }

    public class ContentEntity {

        private List<ArticleListsEntity> articleLists;
        /**
         * Public and without accessors, unlike articleLists.
         */
        public List<SoundArticleListInfo> soundArticleList;

        public void setArticleLists(List<ArticleListsEntity> articleLists) {
            this.articleLists = articleLists;
        }

        public List<ArticleListsEntity> getArticleLists() {
            return articleLists;
        }

        public class ArticleListsEntity {

            private String title;
            private String doctorId;
            private String readCount;
            private String logoUrl;
            public String diseaseName;
            public String articleType;
            public String price;
            public String duration;
            public String hospital;
            public String grade;//医生头衔
            public String headImg;//医生头像
            private String doctorName;
            public List<LabelEntity> labelList;
            public String commentCount;// 评论数
            public String positiveRate;// 好评率
            private String ctime;
            private String intro;
            private String articleId;

            /**
             * True only for a non-null label list with at least one entry.
             */
            public boolean getIsShowVoteList() {
                return labelList != null && labelList.size() > 0;
            }

            /**
             * Free when price is null, empty or exactly "0.0". Any other price is parsed, and
             * values up to 0.0001 count as free. For example, "0.00" gives true after parsing,
             * "12.5" gives false, and an unparsable "abc" gives false.
             */
            public boolean getIsFree() {
                if (!TextUtils.isEmpty(price) && !"0.0".equals(price)) {
                    try {
                        return Double.valueOf(price) <= 0.0001;
                    } catch (Exception ignored) {
                        return false;
                    }
                }
                return true;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public void setReadCount(String readCount) {
                this.readCount = readCount;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            /**
             * Never returns null: null or blank text gives " ", and other text is trimmed, so "
             * Flu  " becomes "Flu".
             */
            public String getTitle() {
                return checkString(title);
            }

            public String getDoctorId() {
                return doctorId;
            }

            public String getReadCount() {
                return readCount;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getDoctorName() {
                return checkString(doctorName);
            }

            public String getCtime() {
                return ctime;
            }

            /**
             * Cleans the intro first, then parses it as HTML and returns only the text, so tags
             * are dropped and entities are decoded. A blank intro yields whatever Html.fromHtml
             * makes of " ".
             */
            public String getIntro() {
                return Html.fromHtml(checkString(intro)).toString();
            }

            public String getArticleId() {
                return articleId;
            }

            /**
             * Shared by the text getters. StringUtils.isBlank treats null, empty and
             * whitespace-only strings alike, so all three become one space rather than an empty
             * string.
             */
            private String checkString(String string) {
                if (StringUtils.isBlank(string)) {
                    return " ";
                }
                return string.trim();
            }

        }
    }
}
