package com.selvotec.biz.privatehospital.api;

import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.AddPatientFragment;
import com.selvotec.biz.privatehospital.entity.CommitPatientDateHodler;
import com.selvotec.biz.privatehospital.entity.CommitPatientInfoEntity;

/**
 * Saves the patient of the add-patient form: a new one, or the one being edited when the form
 * holds its id.
 */
public class CommitPatientInfoApi extends AbsAPIRequestNew<AddPatientFragment, CommitPatientInfoEntity> {

    public CommitPatientInfoApi(AddPatientFragment reference, CommitPatientDateHodler holder) {
        super(reference);
        putParams("name", holder.name);
        putParams("paperstype", holder.paperstyle);
        putParams("idcard", holder.idcard);
        putParams("birthday", holder.birthday);
        putParams("sex", holder.sex);
        putParams("province", holder.province);
        putParams("city", holder.city);
        putParams("relation", holder.relation);
        putParams("mobile", holder.mobile);
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
        if (!TextUtils.isEmpty(reference.patientId)) {
            putParams("patientId", reference.patientId);
        }
    }

    @Override
    public Class<CommitPatientInfoEntity> getClazz() {
        return CommitPatientInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "user_newSetPatient";
    }

    @Override
    public void onSuccess(AddPatientFragment fragment, CommitPatientInfoEntity entity) {
        fragment.savePatientIdAndFinish(entity);
    }

    @Override
    public void onError(AddPatientFragment fragment, int errorCode, String msg) {
        ToastUtil.longShow(msg);
    }
}
