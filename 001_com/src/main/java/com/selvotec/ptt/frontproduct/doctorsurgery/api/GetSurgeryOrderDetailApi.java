/*
 * Loads an operation order's detail for SurgeryOrderDetailFragment from the same endpoint as
 * GetOperationOrderDetailApi, sending the order id as documentId. On success, only the entity's
 * content field is passed to dealSuccessData; errors go to the fragment's defaultErrorHandle with
 * their code and message.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.SurgeryOrderDetailEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.fragment.SurgeryOrderDetailFragment;

public class GetSurgeryOrderDetailApi extends AbsAPIRequestNew<SurgeryOrderDetailFragment, SurgeryOrderDetailEntity> {
    public GetSurgeryOrderDetailApi(SurgeryOrderDetailFragment personObj, String orderId) {
        super(personObj);
        // The constructor argument is named orderId, but the request key is documentId.
        putParams("documentId", orderId);
    }

    @Override
    public Class<SurgeryOrderDetailEntity> getClazz() {
        return SurgeryOrderDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "patientoperation_getOperationDetail";
    }

    @Override
    public void onSuccess(SurgeryOrderDetailFragment obj, SurgeryOrderDetailEntity content) {
        obj.dealSuccessData(content.content);
    }

    @Override
    public void onError(SurgeryOrderDetailFragment obj, int errorCode, String msg) {
        obj.defaultErrorHandle(errorCode,msg);
    }
}
