/*
 * Reply of the medicine name search: a list of name strings in content plus paging data in
 * pageInfo, with toString used for logging.
 */
package com.selvotec.android.posttreatment.treatdiary;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class MedicineNamesEntity extends ResponseData {

    public Content content;

    public PageInfo pageInfo = null;

    public static class Content {
        public List<String> medicineNames;
    }

    public static class PageInfo {
        public String pageId;

        public String pageSize;

        public String recordCount;

        public String pageCount;

        public String toString() {
            return "{ pageId:" + pageId +
                    "pageSize:" + pageSize  +
                    "recordCount:" + recordCount +
                    "pageCount:" + pageCount + "}";
        }
    }

    /**
     * Calls toString on the list itself, so both content and content.medicineNames must be
     * non-null; a null pageInfo just prints as "null".
     */
    @Override
    public String toString() {
        return "MedicineNamesEntity{" +
                "medicineNames:" + this.content.medicineNames.toString() +
                this.pageInfo +
                '}';
    }
}
