/*
 * Fetches a short preview of hospitals in an area for SelectHosAndDocFragment, reusing the
 * hospital list API with page 1 and size 4. The area is also kept in a field so that the success
 * callback can pass it back alongside the result.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.doctor.SelectHosAndDocFragment;
import com.selvotec.reservation.vip.doctor.entity.VipHospitalInfo;

public class HospitalListByLocationApi extends AbsAPIRequestNew<SelectHosAndDocFragment, VipHospitalInfo>{

    /**
     * This starts empty and is overwritten in the constructor, so callHosBack receives the area
     * this request was built with.
     */
    private String vipHosArea ="";
    public HospitalListByLocationApi(SelectHosAndDocFragment selectHosAndDocFragment, String area, String orderBy) {
        super(selectHosAndDocFragment);
        putParams("areaName", area);
        putParams("type", orderBy);
        putParams("pageId", String.valueOf(1));
        putParams("pageSize",  String.valueOf(4));
        vipHosArea = area;
    }

    @Override
    public Class<VipHospitalInfo> getClazz() {
        return VipHospitalInfo.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_getHospitalListByArea";
    }

    @Override
    public void onSuccess(SelectHosAndDocFragment selectHosAndDocFragment, VipHospitalInfo info) {
        // A null entity is dropped without calling the fragment.
        if (info != null) {
            selectHosAndDocFragment.callHosBack(info, vipHosArea);
        }
    }

    @Override
    public void onError(SelectHosAndDocFragment selectHosAndDocFragment, int errorCode, String msg) {

    }
}
