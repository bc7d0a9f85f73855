package com.selvotec.biz.telorder.entity;

/**
 * 电话咨询订单详情 (newer pages).
 */
public class TelOrderDetailNewEntity {

    /**
     * One recording of the call, titled for the playback list.
     */
    public static class Recording extends RecordingEntity {
        public String recordTitle;
    }
}
