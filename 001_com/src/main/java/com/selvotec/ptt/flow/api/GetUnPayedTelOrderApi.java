/*
 * Asks clinic_getUnPayedTelOrderId for the current user's unpaid telephone-order id on behalf of
 * DoctorServicesFragment and parses the reply as UnPayedTelOrderEntity. Only the error path has an
 * effect here: a long toast with the server message.
 */
package com.selvotec.ptt.flow.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.entity.UnPayedTelOrderEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorServicesFragment;

public class GetUnPayedTelOrderApi extends AbsAPIRequestNew<DoctorServicesFragment, UnPayedTelOrderEntity> {


    public GetUnPayedTelOrderApi(DoctorServicesFragment reference) {
        super(reference);
        // The user id is the request's only parameter, converted to a string by concatenation.
        putParams("userId", User.newInstance().getUserId()+"");
    }

    @Override
    public Class<UnPayedTelOrderEntity> getClazz() {
        return UnPayedTelOrderEntity.class;
    }

    @Override
    public String getApi() {
        return "clinic_getUnPayedTelOrderId";
    }


    @Override
    public void onSuccess(DoctorServicesFragment reference, UnPayedTelOrderEntity unPayedTelOrderEntity) {
    }

    @Override
    public void onError(DoctorServicesFragment reference, int errorCode, String msg) {
        ToastUtil.longShow(msg);
    }
}
