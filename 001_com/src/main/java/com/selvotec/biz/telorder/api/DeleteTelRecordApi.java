/*
 * Sends a patient's request to close a telephone record under "telorder_closeRecordByPatient". The
 * single parameter is the record id, and the caller supplies the response handler.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 患者关闭电话记录
 */
public class DeleteTelRecordApi extends BaseAPI {


    /**
     * The record id is passed through to the request object, which puts it into the parameter map.
     */
    public DeleteTelRecordApi(String recordId, AbsAPIResponse absAPIResponse) {
        super(new AgreeTelRecordAPIRequest(recordId), absAPIResponse);
    }

    public static class AgreeTelRecordAPIRequest extends AbsAPIRequest {

        private String recordId;

        public AgreeTelRecordAPIRequest(String recordId) {
            this.recordId = recordId;
        }


        @Override
        public String getApi() {
            return "telorder_closeRecordByPatient";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // The id is put into the map as given, even when it is null.
            map.put("recordId", recordId);
            return map;
        }
    }
}
