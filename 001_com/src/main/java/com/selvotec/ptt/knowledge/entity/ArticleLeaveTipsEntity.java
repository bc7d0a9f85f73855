/*
 * Carries the tips tied to leaving an article. content wraps a TipsInfo that holds a show flag, a
 * title, positive-button text and a next value, all behind getters and setters. TelcaseEnterDialog
 * reads the title and the button text.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

public class ArticleLeaveTipsEntity extends ResponseData {

    public Content content;

    /**
     * Non-static inner class, so a Content instance needs an enclosing ArticleLeaveTipsEntity; the
     * same holds for TipsInfo.
     */
    public class Content {

        public TipsInfo getTipsInfo() {
            return tipsInfo;
        }

        public void setTipsInfo(TipsInfo tipsInfo) {
            this.tipsInfo = tipsInfo;
        }

        private TipsInfo tipsInfo;
    }

    public class TipsInfo {
        private String isShow;
        private String title;
        private String positiveBtn;
        private String next;

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPositiveBtn() {
            return positiveBtn;
        }

        public void setPositiveBtn(String positiveBtn) {
            this.positiveBtn = positiveBtn;
        }

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }
    }
}
