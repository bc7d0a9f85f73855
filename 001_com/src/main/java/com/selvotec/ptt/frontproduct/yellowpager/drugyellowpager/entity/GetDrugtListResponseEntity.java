package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GetDrugtListResponseEntity extends ResponseEntity implements Serializable {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class Content implements Serializable {
        public List<GetDrugtListResponseEntity.Content.MedicineInquireInfoListItem> medicineInquireInfoList;

        public List<GetDrugtListResponseEntity.Content.MedicineInquireInfoListItem> getMedicineInquireInfoList() {
            return medicineInquireInfoList;
        }

        public static class MedicineInquireInfoListItem implements Serializable {
            public String medicinename;
            public String medicineIntroduceUrl;
        }
    }
}
