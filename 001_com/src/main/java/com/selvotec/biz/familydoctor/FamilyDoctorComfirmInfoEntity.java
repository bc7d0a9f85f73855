/*
 * Carries the data for a family-doctor order confirmation between Android components as a
 * Parcelable: doctor, service, patient and submission fields. All fourteen fields are strings,
 * written and read in one fixed order.
 */
package com.selvotec.biz.familydoctor;

import android.os.Parcel;
import android.os.Parcelable;

public final class FamilyDoctorComfirmInfoEntity implements Parcelable{

    public String doctorSpaceId;// 医生SpaceId
    public String doctorName;// 医生姓名

    public String produceId;// 家庭医生服务id
    public String produceServiceName;// 订单名称
    public String productServicePrice;// 订单价格

    public String patientId;// 就诊人ID
    public String patientName;// 就诊人姓名
    public String patientAge;// 就诊人年龄
    public String patientProvince;// 就诊人省份
    public String patientSex;// 就诊人性别

    public String problems;// 病种id

    public String isSimpleProcess;
    public String validOrderId;
    public String submitPrompt;//提交时需要的备注

    /**
     * Leaves every field null for the caller to fill in before parceling.
     */
    public FamilyDoctorComfirmInfoEntity() {
    }
    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Creator<FamilyDoctorComfirmInfoEntity> CREATOR = new Creator<FamilyDoctorComfirmInfoEntity>() {
        @Override
        public FamilyDoctorComfirmInfoEntity createFromParcel(Parcel in) {
            return new FamilyDoctorComfirmInfoEntity(in);
        }

        @Override
        public FamilyDoctorComfirmInfoEntity[] newArray(int size) {
            return new FamilyDoctorComfirmInfoEntity[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; a field added or moved in one method but
     * not the other shifts every later value into the wrong field.
     */
    protected FamilyDoctorComfirmInfoEntity(Parcel in) {
        doctorSpaceId = in.readString();
        doctorName = in.readString();
        produceId = in.readString();
        produceServiceName = in.readString();
        productServicePrice = in.readString();
        patientId = in.readString();
        patientName = in.readString();
        patientAge = in.readString();
        patientProvince = in.readString();
        patientSex = in.readString();
        problems = in.readString();
        isSimpleProcess = in.readString();
        validOrderId = in.readString();
        submitPrompt = in.readString();
    }

    /**
     * Parcel.writeString accepts null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(doctorSpaceId);
        dest.writeString(doctorName);
        dest.writeString(produceId);
        dest.writeString(produceServiceName);
        dest.writeString(productServicePrice);
        dest.writeString(patientId);
        dest.writeString(patientName);
        dest.writeString(patientAge);
        dest.writeString(patientProvince);
        dest.writeString(patientSex);
        dest.writeString(problems);
        dest.writeString(isSimpleProcess);
        dest.writeString(validOrderId);
        dest.writeString(submitPrompt);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
