package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * The check sheets of a flow that a result can be uploaded for, from checkSheet_getFlowCheckSheetList.
 */
public class FlowChecklistEntity extends ResponseData {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String checkSheetId;
        private String checkSheetType;
        private String oneLevelItem;
        private String twoLevelItem;
        private String createTime;
        /**
         * The sheet the user ticked in the dialog; not part of the reply.
         */
        private boolean checked;

        public String getCheckSheetId() {
            return checkSheetId;
        }

        public String getCheckSheetType() {
            return checkSheetType;
        }

        public String getOneLevelItem() {
            return oneLevelItem;
        }

        public void setOneLevelItem(String oneLevelItem) {
            this.oneLevelItem = oneLevelItem;
        }

        public String getTwoLevelItem() {
            return twoLevelItem;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
