package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * Reply of the suggestion box's list: the suggestion types with their hints, and the order the
 * suggestion is about.
 */
public class SuggestionListEntity extends ResponseEntity {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private List<Complain> complainList;
        public String isTimeRange;
        public String orderId;
        public String pageType;
        public String orderType;

        public List<Complain> getComplainList() {
            return complainList;
        }
    }

    public static class Complain {
        private String type;
        private String content;
        private String desc;
        private String isSubmit;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getDesc() {
            return desc;
        }

        public String getIsSubmit() {
            return isSubmit;
        }
    }
}
