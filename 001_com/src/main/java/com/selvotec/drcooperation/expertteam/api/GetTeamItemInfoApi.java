package com.selvotec.drcooperation.expertteam.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.drcooperation.expertteam.DoctorHomeTeamListFragment;
import com.selvotec.drcooperation.expertteam.entity.DoctorHomeTeamInfoEntity;

/**
 * One page of expert teams, chosen by flag: of a doctor's space (1), a disease (0), a faculty (2),
 * a disease in a hospital (3) or a disease in a faculty (4); the page goes to the list fragment.
 */
public class GetTeamItemInfoApi extends AbsAPIRequestNew<DoctorHomeTeamListFragment, DoctorHomeTeamInfoEntity> {

    public GetTeamItemInfoApi(DoctorHomeTeamListFragment fragment, String spaceId, String diseaseId,
                              String hospitalFacultyId, String hospitalId, String flag, int pageId) {
        super(fragment);
        putParams("spaceId", spaceId);
        putParams("diseaseId", diseaseId);
        putParams("hospitalFacultyId", hospitalFacultyId);
        putParams("hospitalId", hospitalId);
        putParams("flag", flag);
        putParams("pageId", String.valueOf(pageId));
    }

    @Override
    public Class<DoctorHomeTeamInfoEntity> getClazz() {
        return DoctorHomeTeamInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "docteam_getDoctorTeamList";
    }

    @Override
    public void onSuccess(DoctorHomeTeamListFragment fragment, DoctorHomeTeamInfoEntity data) {
        fragment.setTeamListInfo(data);
    }

    @Override
    public void onError(DoctorHomeTeamListFragment fragment, int errorCode, String msg) {
        fragment.defaultErrorHandle(errorCode, msg);
    }
}
