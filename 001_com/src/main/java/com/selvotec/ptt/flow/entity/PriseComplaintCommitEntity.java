package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * The praise/complaint form as the server describes it: title, hints, and the label, text and
 * photo parts, each left out when null; complaintMsg is set when the same thing was sent before.
 */
public class PriseComplaintCommitEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String title;
        public String tipMsg;
        public String complaintMsg;
        public LabelModule labelModule;
        public Module inputModule;
        public Module imageModule;
    }

    public static class Module {
        public String title;
        public String subTitle;
        public String content;
    }

    public static class LabelModule extends Module {
        public String multiCnt;
        public ArrayList<Items> items;
    }

    public static class Items {
        public String labelId;
        public String content;
        /**
         * Set on the phone when the user picks the label; not part of the reply.
         */
        public boolean isSelected;
    }
}
