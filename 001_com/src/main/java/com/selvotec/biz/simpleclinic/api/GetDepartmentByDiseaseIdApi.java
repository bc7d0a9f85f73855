/*
 * Fetches first-level departments for the simple clinic, sending only the current user's id, and
 * delivers the result to the fragment that started the request. The base request passes that
 * fragment back to onSuccess or onError, and instanceof checks pick the matching callback on
 * FillBuyMedicineOrderFragment or FillOrderFragment. Any other AbsBaseFragment gets nothing on
 * success and only the error toast on failure.
 */
package com.selvotec.biz.simpleclinic.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.simpleclinic.FillBuyMedicineOrderFragment;
import com.selvotec.biz.simpleclinic.FillOrderFragment;
import com.selvotec.biz.simpleclinic.entity.GetDepartmentsByDiseaseResponseEntity;

public class GetDepartmentByDiseaseIdApi extends AbsAPIRequestNew<AbsBaseFragment, GetDepartmentsByDiseaseResponseEntity> {


    @Override
    public Class<GetDepartmentsByDiseaseResponseEntity> getClazz() {
        return GetDepartmentsByDiseaseResponseEntity.class;
    }

    @Override
    public String getApi() {
        return "patientrecipe_get1stLevel4SimpleClinic";
    }

    public GetDepartmentByDiseaseIdApi(AbsBaseFragment mReference) {
        super(mReference);

        // userId is the only parameter; no disease identifier is put into the request here.
        putParams("userId", "" + User.newInstance().getUserId());
    }

    @Override
    public void onSuccess(AbsBaseFragment reference,GetDepartmentsByDiseaseResponseEntity content) {
        // The entity is forwarded without a null check, so each fragment's successDepartMents
        // receives whatever the base class parsed.
        if(reference instanceof FillBuyMedicineOrderFragment){
            ((FillBuyMedicineOrderFragment)reference).successDepartMents(content);
        }
        if(reference instanceof FillOrderFragment){
            ((FillOrderFragment)reference).successDepartMents(content);
        }
    }

    @Override
    public void onError(AbsBaseFragment reference, int errorCode, String errorMessage) {
        // The toast is shown for every fragment type, before the type-specific failure callback
        // runs.
        ToastUtil.longShow(errorMessage);
        if(reference instanceof FillBuyMedicineOrderFragment){
            ((FillBuyMedicineOrderFragment)reference).failedGetDepartMent();
        }
        if(reference instanceof FillOrderFragment){
            ((FillOrderFragment)reference).failedGetDepartMent();
        }
    }

}
