/*
 * Holds a user's in-progress comment drafts: a user id plus an insertion-ordered map from a string
 * key to CommentInfo. CommentInfo stores one draft's ratings, treatment choices, patient details
 * and flags, and is Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order and types. getTreatment rebuilds the treatment text from four boolean flags on every call.
 * The two score getters map a rating to a score string through fixed tables.
 */
package com.selvotec.ptt.doctorcomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

import org.apache.commons.lang.StringUtils;

public class CommentMemory {
    private Long mUserId;

    /**
     * LinkedHashMap keeps insertion order, so iterating returns drafts in the order they were
     * first put.
     */
    private LinkedHashMap<String, CommentInfo> commentInfoMap;

    /**
     * Created lazily, so callers always get a non-null map, even after setCommentInfoMap(null).
     */
    public LinkedHashMap<String, CommentInfo> getCommentInfoMap() {
        if (commentInfoMap == null) {
            commentInfoMap = new LinkedHashMap<>();
        }
        return commentInfoMap;
    }

    public void setCommentInfoMap(LinkedHashMap<String, CommentInfo> commentInfoMap) {
        this.commentInfoMap = commentInfoMap;
    }

    public Long getUserId() {
        return mUserId;
    }

    public void setUserId(Long userId) {
        mUserId = userId;
    }

    public static class CommentInfo implements Parcelable {
        private long currentTime;
        /**
         * String fields start as empty strings rather than null, so a fresh draft parcels without
         * null strings.
         */
        private String doctorId = "";
        /**
         * effect and attitude are float ratings that the score getters turn into table indexes.
         */
        private float effect;
        private float attitude;
        private String experience = "";
        private String patientId = "";
        private String diseaseName = "";
        private boolean diagnose;
        private boolean prescribe;
        private boolean operation;
        private boolean other;
        private String otherContent = "";
        private String price = "";
        private String patientName = "";
        private String phone = "";
        /**
         * Only getTreatment assigns this, so it stays null until that is called, and writeToParcel
         * writes whatever it currently holds.
         */
        private StringBuilder treatment;
        private boolean isProtocolChecked = true;//协议默认勾选
        private boolean isPlusPatient = true;
        // indexed by rating - 1
        private String[] effectScore = {"0", "-1", "1", "3", "5"};
        /**
         * Same table as effectScore: rating 1 → "0", 2 → "-1", 3 → "1", 4 → "3", 5 → "5".
         */
        private String[] attitudeScore = {"0", "-1", "1", "3", "5"};

        public CommentInfo() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, and each read must
         * match its write in type. A field added to only one side shifts every later read onto the
         * wrong bytes.
         */
        protected CommentInfo(Parcel in) {
            currentTime = in.readLong();
            doctorId = in.readString();
            effect = in.readFloat();
            attitude = in.readFloat();
            experience = in.readString();
            patientId = in.readString();
            diseaseName = in.readString();
            diagnose = in.readByte() != 0;
            prescribe = in.readByte() != 0;
            operation = in.readByte() != 0;
            other = in.readByte() != 0;
            otherContent = in.readString();
            price = in.readString();
            patientName = in.readString();
            phone = in.readString();
            // The builder travels as a Serializable object rather than as a string, matching
            // writeSerializable on the write side.
            treatment = (StringBuilder) in.readSerializable();
            isProtocolChecked = in.readByte() != 0;
            isPlusPatient = in.readByte() != 0;
            // The score tables travel with the parcel, so a restored draft uses the tables it was
            // written with.
            effectScore = in.createStringArray();
            attitudeScore = in.createStringArray();
        }

        public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
            @Override
            public CommentInfo createFromParcel(Parcel in) {
                return new CommentInfo(in);
            }

            @Override
            public CommentInfo[] newArray(int size) {
                return new CommentInfo[size];
            }
        };

