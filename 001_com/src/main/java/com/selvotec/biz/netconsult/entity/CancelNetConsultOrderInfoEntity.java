/*
 * Holds the parsed result of the cancel-reason request: content wraps a list of reasons, each a
 * reason id paired with a display name.
 */
package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 获取取消订单理由的结果
 */

public class CancelNetConsultOrderInfoEntity extends ResponseData {

    public Content content;

    /**
     * 取消理由
     */
    public class ReasonsInfo{
        /**
         * 取消理由id
         */
        public String reasonId;
        /**
         * 取消理由名字
         */
        public String reasonName;
    }

    /**
     * 取消理由id与名字結構
     */
    public class Content{

        public List<ReasonsInfo> reasons;

    }
}
