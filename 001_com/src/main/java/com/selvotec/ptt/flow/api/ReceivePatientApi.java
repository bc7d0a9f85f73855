/*
 * Requests acceptance information for a peer rank id and hands the returned content to the
 * receiving doctor fragment.
 */
package com.selvotec.ptt.flow.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.flow.activity.ReceivePatientDoctorFragment;
import com.selvotec.ptt.flow.entity.ReceivePatientDetailEntity;

public class ReceivePatientApi extends AbsAPIRequestNew<ReceivePatientDoctorFragment, ReceivePatientDetailEntity> {

    public ReceivePatientApi(ReceivePatientDoctorFragment reference, String peerRankId) {
        super(reference);
        putParams("peerRankId", peerRankId);
    }

    @Override
    public Class<ReceivePatientDetailEntity> getClazz() {
        return ReceivePatientDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "clinic_acceptSpaceInfo";
    }

    @Override
    public void onSuccess(ReceivePatientDoctorFragment fragment, ReceivePatientDetailEntity entity) {
        // A null entity or null content triggers neither onSuccess nor onError, so the fragment
        // receives no callback at all.
        if (entity != null && entity.content != null) {
            fragment.onSuccess(entity.content);
        }
    }

    @Override
    public void onError(ReceivePatientDoctorFragment fragment, int errorCode, String msg) {
        // Only the message reaches the fragment; the error code is dropped.
        fragment.onError(msg);
    }
}
