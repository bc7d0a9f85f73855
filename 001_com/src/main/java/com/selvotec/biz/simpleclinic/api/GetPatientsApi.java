/*
 * Loads the current user's patient list for the simple clinic and hands it to the
 * FillBuyMedicineOrderFragment or FillOrderFragment that issued the request. Only the user id is
 * sent. On error, the shared loading dialog is dismissed and the message is toasted whatever the
 * fragment type.
 */
package com.selvotec.biz.simpleclinic.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.simpleclinic.FillBuyMedicineOrderFragment;
import com.selvotec.biz.simpleclinic.FillOrderFragment;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.flow.entity.ClinicPatientsEntity;

public class GetPatientsApi extends AbsAPIRequestNew<AbsBaseFragment, ClinicPatientsEntity> {


    @Override
    public Class<ClinicPatientsEntity> getClazz() {
        return ClinicPatientsEntity.class;
    }

    @Override
    public String getApi() {
        return "clinic_getPatientList4SimpleClinic";
    }

    public GetPatientsApi(AbsBaseFragment mReference) {
        super(mReference);

        putParams("userId", "" + User.newInstance().getUserId());
    }

    @Override
    public void onSuccess(AbsBaseFragment reference,ClinicPatientsEntity content) {
        // The parsed list is forwarded unchecked to the callback of whichever fragment type
        // matches.
        if(reference instanceof FillBuyMedicineOrderFragment){
            ((FillBuyMedicineOrderFragment)reference).successPatients(content);
        }
        if(reference instanceof FillOrderFragment){
            ((FillOrderFragment)reference).successPatients(content);
        }
    }

    @Override
    public void onError(AbsBaseFragment reference, int errorCode, String errorMessage) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();

        ToastUtil.longShow(errorMessage);
        // Only FillBuyMedicineOrderFragment gets a failure callback, so a FillOrderFragment sees
        // just the toast and the dismissed dialog.
        if(reference instanceof FillBuyMedicineOrderFragment){
            ((FillBuyMedicineOrderFragment)reference).failedPatients();
        }
    }

}
