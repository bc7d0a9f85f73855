/*
 * Response model for the medicine chest home page. content holds two lists of chest entries, and
 * pageInfo holds paging values; toString prints only content.
 */
package com.selvotec.ptt.medical.medicinechest.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * 用药管理-药柜首页数据
 */
public class MedicineChestEntity extends ResponseData implements Serializable {

    public Content content;
    public PageInfo pageInfo;

    @Override
    public String toString() {
        return "MedicineChestEntity{" +
                "content=" + content +
                '}';
    }

    /**
     * Neither list is initialized here, so each stays null unless the response fills it.
     */
    public static class Content {
        public List<MedicineChest> normal;
        public List<MedicineChest> history;

        public static class MedicineChest {
            public String id;//patientMedicineId
            public String url;//图片路径
            public String name;//通用名+药品名
            public String validity;//过期时间
            public int medicine_flag;
        }

    }

    /**
     * PageInfo is a non-static inner class, so an instance needs an enclosing MedicineChestEntity.
     * Every paging value is a string.
     */
    public class PageInfo {
        public String pageId;
        public String pageSize;
        public String pageCount;
        public String recordCount;

    }
}
