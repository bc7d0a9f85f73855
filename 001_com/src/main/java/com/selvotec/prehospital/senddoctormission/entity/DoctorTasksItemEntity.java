package com.selvotec.prehospital.senddoctormission.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * A page of the patient's follow-up tasks (xfollowup_getFollowupListByUserId), with the beans
 * ("haodou") offer shown above the finished ones.
 */
public class DoctorTasksItemEntity extends ResponseData {
    public ContentEntity content;

    public static class ContentEntity {
        public String isShowHaodou;
        public String haodouDescription;
        public String houdouDetailurl;
        public List<FollowuptasklistEntity> followuptasklist;

        /**
         * One task; type 0 is a check, 1 and 2 a revisit, 3 an article, 6 and 7 a notice; status
         * says whether it is done.
         */
        public static class FollowuptasklistEntity {
            public int type;
            public int status;
            public String taskId;
            public String title;
            public String content;
            public String doctorName;
            public String patientName;
            public String finishTime;
            public String score;
            public String articleId;
            public String articleType;
            public String linkUrl;
            public List<AttachmentListEntity> attachmentList;

            public static class AttachmentListEntity {
                public String imageUrl;
                public String thumbImageUrl;
            }
        }
    }
}
