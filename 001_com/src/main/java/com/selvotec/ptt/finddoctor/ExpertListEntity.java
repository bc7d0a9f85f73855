/*
 * Holds one page of the expert list response. content carries the paging counters as strings and
 * the list of experts, each with its disease vote tags. ExpertInfo's getters turn empty or zero
 * fields into display text taken from string resources through HelperFactory's context, which must
 * be available whenever they run.
 */
package com.selvotec.ptt.finddoctor;

import android.text.TextUtils;

import com.selvotec.android.R;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;

import java.io.Serializable;
import java.util.List;

public class ExpertListEntity extends ResponseData {
    public Content content;

    public ExpertListEntity(Content content) {
        this.content = content;
    }

    public ExpertListEntity() {
    }

    /**
     * Content, pageInfo, ExpertInfo and DiseaseTag are inner, not static, classes. Code outside an
     * ExpertListEntity can only create them through an instance of it.
     */
    public class Content implements Serializable {
        public pageInfo pageInfo;
        public List<ExpertInfo> doctorList;

        public Content(List<ExpertInfo> doctorContentList, pageInfo pageInfo) {
            this.doctorList = doctorContentList;
            this.pageInfo = pageInfo;
        }
    }

    /**
     * All four counters are strings; ExpertComeListFragment parses each one only when it is
     * non-empty.
     */
    public class pageInfo implements Serializable {
        public String nowpage;
        public String pageSize;
        public String pages;
        public String total;

        public pageInfo(String nowpage, String pageSize, String pages, String total) {
            this.nowpage = nowpage;
            this.pageSize = pageSize;
            this.pages = pages;
            this.total = total;
        }
    }

    public class ExpertInfo implements Serializable {
        public String spaceId;
        public String hotOrRecommend;
        public String name;
        public String hospitalName;
        public String hospitalFacultyName;
        public String hospitalFacultyFullName;
        public String outInfo;
        public String specialize;
        public String price;
        public String voteNum;
        public String attitudePercent;
        public String commentScore;
        public String effectPercent;
        public String hosTechnical;
        public String isSanJiaTag;
        public String fullGrade;
        public String isShowEffect;
        public String isShowDiseaseList;
        public List<DiseaseTag> diseaseVoteList;
        public String headImg;
        public String doctorId;


        /**
         * True for any non-empty value other than "0", for example "1"; null and empty count as
         * false.
         */
        public boolean isSanjiaTag() {
            return !TextUtils.isEmpty(isSanJiaTag)
                    && !isSanJiaTag.equals("0");
        }

        /**
         * Empty values and exactly "0%" both map to the biz_zanwu string. Anything else is
         * returned as given, so "0" or "0.0%" pass through unchanged.
         */
        public String getAttitudePercent() {
            return TextUtils.isEmpty(attitudePercent) ? HelperFactory.getInstance().getContext().getString(R.string.biz_zanwu) : "0%".equals(attitudePercent) ? HelperFactory.getInstance().getContext().getString(R.string.biz_zanwu) : attitudePercent;
        }

        public String getEffectPercent() {
            return TextUtils.isEmpty(effectPercent) ? HelperFactory.getInstance().getContext().getString(R.string.biz_zanwu) : "0%".equals(effectPercent) ? HelperFactory.getInstance().getContext().getString(R.string.biz_zanwu) : effectPercent;
        }

        /**
         * Same rule as the percent getters, but with "0" as the zero value.
         */
        public String getVoteNum() {
            return TextUtils.isEmpty(voteNum) ? HelperFactory.getInstance().getContext().getString(R.string.biz_zanwu) : "0".equals(voteNum) ? HelperFactory.getInstance().getContext().getString(R.string.biz_zanwu) : voteNum;
        }

        /**
         * Returns the biz_hot_recommend string, with commentScore appended when it is non-empty.
         */
        public String getCommentScore() {
            String recommend = HelperFactory.getInstance().getContext().getString(R.string.biz_hot_recommend);
            if (!TextUtils.isEmpty(commentScore)){
                recommend += commentScore;
            }
            return recommend;
        }

        public String getCommentScoreNumber(){
            return TextUtils.isEmpty(commentScore)?"":commentScore;
        }

        /**
         * Float.parseFloat throws NullPointerException on null and NumberFormatException on
         * non-numeric text, so commentScore must hold a number.
         */
        public float getCommentScoreOfFloat() {
            return Float.parseFloat(commentScore);
        }
    }

    public class DiseaseTag {
        public String diseaseName;
        public String voteCount;
    }
}
