package com.selvotec.prehospital.senddoctormission.entity;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.entity.PhotoEntity;

import java.util.ArrayList;

/**
 * What the patient already reported for a task (xfollowup_getAttachmentListByTaskId): the
 * treatment, its time (seconds) and photos; startTime is the flow's start.
 */
public class TreatInfoEntity extends ResponseData {
    public ContentEntity content;

    public static class ContentEntity {
        public String startTime;
        public TreatInfo treatInfo;

        public static class TreatInfo {
            public String treatTime;
            public String treatment;
            public ArrayList<PhotoEntity> attachmentList;
        }
    }
}
