/*
 * Sends a new patient's details to the "intention_newPatient" endpoint on behalf of
 * AddNewPatientFragment. The constructor turns the form values into request parameters with
 * putParams, and getClazz names AddNewPatientEntity as the reply type. On success the fragment is
 * marked loaded and then given the entity through addNewPatient; on error it is marked in error
 * and the server message is shown as a short toast.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.AddNewPatientFragment;
import com.selvotec.ptt.patientmanagement.entity.AddNewPatientEntity;

/**
 * 新建患者信息
 */
public class AddNewPatientApi extends AbsAPIRequestNew<AddNewPatientFragment, AddNewPatientEntity> {

    public AddNewPatientApi(AddNewPatientFragment reference, String patientName, long brithTime, String province, String city, String phoneNum, String sex, String PatientRelationship) {
        super(reference);
        // patientName and phoneNum must not be null, because both are trimmed before being stored.
        putParams("name", patientName.trim());
        // The birth time comes in as milliseconds and is sent as whole seconds; e.g. 946684800500
        // becomes "946684800" because integer division drops the 500.
        putParams("birthday", brithTime / 1000 + "");
        putParams("province", province);
        putParams("city", city);
        putParams("mobile", phoneNum.trim());
        // Only the exact label "男" sends "1"; any other value, null included, sends "0".
        putParams("sex", "男".equals(sex) ? "1" : "0");
        // Starts at "0", so a null or unmatched relationship label is sent the same as "本人"; the
        // five labels map to "0" through "4" in the order they are checked.
        String patientRelation = "0";
        if ("本人".equals(PatientRelationship)) {
            patientRelation = "0";
        } else if ("家庭成员".equals(PatientRelationship)) {
            patientRelation = "1";
        } else if ("亲戚".equals(PatientRelationship)) {
            patientRelation = "2";
        } else if ("朋友".equals(PatientRelationship)) {
            patientRelation = "3";
        } else if ("其他".equals(PatientRelationship)) {
            patientRelation = "4";
        }
        putParams("relation", patientRelation);
    }

    @Override
    public Class<AddNewPatientEntity> getClazz() {
        return AddNewPatientEntity.class;
    }

    @Override
    public String getApi() {
        return "intention_newPatient";
    }

    @Override
    public void onSuccess(AddNewPatientFragment fragment, AddNewPatientEntity entity) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        fragment.addNewPatient(entity);
    }

    @Override
    public void onError(AddNewPatientFragment fragment, int errorCode, String msg) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(msg);
    }
}
