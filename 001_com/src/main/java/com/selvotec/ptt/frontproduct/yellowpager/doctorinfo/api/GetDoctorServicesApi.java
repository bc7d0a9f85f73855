package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorServiceEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorServicesFragment;

/**
 * 功能：获取医生的服务项目及其产品，供服务选择弹窗使用
 */
public class GetDoctorServicesApi extends AbsAPIRequestNew<DoctorServicesFragment, DoctorServiceEntity> {

    public GetDoctorServicesApi(DoctorServicesFragment reference, String spaceId, String patientId, String diagnoseOnly, String fromSource) {
        super(reference);
        putParams("spaceId", spaceId);
        putParams("patientId", patientId);
        putParams("diagnoseOnly", diagnoseOnly);
        putParams("fromSource", fromSource);
    }

    @Override
    public Class<DoctorServiceEntity> getClazz() {
        return DoctorServiceEntity.class;
    }

    @Override
    public String getApi() {
        return "netconsult_getDoctorServices";
    }

    @Override
    public void onSuccess(DoctorServicesFragment reference, DoctorServiceEntity entity) {
        reference.getServiceSuccess(entity.content);
    }

    @Override
    public void onError(DoctorServicesFragment reference, int errorCode, String msg) {
        reference.getServiceFailure(errorCode, msg);
    }
}
