package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GetAllConsultListResponseEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public List<GetAllConsultListResponseEntity.Content.InquireTitleInfoListItem> inquireTitleInfoList;

        public static class InquireTitleInfoListItem implements Serializable {
            public String titleid;
            public String title;
            public String from;
        }
    }
}
