/*
 * Request object that fetches the red-point rule for the message indicator of the hospital service
 * fragment. On success the parsed entity goes to the fragment. On failure only a long toast with
 * the message is shown, so the fragment is not touched.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.servicehome.entity.HomeMessageRedPointEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HospitalServiceFragment;

public class GetMessageCountApi extends AbsAPIRequestNew<HospitalServiceFragment, HomeMessageRedPointEntity> {

    public GetMessageCountApi(HospitalServiceFragment reference) {
        super(reference);
    }

    @Override
    public Class<HomeMessageRedPointEntity> getClazz() {
        return HomeMessageRedPointEntity.class;
    }

    @Override
    public String getApi() {
        return "patientfile_getRedPointRule";
    }

    @Override
    public void onSuccess(HospitalServiceFragment hospitalServiceFragment, HomeMessageRedPointEntity homeMessageRedPointEntity) {
        // The whole entity is handed to the fragment, which decides how the message point is
        // shown.
        hospitalServiceFragment.setMessagePoint(homeMessageRedPointEntity);
    }

    @Override
    public void onError(HospitalServiceFragment hospitalServiceFragment, int errorCode, String msg) {
        // The error code is dropped, and only msg reaches the user.
        ToastUtil.longShow(msg);
    }
}
