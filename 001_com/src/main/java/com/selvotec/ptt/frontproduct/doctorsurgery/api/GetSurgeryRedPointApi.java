/*
 * Asks the server for the red-point state of the order list without any request parameters, and
 * passes the parsed RedPointEntity to ConsultAndSurgeryFragment.getRedPointSuccess. Failures
 * produce no callback to the fragment.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.RedPointEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.fragment.ConsultAndSurgeryFragment;

public class GetSurgeryRedPointApi extends AbsAPIRequestNew<ConsultAndSurgeryFragment, RedPointEntity> {
    public GetSurgeryRedPointApi(ConsultAndSurgeryFragment personObj) {
        // Only the target fragment is given here; no parameters are added.
        super(personObj);
    }

    @Override
    public Class<RedPointEntity> getClazz() {
        return RedPointEntity.class;
    }

    @Override
    public String getApi() {
        return "patientoperation_getOrderListRedPoint";
    }

    @Override
    public void onSuccess(ConsultAndSurgeryFragment obj, RedPointEntity content) {
        obj.getRedPointSuccess(content);
    }

    @Override
    public void onError(ConsultAndSurgeryFragment obj, int errorCode, String msg) {
        // errors are ignored; the red point simply stays unchanged
    }
}
