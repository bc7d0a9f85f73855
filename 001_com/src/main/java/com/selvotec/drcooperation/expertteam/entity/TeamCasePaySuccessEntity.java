package com.selvotec.drcooperation.expertteam.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The texts and buttons of the page shown after a team order is paid.
 */
public class TeamCasePaySuccessEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String title;
        public String subTitle;
        public String remindTip;
        public Btn btn;
    }

    public static class Btn {
        public BtnInfo orderDetail;
        public BtnInfo index;
    }

    public static class BtnInfo {
        public String isShow;
        public String btnName;
    }
}
