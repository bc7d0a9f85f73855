package com.selvotec.prehospital.booking.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * The patient's earlier condition descriptions; the check state is kept on each row.
 */
public class IllnessDescEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private List<ConditionListEntity> conditionList;

        public List<ConditionListEntity> getConditionList() {
            return conditionList;
        }

        public static class ConditionListEntity {
            private String conditionName;
            private boolean isCheck;

            public String getConditionName() {
                return conditionName;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setIsCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
