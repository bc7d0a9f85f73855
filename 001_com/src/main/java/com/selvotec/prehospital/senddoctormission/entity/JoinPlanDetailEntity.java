package com.selvotec.prehospital.senddoctormission.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * A follow-up plan that a doctor sends, as shown before the patient joins it: its description,
 * the doctor's voice message, its tasks, and the base date the plan counts from.
 */
public class JoinPlanDetailEntity extends ResponseData {
    public ContentEntity content;

    public static class ContentEntity {
        public String planName;
        public String xfPlanDes;
        public String isAttended;
        public String voiceMsg;
        public String voiceLong;
        public String baseTimeName;
        public String baseContent;
        public String lastestTime;
        public List<PlanTask> taskList;
    }

    public static class PlanTask {
        public String indexnu;
        public String taskTime;
        public List<SubTask> subtaskList;
    }

    public static class SubTask {
        public String title;
        public String content;
    }
}
