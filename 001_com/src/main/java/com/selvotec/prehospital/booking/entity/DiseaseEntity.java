package com.selvotec.prehospital.booking.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * The patient's earlier diseases; the selection is kept on each row.
 */
public class DiseaseEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private List<DiseaseListEntity> diseaseList;

        public List<DiseaseListEntity> getDiseaseList() {
            return diseaseList;
        }

        public static class DiseaseListEntity {
            private String diseaseName;
            private boolean isSelect;

            public String getDiseaseName() {
                return diseaseName;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
