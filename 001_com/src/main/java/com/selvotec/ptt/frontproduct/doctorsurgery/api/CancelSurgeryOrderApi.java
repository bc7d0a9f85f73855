/*
 * Sends the order id to the cancel-operation-order endpoint. It hands the parsed
 * CancelOrderEntity, or the error code and message, back to the SurgeryOrderDetailFragment given
 * at construction, and the base class performs the request and picks the callback.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.CancelOrderEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.fragment.SurgeryOrderDetailFragment;

public class CancelSurgeryOrderApi extends AbsAPIRequestNew<SurgeryOrderDetailFragment, CancelOrderEntity> {
    public CancelSurgeryOrderApi(SurgeryOrderDetailFragment personObj, String OrderId) {
        super(personObj);
        // The id is sent under the key orderId.
        putParams("orderId", OrderId);
    }

    @Override
    public Class<CancelOrderEntity> getClazz() {
        return CancelOrderEntity.class;
    }

    @Override
    public String getApi() {
        return "patientoperation_canceloperationorder";
    }

    @Override
    public void onSuccess(SurgeryOrderDetailFragment obj, CancelOrderEntity content) {
        obj.cancelOrderSuccessCallback(content);
    }

    @Override
    public void onError(SurgeryOrderDetailFragment obj, int errorCode, String msg) {
        obj.cancelOrderErrorCallback(errorCode,msg);
    }
}
