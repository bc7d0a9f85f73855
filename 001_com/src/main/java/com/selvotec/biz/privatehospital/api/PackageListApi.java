package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.PteAppointScheduleFragment;
import com.selvotec.biz.privatehospital.entity.PackageListEntity;

/**
 * A doctor's treatment package and the clinic times it can be booked at.
 */
public class PackageListApi extends AbsAPIRequestNew<PteAppointScheduleFragment, PackageListEntity> {

    public PackageListApi(PteAppointScheduleFragment reference, String doctorId, String productId) {
        super(reference);
        putParams("doctorId", doctorId);
        putParams("productId", productId);
    }

    @Override
    public Class<PackageListEntity> getClazz() {
        return PackageListEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_getPackageWareList";
    }

    @Override
    public void onSuccess(PteAppointScheduleFragment fragment, PackageListEntity entity) {
        fragment.setPackageData(entity.content);
    }

    @Override
    public void onError(PteAppointScheduleFragment fragment, int errorCode, String msg) {
        fragment.getInfoDataError(msg);
    }
}
