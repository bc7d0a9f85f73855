/*
 * Mutable holder for a booking-pool order's user, patient, preferences, disease choices and
 * attachments. It can be passed as a Parcelable, and writeToMap flattens it into string parameters
 * for a request. The Parcel constructor must read exactly what writeToParcel writes, in the same
 * order: thirteen strings, the typed disease list, then the photo list. Of the two list fields,
 * only diseaseList reaches the map, as a JSON array of selected names; photoEntities does not.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.prehospital.booking.entity.DiseaseListResponseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//组装:加号预约入池数据

public class PlusPoolOrderEntity implements Parcelable {
    // user
    private String userId;
    private String patientId;
    // order
    private String hopeHospital;
    private String hopeStartDate;
    private String hopeEndDate;
    private String hopeProvince;
    private String hopeArea;
    private String isSpecialClinic;
    private String disease;
    private String description;// 病情描述
    private String bookingGoal;// 挂号目的
    private String otherGoal; // 其他目的
    private String attachmentIds;
    /**
     * Carried through the parcel and toString but not put into writeToMap; after unparcelling it
     * is a non-null list.
     */
    private List<BaseEntity> photoEntities;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getHopeHospital() {
        return hopeHospital;
    }

    public void setHopeHospital(String hopeHospital) {
        this.hopeHospital = hopeHospital;
    }

    public String getHopeStartDate() {
        return hopeStartDate;
    }

    public void setHopeStartDate(String hopeStartDate) {
        this.hopeStartDate = hopeStartDate;
    }

    public String getHopeProvince() {
        return hopeProvince;
    }

    public void setHopeProvince(String hopeProvince) {
        this.hopeProvince = hopeProvince;
    }

    public String getHopeEndDate() {
        return hopeEndDate;
    }

    public void setHopeEndDate(String hopeEndDate) {
        this.hopeEndDate = hopeEndDate;
    }

    public String getHopeArea() {
        return hopeArea;
    }

    public void setHopeArea(String hopeArea) {
        this.hopeArea = hopeArea;
    }

    public String getIsSpecialClinic() {
        return isSpecialClinic;
    }

    public void setIsSpecialClinic(String isSpecialClinic) {
        this.isSpecialClinic = isSpecialClinic;
    }

    public String getDisease() {
        return disease;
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

    public String getBookingGoal() {
        return bookingGoal;
    }

    public void setBookingGoal(String bookingGoal) {
        this.bookingGoal = bookingGoal;
    }

    public String getOtherGoal() {
        return otherGoal;
    }

    public void setOtherGoal(String otherGoal) {
        this.otherGoal = otherGoal;
    }

    public String getAttachmentIds() {
        return attachmentIds;
    }

    public void setAttachmentIds(String attachmentIds) {
        this.attachmentIds = attachmentIds;
    }

    public List<BaseEntity> getPhotoEntities() {
        return photoEntities;
    }

    public void setPhotoEntities(List<BaseEntity> photoEntities) {
        this.photoEntities = photoEntities;
    }

    public Map<String, String> writeToMap() {
        // Every field is put in even when null, since HashMap accepts null values, so unset fields
        // appear as keys mapped to null.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("patientId", patientId);
        map.put("hopeHospital", hopeHospital);
        map.put("hopeStartDate", hopeStartDate);
        map.put("hopeEndDate", hopeEndDate);
        map.put("hopeProvince", hopeProvince);
        map.put("hopeArea", hopeArea);
        map.put("isSpecialClinic", isSpecialClinic);
        map.put("disease", disease);
        map.put("description", description);
        map.put("bookingGoal", bookingGoal);
        map.put("otherGoal", otherGoal);
        map.put("attachmentIds", attachmentIds);
        // Gson serialises the selected names as a JSON array string, e.g. ["a","c"], or "[]" when
        // none are selected.
        map.put("diseaseNameArr", new Gson().toJson(getDiseaseNameArr()));
        return map;
    }

    /**
     * 数组，选中疾病列表
     */
    private ArrayList<String>  getDiseaseNameArr () {
        // Keeps only the entries whose isSelected is "1", ignoring case: with flags "1", "0", "1"
        // on names a, b, c it returns [a, c]. A null or empty diseaseList yields an empty list,
        // never null.
        ArrayList<String> diseaseNameString = new ArrayList<>();
        if(diseaseList != null && diseaseList.size() > 0) {
            for (int i=0;i<diseaseList.size();i++) {
                if("1".equalsIgnoreCase(diseaseList.get(i).isSelected)) {
                    diseaseNameString.add(diseaseList.get(i).diseaseName);
                }
            }
        }

        return diseaseNameString;
    }

    @Override
    public String toString() {
        // diseaseList is not part of this text.
        return "PlusPoolOrderEntity{" +
                "userId='" + userId + '\'' +
                ", patientId='" + patientId + '\'' +
                ", hopeHospital='" + hopeHospital + '\'' +
                ", hopeStartDate='" + hopeStartDate + '\'' +
                ", hopeEndDate='" + hopeEndDate + '\'' +
                ", hopeProvince='" + hopeProvince + '\'' +
                ", hopeArea='" + hopeArea + '\'' +
                ", isSpecialClinic='" + isSpecialClinic + '\'' +
                ", disease='" + disease + '\'' +
                ", description='" + description + '\'' +
                ", bookingGoal='" + bookingGoal + '\'' +
                ", otherGoal='" + otherGoal + '\'' +
                ", attachmentIds='" + attachmentIds + '\'' +
                ", photoEntities=" + photoEntities +
                '}';
    }

    public PlusPoolOrderEntity() {
    }

    @Override
    public int describeContents() {
        // 0 means no contents need special handling, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(userId);
        dest.writeString(patientId);
        dest.writeString(hopeHospital);
        dest.writeString(hopeStartDate);
        dest.writeString(hopeEndDate);
        dest.writeString(hopeProvince);
        dest.writeString(hopeArea);
        dest.writeString(isSpecialClinic);
        dest.writeString(disease);
        dest.writeString(description);
        dest.writeString(bookingGoal);
        dest.writeString(otherGoal);
        dest.writeString(attachmentIds);
        // A null diseaseList is written as a null marker, which createTypedArrayList turns back
        // into null.
        dest.writeTypedList(diseaseList);
        // Each element goes through Parcel.writeValue, so every photo entity must be a type Parcel
        // can write, or the write fails.
        dest.writeList(photoEntities);
    }

    protected PlusPoolOrderEntity(Parcel in) {
        userId = in.readString();
        patientId = in.readString();
        hopeHospital = in.readString();
        hopeStartDate = in.readString();
        hopeEndDate = in.readString();
        hopeProvince = in.readString();
        hopeArea = in.readString();
        isSpecialClinic = in.readString();
        disease = in.readString();
        description = in.readString();
        bookingGoal = in.readString();
        otherGoal = in.readString();
        attachmentIds = in.readString();
        // Disease.CREATOR rebuilds each entry; this read must stay between the strings and the
        // photo list.
        diseaseList = in.createTypedArrayList(DiseaseListResponseEntity.Disease.CREATOR);
        // Allocated here because readList fills an existing list rather than creating one.
        photoEntities = new ArrayList<>();
        // BaseEntity's class loader is used to instantiate the parcelled photo entities.
        in.readList(photoEntities, BaseEntity.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<PlusPoolOrderEntity> CREATOR = new Creator<PlusPoolOrderEntity>() {

        @Override
        public PlusPoolOrderEntity createFromParcel(Parcel source) {
            return new PlusPoolOrderEntity(source);
        }

        @Override
        public PlusPoolOrderEntity[] newArray(int size) {
            return new PlusPoolOrderEntity[size];
        }
    };
    /**
     * Public and read by getDiseaseNameArr. It is parcelled but has no getter or setter, so
     * callers assign it directly.
     */
    public ArrayList<DiseaseListResponseEntity.Disease> diseaseList;
}
