/*
 * Holds the reply for a disease page's hotline section: a title, a callback value, tag and skill
 * lists, three score strings, a show flag and a next value, all inside one inner Content class.
 * isShowHotline and getTag add defaults on top of the raw fields. With them, callers can read a
 * missing flag or a short tag list without checks of their own.
 */
package com.selvotec.ptt.sickness;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.LinkedList;

/**
 * @description 病症信息详情页(数据实体)  //热线
 */
public class HotlineInfoEntity extends ResponseEntity{

    public Content content;

    /**
     * Non-static inner class, so each Content is tied to an outer HotlineInfoEntity instance.
     */
    public class Content {
        private String title;
        private String callBack;
        private LinkedList<String> tags;
        private LinkedList<String> goodAt;
        private String hotScore;
        private String effectScore;
        private String attitudeScore;
        private String isShowHotline;
        private String next;

        /**
         * Shows the hotline unless the flag is exactly "0", so "1", "" and null all give true.
         */
        public boolean isShowHotline(){
            return !"0".equals(isShowHotline);
        }

        public String getIsShowHotline() {
            return isShowHotline;
        }

        public void setIsShowHotline(String isShowHotline) {
            this.isShowHotline = isShowHotline;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCallBack() {
            return callBack;
        }

        public void setCallBack(String callBack) {
            this.callBack = callBack;
        }

        public LinkedList<String> getTags() {
            return tags;
        }

        /**
         * Returns "" past the end instead of throwing; for example, with 2 tags, getTag(1) gives
         * the second tag and getTag(2) gives "". tags must be non-null, a negative index still
         * throws, and LinkedList.get walks the list instead of indexing it directly.
         */
        public String getTag(int i) {
            return i< tags.size()? tags.get(i):"";
        }

        public void setTags(LinkedList<String> tags) {
            this.tags = tags;
        }

        public LinkedList<String> getGoodAt() {
            return goodAt;
        }

        public void setGoodAt(LinkedList<String> goodAt) {
            this.goodAt = goodAt;
        }

        public String getHotScore() {
            return hotScore;
        }

        public void setHotScore(String hotScore) {
            this.hotScore = hotScore;
        }

        public String getEffectScore() {
            return effectScore;
        }

        public void setEffectScore(String effectScore) {
            this.effectScore = effectScore;
        }

        public String getAttitudeScore() {
            return attitudeScore;
        }

        public void setAttitudeScore(String attitudeScore) {
            this.attitudeScore = attitudeScore;
        }

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }
    }
}
