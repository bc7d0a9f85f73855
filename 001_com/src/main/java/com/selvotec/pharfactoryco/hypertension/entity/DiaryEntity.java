/*
 * Response shape for a paged list of blood-pressure record tasks, which HyperTensionItem renders
 * row by row.
 */
package com.selvotec.pharfactoryco.hypertension.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class DiaryEntity extends ResponseData {

    public Content content;
    /**
     * Unlike ArticleEntity, paging info sits beside content rather than inside it.
     */
    public PageInfo pageInfo;

    public static class Content {

        public ArrayList<Task> bloodPressureRecord;
    }

    public static class PageInfo {
        public int pageId;
        public int pageSize;
        public int pageCount;
        public int recordCount;
    }

    public static class Task{
        /**
         * type and taskId are the values a tapped row passes to TaskDetailActivity.
         */
        public int type;
        public String title;
        public String taskId;
        public int status;// 1已完成 其他待填写
        public String dateTime;
        public String content;
        public String doctorAdvise;
    }
}
