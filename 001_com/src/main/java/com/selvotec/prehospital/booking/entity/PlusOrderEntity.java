package com.selvotec.prehospital.booking.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.selvotec.android.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plus-sign booking order as it is filled in screen by screen (patient, diseases, purpose,
 * description and photos) and then sent as booking_newSubmitBookingOrder.
 */
public class PlusOrderEntity implements Parcelable {

    private String userId;
    private String doctorId;
    private String doctorName;
    private String patientId;
    private String type;
    private String availableClickFrom;
    private String isOldPatient;
    private String schedule;
    private String disease;
    private String description;
    private String bookingGoal;
    private String otherGoal;
    private String isTreated;
    private String hasOldConditionDesc;
    private String attachmentIds;
    private ArrayList<BaseEntity> photoEntities;
    public ArrayList<DiseaseListResponseEntity.Disease> diseaseList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAvailableClickFrom(String availableClickFrom) {
        this.availableClickFrom = availableClickFrom;
    }

    public String getIsOldPatient() {
        return isOldPatient;
    }

    public void setIsOldPatient(String isOldPatient) {
        this.isOldPatient = isOldPatient;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBookingGoal(String bookingGoal) {
        this.bookingGoal = bookingGoal;
    }

    public void setOtherGoal(String otherGoal) {
        this.otherGoal = otherGoal;
    }

    public void setIsTreated(String isTreated) {
        this.isTreated = isTreated;
    }

    public String getHasOldConditionDesc() {
        return hasOldConditionDesc;
    }

    public void setHasOldConditionDesc(String hasOldConditionDesc) {
        this.hasOldConditionDesc = hasOldConditionDesc;
    }

    public void setAttachmentIds(String attachmentIds) {
        this.attachmentIds = attachmentIds;
    }

    public ArrayList<BaseEntity> getPhotoEntities() {
        return photoEntities;
    }

    public void setPhotoEntities(ArrayList<BaseEntity> photoEntities) {
        this.photoEntities = photoEntities;
    }

    /**
     * The order's parameters; only the names of the selected diseases go in, as a JSON array.
     */
    public Map<String, String> writeToMap() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("doctorId", doctorId);
        map.put("patientId", patientId);
        map.put("type", type);
        map.put("availableClickFrom", availableClickFrom);
        map.put("isOldPatient", isOldPatient);
        map.put("schedule", schedule);
        map.put("disease", disease);
        map.put("description", description);
        map.put("bookingGoal", bookingGoal);
        map.put("otherGoal", otherGoal);
        map.put("isTreated", isTreated);
        map.put("hasOldConditionDesc", hasOldConditionDesc);
        map.put("attachmentIds", attachmentIds);
        map.put("diseaseNameArr", new Gson().toJson(getDiseaseNameArr()));
        return map;
    }

    private ArrayList<String> getDiseaseNameArr() {
        ArrayList<String> names = new ArrayList<>();
        if (diseaseList != null) {
            for (DiseaseListResponseEntity.Disease disease : diseaseList) {
                if ("1".equalsIgnoreCase(disease.isSelected)) {
                    names.add(disease.diseaseName);
                }
            }
        }
        return names;
    }

    public PlusOrderEntity() {
    }

    protected PlusOrderEntity(Parcel in) {
        userId = in.readString();
        doctorId = in.readString();
        doctorName = in.readString();
        patientId = in.readString();
        type = in.readString();
        availableClickFrom = in.readString();
        isOldPatient = in.readString();
        schedule = in.readString();
        disease = in.readString();
        description = in.readString();
        bookingGoal = in.readString();
        otherGoal = in.readString();
        isTreated = in.readString();
        hasOldConditionDesc = in.readString();
        attachmentIds = in.readString();
        diseaseList = in.createTypedArrayList(DiseaseListResponseEntity.Disease.CREATOR);
        photoEntities = new ArrayList<>();
        in.readList(photoEntities, BaseEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(doctorId);
        dest.writeString(doctorName);
        dest.writeString(patientId);
        dest.writeString(type);
        dest.writeString(availableClickFrom);
        dest.writeString(isOldPatient);
        dest.writeString(schedule);
        dest.writeString(disease);
        dest.writeString(description);
        dest.writeString(bookingGoal);
        dest.writeString(otherGoal);
        dest.writeString(isTreated);
        dest.writeString(hasOldConditionDesc);
        dest.writeString(attachmentIds);
        dest.writeTypedList(diseaseList);
        dest.writeList(photoEntities);
    }

    public static final Creator<PlusOrderEntity> CREATOR = new Creator<PlusOrderEntity>() {
        @Override
        public PlusOrderEntity createFromParcel(Parcel source) {
            return new PlusOrderEntity(source);
        }

        @Override
        public PlusOrderEntity[] newArray(int size) {
            return new PlusOrderEntity[size];
        }
    };
}
