/*
 * Models a response whose single content object groups a blood-pressure block, a list of feature
 * entries and several badge items. Each entry's getters turn a missing name or tag into an empty
 * string. An entry's badge count arrives as text and is read two ways: raw, with "0" as the
 * default, or parsed into a yes/no badge flag.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.home.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class ForMePointEntity extends ResponseData {

    public ContentEntity content;

    public void setContent(final ContentEntity content) {
        this.content = content;
    }

    /**
     * Returns the field as it is, null included, so callers must check for null.
     */
    public ContentEntity getContent() {
        if (content != null) {
            return content;
        }
        return null;
    }


    /**
     * Unlike its sibling types this class is non-static, so every instance belongs to an enclosing
     * ForMePointEntity.
     */
    public class ContentEntity {

        public BloodPressure bloodPressure;
        public List<PointInfo> pointInfoList;
        public String hasOralApplication;
        public TeamReception teamReception;
        public AdviceItem customerItem;
        public CommentItem commentItem;
        public MemberClubItem memberClubItem;
    }

    public static class BloodPressure {
        public int isShowBloodPressure;
        public String patientId;
        public int isOnlyOnePatient;
    }

    public static class PointInfo {
        private String pointName;
        private String pointTag;
        private String redPointNum;
        private String guidePageUrl;

        public String getGuidePageUrl() {
            return guidePageUrl;
        }

        public void setGuidePageUrl(String guidePageUrl) {
            this.guidePageUrl = guidePageUrl;
        }

        public void setPointTag(final String pointTag) {
            this.pointTag = pointTag;
        }

        public void setPointName(final String pointName) {
            this.pointName = pointName;
        }

        /**
         * Null and empty both become "", so callers can compare tags without a null check.
         */
        public String getPointTag() {
            if (TextUtils.isEmpty(pointTag)) {
                return "";
            }
            return pointTag;
        }

        public String getPointName() {
            if (TextUtils.isEmpty(pointName)) {
                return "";
            }
            return pointName;
        }

        /**
         * Null or empty becomes "0", but any other text comes back unchecked; for example "abc" is
         * returned as "abc", while isHasRedPoint reports false for it.
         */
        public String hasRedPointNum() {
            return TextUtils.isEmpty(redPointNum) ? "0" : redPointNum;
        }

        public void setRedPointNum(final String redPointNum) {
            this.redPointNum = redPointNum;
        }

        /**
         * True only for text that parses to an int above zero: "3" gives true, "0" and "-1" give
         * false, and "2.5" fails to parse, is logged and gives false.
         */
        public boolean isHasRedPoint() {
            boolean isHasRedPoint = false;
            if (!TextUtils.isEmpty(redPointNum)) {
                try {
                    int p = Integer.parseInt(redPointNum);
                    if (p > 0) {
                        isHasRedPoint = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return isHasRedPoint;
        }

    }

    public static class TeamReception {
        public String isShowRedPoint;


    }

    public static class AdviceItem {
        public String showContent;
        public String customerHasNew;
    }

    public static class CommentItem {
        public String hasRedMark;
    }
    public static class MemberClubItem {
        public String redPoint;
    }
}
