/*
 * Fetches the first page of four hospitals for a city. It returns them to
 * SelectHosAndDocFragment.callHosBack together with the city name that was requested. It uses the
 * same endpoint as HospitalApi but with a fixed page and a smaller size.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.doctor.SelectHosAndDocFragment;
import com.selvotec.reservation.vip.doctor.entity.VipHospitalInfo;

public class HospitalListByLocationApi extends
            AbsAPIRequestNew<SelectHosAndDocFragment, VipHospitalInfo> {
    /**
     * Holds the requested city so the callback can tell which area the result belongs to; the
     * constructor sets it before any response can arrive.
     */
    private String vipHosArea = "";

    public HospitalListByLocationApi(SelectHosAndDocFragment reference,String cityName, String type) {
        super(reference);
        putParams("areaName", cityName);
        putParams("type", type);
        putParams("pageId", "1");
        putParams("pageSize", "4");
        vipHosArea = cityName;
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
    public void onSuccess(SelectHosAndDocFragment target, VipHospitalInfo data) {
        // A null body is ignored, so callHosBack never receives null data and the fragment stays
        // as it was.
        if (data == null){
            return;
        }
        target.callHosBack(data,vipHosArea);
    }

    @Override
    public void onError(SelectHosAndDocFragment target, int errorCode, String errorMsg) {
    }
}
