/*
 * Reply of the medicine detail search: a content block with the list of matching drugs, plus
 * paging data. toString joins both for the log lines in SearchMedicineDetailAPIRequest.
 */
package com.selvotec.android.posttreatment.treatdiary;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class MedicineDetailEntity extends ResponseData {
    public Content content;

    public PageInfo pageInfo = null;

    /**
     * Reads content.medicineDetail directly, so content must be non-null; a null list or a null
     * pageInfo prints as "null".
     */
    @Override
    public String toString() {
        return "MedicineDetailEntity{" +
                this.content.medicineDetail +
                this.pageInfo +
                '}';
    }

    public static class Content {
        public List<MedicineInfo> medicineDetail;

    }

    public static class MedicineInfo {

        public String drugId;

        public String commonName;

        public String companyName;

        public String specification;

        public String packingSpecification;

        public String toString() {
            return "{ drugId:" + drugId +
                    "commonName:" + commonName +
                    "companyName:" + companyName +
                    "specification:" + specification +
                    "packingSpecification:" + packingSpecification + "}";
        }
    }

    /**
     * Paging values are kept as the strings received, not as numbers.
     */
    public static class PageInfo {
        public String pageId;

        public String pageSize;

        public String recordCount;

        public String pageCount;

        public String toString() {
            return "{ pageId:" + pageId +
                    "pageSize:" + pageSize +
                    "recordCount:" + recordCount +
                    "pageCount:" + pageCount + "}";
        }
    }
}
