package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.PteTreatmentPackageFragment;
import com.selvotec.biz.privatehospital.entity.TreatmentPackageEntity;

/**
 * 诊疗包详情 of one doctor's package.
 */
public class TreatmentPackageDetailApi extends AbsAPIRequestNew<PteTreatmentPackageFragment, TreatmentPackageEntity> {

    public TreatmentPackageDetailApi(PteTreatmentPackageFragment reference, String doctorId, String productId) {
        super(reference);
        putParams("doctorId", doctorId);
        putParams("productId", productId);
    }

    @Override
    public Class<TreatmentPackageEntity> getClazz() {
        return TreatmentPackageEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_getTreatmentPackageDetail";
    }

    @Override
    public void onSuccess(PteTreatmentPackageFragment fragment, TreatmentPackageEntity entity) {
        fragment.setInfoData(entity.content);
    }

    @Override
    public void onError(PteTreatmentPackageFragment fragment, int errorCode, String msg) {
        fragment.onError(msg);
    }
}
