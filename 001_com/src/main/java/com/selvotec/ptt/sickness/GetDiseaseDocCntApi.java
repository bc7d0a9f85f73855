/*
 * Requests the doctor count for a disease, filtered by province and the logged-in user's phone,
 * and reports the result to the doctor-list fragment. Both outcomes go to
 * onGetDiseaseDoctorCntBack: success passes the entity with an empty message, and error passes
 * null with the server's message.
 */
package com.selvotec.ptt.sickness;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.SickNessSymptomaticDoctorListFragment;

public class GetDiseaseDocCntApi extends AbsAPIRequestNew<AbsBaseFragment, GetDiseaseDocCntEntity> {
    public GetDiseaseDocCntApi( AbsBaseFragment fragment,  String diseaseId, String province, String phone) {
        super(fragment);
        putParams("diseaseId", diseaseId);
        putParams("phone", phone);// 登录用户的手机
        putParams("province", province);
    }

    @Override
    public String getApi() {
        return "disease_getDiseaseDoctorCntByProvinceOrPhone";
    }

    @Override
    public Class<GetDiseaseDocCntEntity> getClazz() {
        return GetDiseaseDocCntEntity.class;
    }

    /**
     * The fragment is cast to SickNessSymptomaticDoctorListFragment in both callbacks, so this
     * request must be built with that fragment type.
     */
    @Override
    public void onSuccess(AbsBaseFragment absBaseFragment, GetDiseaseDocCntEntity getDiseaseDocCntEntity) {
        UtilLog.e("getDiseaseDocCntEntity.content = " + getDiseaseDocCntEntity.getContent().toString());
        ((SickNessSymptomaticDoctorListFragment) absBaseFragment).onGetDiseaseDoctorCntBack(getDiseaseDocCntEntity, "");
    }

    @Override
    public void onError(AbsBaseFragment absBaseFragment, int errorCode, String errorMsg) {
        ((SickNessSymptomaticDoctorListFragment) absBaseFragment).onGetDiseaseDoctorCntBack(null, errorMsg);
    }
}
