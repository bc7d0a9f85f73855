/*
 * Builds the request that adds a new patient for an intention order. The constructor turns form
 * values into request parameters. On success the parsed entity goes to the fragment; on failure
 * the server message is only toasted.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.AddNewPatientFragment;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.AddNewPatientEntity;

/**
 * 功能：意向单新增就诊人
 */

public class AddNewPatientApi extends AbsAPIRequestNew<AddNewPatientFragment, AddNewPatientEntity> {

    public AddNewPatientApi(AddNewPatientFragment reference, String mNewPatientName, long birthTime, String mProvinceName, String mCityName,
                            String phone, String sex, String PatientRelationship) {
        super(reference);

        // Name and mobile are trimmed, so both must be non-null; the other strings are sent as
        // given.
        putParams("name", mNewPatientName.trim());
        // Integer division by 1000 drops the last three digits, e.g. 86400123 becomes "86400".
        putParams("birthday", birthTime / 1000 + "");
        putParams("province", mProvinceName);
        putParams("city", mCityName);
        putParams("mobile", phone.trim());
        // Only the exact string 男 yields "1"; any other value, null included, yields "0".
        putParams("sex", "男".equals(sex) ? "1" : "0");

        // Relation codes map 本人 to 0, 家庭成员 to 1, 亲戚 to 2, 朋友 to 3 and 其他 to 4; an unmatched or
        // null value keeps this default "0".
        String relationStr = "0";
        if ("本人".equals(PatientRelationship)) {
            relationStr = "0";
        } else if ("家庭成员".equals(PatientRelationship)) {
            relationStr = "1";
        } else if ("亲戚".equals(PatientRelationship)) {
            relationStr = "2";
        } else if ("朋友".equals(PatientRelationship)) {
            relationStr = "3";
        } else if ("其他".equals(PatientRelationship)) {
            relationStr = "4";
        }

        putParams("relation", relationStr);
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
    public void onSuccess(AddNewPatientFragment reference, AddNewPatientEntity response) {
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);

        reference.addNewPatient(response);
    }

    @Override
    public void onError(AddNewPatientFragment reference, int errorCode, String msg) {
        ToastUtil.longShow(msg);
    }
}