        /**
         * Shifts the rating to a zero-based index and truncates it: 4.0 and 4.5 both give index 3,
         * "3". effect must be above 0 and below 6. A rating of 0 gives index -1 and 6 gives index
         * 5, and both throw ArrayIndexOutOfBoundsException.
         */
        public String getEffectScore() {
            return effectScore[(int) (getEffect() - 1)];
        }

        /**
         * Same mapping and range rule as getEffectScore, applied to attitude and attitudeScore.
         */
        public String getAttitudeScore() {
            return attitudeScore[(int) (getAttitude() - 1)];
        }

        /**
         * Starts from a fresh builder, so earlier text never accumulates. It appends the checked
         * methods in the fixed order diagnose, prescribe, operation, other, joined by '、'. For
         * example, diagnose plus other with otherContent ' massage ' gives '诊断、massage'. With no
         * flag set the result is "".
         */
        public String getTreatment() {
            treatment = new StringBuilder();
            if (diagnose) {
                appendTreatMethod("诊断");
            }

            if (prescribe) {
                appendTreatMethod("开药");
            }

            if (operation) {
                appendTreatMethod("手术");
            }

            if (other) {
                // isBlank treats null, empty and whitespace-only text alike, so any of these falls
                // back to the generic label 其他. Otherwise the trimmed text is used.
                if (StringUtils.isBlank(otherContent)) {
                    appendTreatMethod("其他");
                } else {
                    appendTreatMethod(getOtherContent().trim());
                }
            }

            return treatment.toString();
        }

        private void appendTreatMethod(String treatMethod) {
            // Puts the separator only between items: the first append finds an empty builder and
            // adds no '、'.
            if (StringUtils.isBlank(treatment.toString())) {
                treatment.append(treatMethod);
            } else {
                treatment.append("、" + treatMethod);
            }
        }

        public boolean isPlusPatient() {
            return isPlusPatient;
        }

        public void setIsPlusPatient(boolean isPlusPatient) {
            this.isPlusPatient = isPlusPatient;
        }

        public boolean isProtocolChecked() {
            return isProtocolChecked;
        }

        public void setIsProtocolChecked(boolean isProtocolChecked) {
            this.isProtocolChecked = isProtocolChecked;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public float getEffect() {
            return effect;
        }

        public void setEffect(float effect) {
            this.effect = effect;
        }

        public float getAttitude() {
            return attitude;
        }

        public void setAttitude(float attitude) {
            this.attitude = attitude;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public boolean isDiagnose() {
            return diagnose;
        }

        public void setDiagnose(boolean diagnose) {
            this.diagnose = diagnose;
        }

        public boolean isPrescribe() {
            return prescribe;
        }

        public void setPrescribe(boolean prescribe) {
            this.prescribe = prescribe;
        }

        public boolean isOperation() {
            return operation;
        }

        public void setOperation(boolean operation) {
            this.operation = operation;
        }

        public boolean isOther() {
            return other;
        }

        public void setOther(boolean other) {
            this.other = other;
        }

        public String getOtherContent() {
            return otherContent;
        }

        public void setOtherContent(String otherContent) {
            this.otherContent = otherContent;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(currentTime);
            dest.writeString(doctorId);
            dest.writeFloat(effect);
            dest.writeFloat(attitude);
            dest.writeString(experience);
            dest.writeString(patientId);
            dest.writeString(diseaseName);
            dest.writeByte((byte) (diagnose ? 1 : 0));
            dest.writeByte((byte) (prescribe ? 1 : 0));
            dest.writeByte((byte) (operation ? 1 : 0));
            dest.writeByte((byte) (other ? 1 : 0));
            dest.writeString(otherContent);
            dest.writeString(price);
            dest.writeString(patientName);
            dest.writeString(phone);
            dest.writeSerializable(treatment);
            dest.writeByte((byte) (isProtocolChecked ? 1 : 0));
            dest.writeByte((byte) (isPlusPatient ? 1 : 0));
            dest.writeStringArray(effectScore);
            dest.writeStringArray(attitudeScore);
        }
    }
}
