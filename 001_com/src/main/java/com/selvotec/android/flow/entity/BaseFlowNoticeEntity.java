package com.selvotec.android.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A page of a flow's notices: the team's name, the notice types with their counts, the notices,
 * and where the next page starts.
 */
public class BaseFlowNoticeEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String doctorTeamHotName;
        public List<NoticeType> noticeType;
        public List<NoticeData> noticeData;
        public PageOffset pageOffset;
    }

    public static class NoticeType {
        public String type;
        public String name;
        public String count;
    }

    public static class NoticeData {
        public String content;
        public String formatTime;
        public String iconUrl;
        public TempletSchemeEntity scheme;
    }

    /**
     * hasMore "1" when more notices follow from offset.
     */
    public static class PageOffset {
        public String offset;
        public String hasMore;
    }
}
