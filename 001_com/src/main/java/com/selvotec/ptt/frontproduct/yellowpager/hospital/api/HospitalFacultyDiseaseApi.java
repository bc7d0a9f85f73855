package com.selvotec.ptt.frontproduct.yellowpager.hospital.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.platform.Consts;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalFacultyDiseaseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalDiseaseFragment;

/**
 * 医院疾病列表: one hospital's faculties with their diseases, handed to the hospital's disease page.
 */
public class HospitalFacultyDiseaseApi extends AbsAPIRequestNew<HospitalDiseaseFragment, HospitalFacultyDiseaseEntity> {

    public HospitalFacultyDiseaseApi(HospitalDiseaseFragment reference, String hospitalId) {
        super(reference);
        putParams("hospitalId", hospitalId);
    }

    @Override
    public Class<HospitalFacultyDiseaseEntity> getClazz() {
        return HospitalFacultyDiseaseEntity.class;
    }

    @Override
    public String getApi() {
        return Consts.GET_FACULTY_DISEASE_LIST;
    }

    @Override
    public void onSuccess(HospitalDiseaseFragment fragment, HospitalFacultyDiseaseEntity entity) {
        // dealData opens the first faculty, so an empty answer shows the empty page instead.
        if (entity != null && entity.getContent() != null && !entity.getContent().isEmpty()) {
            fragment.dealData(entity);
        } else {
            fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        }
    }

    @Override
    public void onError(HospitalDiseaseFragment fragment, int errorCode, String msg) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(msg);
    }
}
