package com.selvotec.ptt.frontproduct.yellowpager.hospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.platform.Consts;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.SectionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalSectionFragment;

/**
 * 医院科室列表: one hospital's faculties, each first-level faculty with its faculties and their
 * doctor counts, handed back to the hospital's faculty list.
 */
public class GetSectionInfoApi extends AbsAPIRequestNew<HospitalSectionFragment, SectionEntity> {

    public GetSectionInfoApi(HospitalSectionFragment reference, String hospitalId) {
        super(reference);
        putParams("hospitalId", hospitalId);
    }

    @Override
    public Class<SectionEntity> getClazz() {
        return SectionEntity.class;
    }

    @Override
    public String getApi() {
        return Consts.GET_DIVISION_BY_HOSPITAL;
    }

    @Override
    public void onSuccess(HospitalSectionFragment fragment, SectionEntity entity) {
        fragment.getDataSuccess(entity);
    }

    @Override
    public void onError(HospitalSectionFragment fragment, int errorCode, String msg) {
        fragment.getDataFail(errorCode, msg);
    }
}
