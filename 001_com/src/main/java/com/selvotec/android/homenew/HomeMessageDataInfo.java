package com.selvotec.android.homenew;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * 首页消息流（proposal_getInfoFlowByUserId）：消息列表、轮播、未登录时的提示轮播和各处红点
 */
public class HomeMessageDataInfo extends ResponseData implements Serializable {
    public Content content;

    /**
     * 未读消息数，没有数据时为 "0"
     */
    public String getRedPointCount() {
        if (content == null || content.redPoint == null || content.redPoint.unReadCounts == null) {
            return "0";
        }
        return content.redPoint.unReadCounts;
    }

    public static class Content implements Serializable {
        public List<Info> msgContent;
        public List<OutInfo> logout;
        public RedPoint redPoint;
        public BannerInfo bannerInfo;

        public static class Info implements Serializable {
            public String id;
            public String type;
            public String title;
            public String time;
            public String patientId;
            public String doctorId;
            public String doctorName;
            public String spaceName;
            public String headImgUrl;
            public String isPatientRead;
        }

        public static class OutInfo implements Serializable {
            public String title;
            public String content;
            public String headImgUrl;
        }

        public static class RedPoint implements Serializable {
            public String unReadCounts;
            public String isHaveBookingUnread;
            public String isHaveDairyUnread;
        }

        public static class BannerInfo implements Serializable {
            public MaxId maxId;
            public List<BannerContent> bannerContent;
        }

        public static class MaxId implements Serializable {
            public String maxDoctorId;
            public String maxSourceId;
        }

        public static class BannerContent implements Serializable {
            public String id;
            public String type;
            public String title;
            public String content;
            public String imgUrl;
            public String webViewUrl;
            public String patientId;
            public String doctorId;
            public String doctorName;
            public String doctorInfo;
            public String doctorSpecialize;
            public String hospitalFaculty;
        }
    }
}
