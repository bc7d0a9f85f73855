/*
 * Holds a medical-record response as a list of Content items and makes every level Parcelable so
 * it can pass between Android components. Each Content carries flag strings, attachments split
 * into four categories, a BingliInfo record of lists and a list of hoped-for reply doctors. Every
 * type writes its fields in one fixed order and reads them back in that same order in its Parcel
 * constructor, so the two methods must always change together. Two static helpers join string
 * lists into display text.
 */
package com.selvotec.android.a_patient.intention.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class AllMedicalEntity extends ResponseData implements Parcelable {

    /**
     * writeTypedList and createTypedArrayList carry a null list through a Parcel as null, so
     * readers must allow for null here.
     */
    public ArrayList<Content> content;

    /**
     * The only constructor shown reads from a Parcel. It must consume exactly what writeToParcel
     * writes, or later reads go out of step.
     */
    protected AllMedicalEntity(Parcel in) {
        content = in.createTypedArrayList(Content.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only content. A rebuilt instance therefore carries only this list, not any other
        // state the object held.
        dest.writeTypedList(content);
    }

    /**
     * The framework uses this to rebuild single instances and arrays after unparcelling.
     */
    public static final Creator<AllMedicalEntity> CREATOR = new Creator<AllMedicalEntity>() {
        @Override
        public AllMedicalEntity createFromParcel(Parcel in) {
            return new AllMedicalEntity(in);
        }

        @Override
        public AllMedicalEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills.
            return new AllMedicalEntity[size];
        }
    };

    public static class Content implements Parcelable {

        public String patientCourseTime;//极速通道疾病历程
        public String opinionOrGuide;//极速通道病人目的
        /**
         * The flags below are strings, so their 0/1 values must be compared as text.
         */
        public String isOwnDorctor;//是否有主治医生 0否1是
        public String isChecked;//是否上传检查检验 0未上传1已上传
        public String isChangeDoctor;// 是否换医生 0 不换 1换
        public String isSelected;//是否点亮图标  是点亮的图标 1 否者0
        public ClassifiedAttachmentInfo classifiedAttachmentInfo;
        public BingliInfo bingliInfo;
        /**
         * Names of the doctors the patient hopes will reply; it goes through the Parcel as a plain
         * string list.
         */
        public ArrayList<String> hopeReplyDoctors;

        /**
         * Reads the two nested parcelables, then the doctor list, then the six strings. The string
         * order here differs from the field declaration order. That works only because
         * writeToParcel uses exactly the same order, so keep them matched.
         */
        protected Content(Parcel in) {
            // Each nested object is read with its own class's loader so the Parcel can create it;
            // a null written by writeParcelable comes back as null.
            classifiedAttachmentInfo = in.readParcelable(ClassifiedAttachmentInfo.class.getClassLoader());
            bingliInfo = in.readParcelable(BingliInfo.class.getClassLoader());
            hopeReplyDoctors = in.createStringArrayList();
            patientCourseTime = in.readString();
            isOwnDorctor = in.readString();
            isChecked = in.readString();
            isChangeDoctor = in.readString();
            opinionOrGuide = in.readString();
            isSelected = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the data; that is what lets
            // readParcelable pick the right CREATOR.
            dest.writeParcelable(classifiedAttachmentInfo, flags);
            dest.writeParcelable(bingliInfo, flags);
            dest.writeStringList(hopeReplyDoctors);
            dest.writeString(patientCourseTime);
            dest.writeString(isOwnDorctor);
            dest.writeString(isChecked);
            dest.writeString(isChangeDoctor);
            dest.writeString(opinionOrGuide);
            dest.writeString(isSelected);
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }

    /**
     * Groups attachments into four typed lists, always parcelled in the order conditiondesc,
     * treatement, medicine, patientAttachment.
     */
    public static class ClassifiedAttachmentInfo implements Parcelable {

        public List<ConditiondescAttachment> conditiondesc;//病情描述
        public List<TreatementAttachment> treatement;//看病过程
        public List<MedicineAttachment> medicine;//药物治疗
        public List<PatientAttachment> patientAttachment;//患者身份

        protected ClassifiedAttachmentInfo(Parcel in) {
            // Each list is rebuilt as an ArrayList through its item type's CREATOR, whatever List
            // type was written.
            conditiondesc = in.createTypedArrayList(ConditiondescAttachment.CREATOR);
            treatement = in.createTypedArrayList(TreatementAttachment.CREATOR);
            medicine = in.createTypedArrayList(MedicineAttachment.CREATOR);
            patientAttachment = in.createTypedArrayList(PatientAttachment.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(conditiondesc);
            dest.writeTypedList(treatement);
            dest.writeTypedList(medicine);
            dest.writeTypedList(patientAttachment);
        }

        public static final Creator<ClassifiedAttachmentInfo> CREATOR = new Creator<ClassifiedAttachmentInfo>() {
            @Override
            public ClassifiedAttachmentInfo createFromParcel(Parcel in) {
                return new ClassifiedAttachmentInfo(in);
            }

            @Override
            public ClassifiedAttachmentInfo[] newArray(int size) {
                return new ClassifiedAttachmentInfo[size];
            }
        };

        /**
         * Has the same six strings as TreatementAttachment and MedicineAttachment. It is the only
         * attachment type here with a public field constructor; the others have only their
         * protected Parcel constructors.
         */
        public static class ConditiondescAttachment implements Parcelable {
            public String id;
            public String thumbnailUrl;
            public String net_url;
            public String url;
            public String type;
            public String innerHtml;

            public ConditiondescAttachment(String id, String thumbnailUrl, String net_url, String url, String type, String innerHtml) {
                this.id = id;
                this.thumbnailUrl = thumbnailUrl;
                this.net_url = net_url;
                this.url = url;
                this.type = type;
                this.innerHtml = innerHtml;
            }

            /**
             * Reads in the order id, thumbnailUrl, net_url, url, type, innerHtml, mirroring
             * writeToParcel.
             */
            protected ConditiondescAttachment(Parcel in) {
                id = in.readString();
                thumbnailUrl = in.readString();
                net_url = in.readString();
                url = in.readString();
                type = in.readString();
                innerHtml = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(thumbnailUrl);
                dest.writeString(net_url);
                dest.writeString(url);
                dest.writeString(type);
                dest.writeString(innerHtml);
            }

            public static final Creator<ConditiondescAttachment> CREATOR = new Creator<ConditiondescAttachment>() {
                @Override
                public ConditiondescAttachment createFromParcel(Parcel in) {
                    return new ConditiondescAttachment(in);
                }

                @Override
                public ConditiondescAttachment[] newArray(int size) {
                    return new ConditiondescAttachment[size];
                }
            };

        }

        /**
         * Same fields and parcel order as ConditiondescAttachment, but a separate type so its list
         * holds its own class.
         */
        public static class TreatementAttachment implements Parcelable {
            public String id;
            public String thumbnailUrl;
            public String net_url;
            public String url;
            public String type;
            public String innerHtml;

            protected TreatementAttachment(Parcel in) {
                id = in.readString();
                thumbnailUrl = in.readString();
                net_url = in.readString();
                url = in.readString();
                type = in.readString();
                innerHtml = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(thumbnailUrl);
                dest.writeString(net_url);
                dest.writeString(url);
                dest.writeString(type);
                dest.writeString(innerHtml);
            }

            public static final Creator<TreatementAttachment> CREATOR = new Creator<TreatementAttachment>() {
                @Override
                public TreatementAttachment createFromParcel(Parcel in) {
                    return new TreatementAttachment(in);
                }

                @Override
                public TreatementAttachment[] newArray(int size) {
                    return new TreatementAttachment[size];
                }
            };
        }

        /**
         * Same field set and parcel order as the other attachment classes.
         */
        public static class MedicineAttachment implements Parcelable {
            public String id;
            public String thumbnailUrl;
            public String net_url;
            public String url;
            public String type;
            public String innerHtml;

            protected MedicineAttachment(Parcel in) {
                id = in.readString();
                thumbnailUrl = in.readString();
                net_url = in.readString();
                url = in.readString();
                type = in.readString();
                innerHtml = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(thumbnailUrl);
                dest.writeString(net_url);
                dest.writeString(url);
                dest.writeString(type);
                dest.writeString(innerHtml);
            }

            public static final Creator<MedicineAttachment> CREATOR = new Creator<MedicineAttachment>() {
                @Override
                public MedicineAttachment createFromParcel(Parcel in) {
                    return new MedicineAttachment(in);
                }

                @Override
                public MedicineAttachment[] newArray(int size) {
                    return new MedicineAttachment[size];
                }
            };
        }

        /**
         * Adds a seventh string, text. It is written and read last, so the first six stay in the
         * same positions as in the other attachment classes.
         */
        public static class PatientAttachment implements Parcelable {
            public String id;
            public String thumbnailUrl;
            public String net_url;
            public String url;
            public String type;
            public String innerHtml;
            public String text;

            protected PatientAttachment(Parcel in) {
                id = in.readString();
                thumbnailUrl = in.readString();
                net_url = in.readString();
                url = in.readString();
                type = in.readString();
                innerHtml = in.readString();
                text = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(thumbnailUrl);
                dest.writeString(net_url);
                dest.writeString(url);
                dest.writeString(type);
                dest.writeString(innerHtml);
                dest.writeString(text);
            }

            public static final Creator<PatientAttachment> CREATOR = new Creator<PatientAttachment>() {
                @Override
                public PatientAttachment createFromParcel(Parcel in) {
                    return new PatientAttachment(in);
                }

                @Override
                public PatientAttachment[] newArray(int size) {
                    return new PatientAttachment[size];
                }
            };
        }
    }

    /**
     * Record of nine lists kept private behind lazy getters. Each getter replaces a null list with
     * a new empty ArrayList and stores it. Callers can therefore iterate or add without null
     * checks, and what they add stays in this object.
     */
    public static class BingliInfo implements Parcelable {

        /**
         * Field order here does not matter for parcelling; the order in the Parcel constructor and
         * writeToParcel does.
         */
        private List<String> title;
        private List<String> disease;
        private List<String> conditiondesc;
        private List<HospitalInfo> hospital;
        private List<Treatement> treatement;
        private List<Medicine> medicine;
        private ArrayList<String> hopeHelp;
        private List<String> submitTime;
        private List<String> checkup;

        /**
         * The setters store the given reference as it is. Null is accepted, and the matching
         * getter turns it into an empty list on its next call.
         */
        public void setTitle(List<String> title) {
            this.title = title;
        }

        public void setDisease(List<String> disease) {
            this.disease = disease;
        }

        public void setConditiondesc(List<String> conditiondesc) {
            this.conditiondesc = conditiondesc;
        }

        public void setHospital(List<HospitalInfo> hospital) {
            this.hospital = hospital;
        }

        public void setTreatement(List<Treatement> treatement) {
            this.treatement = treatement;
        }

        public void setMedicine(List<Medicine> medicine) {
            this.medicine = medicine;
        }

        public void setHopeHelp(ArrayList<String> hopeHelp) {
            this.hopeHelp = hopeHelp;
        }

        public void setSubmitTime(List<String> submitTime) {
            this.submitTime = submitTime;
        }

        public void setCheckup(List<String> checkup) {
            this.checkup = checkup;
        }


        /**
         * For example, a record read without a title returns an empty list here. Adding "x" to
         * that list is kept, because the new list was stored in the field.
         */
        public List<String> getTitle() {
            if (title == null) {
                title = new ArrayList<>();
            }
            return title;
        }


        public List<String> getDisease() {
            if (disease == null) {
                disease = new ArrayList<>();
            }
            return disease;
        }

        public List<String> getConditiondesc() {
            if (conditiondesc == null) {
                conditiondesc = new ArrayList<>();
            }
            return conditiondesc;
        }

        /**
         * Like the other getters, this never returns null once called.
         */
        public List<HospitalInfo> getHospital() {
            if (hospital == null) {
                hospital = new ArrayList<>();
            }
            return hospital;
        }

        public List<Treatement> getTreatement() {
            if (treatement == null) {
                treatement = new ArrayList<>();
            }
            return treatement;
        }

        public List<Medicine> getMedicine() {
            if (medicine == null) {
                medicine = new ArrayList<>();
            }
            return medicine;
        }

        /**
         * Unlike the other list getters, this returns ArrayList, matching its field and setter.
         */
        public ArrayList<String> getHopeHelp() {
            if (hopeHelp == null) {
                hopeHelp = new ArrayList<>();
            }
            return hopeHelp;
        }

        public List<String> getSubmitTime() {
            if (submitTime == null) {
                submitTime = new ArrayList<>();
            }
            return submitTime;
        }

        public List<String> getCheckup() {
            if (checkup == null) {
                checkup = new ArrayList<>();
            }
            return checkup;
        }


        /**
         * Reads the nine lists in the same positions writeToParcel writes them. String lists and
         * typed lists must keep those positions, or later fields are read from the wrong data.
         */
        protected BingliInfo(Parcel in) {
            title = in.createStringArrayList();
            disease = in.createStringArrayList();
            conditiondesc = in.createStringArrayList();
            hospital = in.createTypedArrayList(HospitalInfo.CREATOR);
            treatement = in.createTypedArrayList(Treatement.CREATOR);
            medicine = in.createTypedArrayList(Medicine.CREATOR);
            hopeHelp = in.createStringArrayList();
            submitTime = in.createStringArrayList();
            checkup = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(title);
            dest.writeStringList(disease);
            dest.writeStringList(conditiondesc);
            dest.writeTypedList(hospital);
            dest.writeTypedList(treatement);
            dest.writeTypedList(medicine);
            dest.writeStringList(hopeHelp);
            dest.writeStringList(submitTime);
            dest.writeStringList(checkup);
        }

        public static final Creator<BingliInfo> CREATOR = new Creator<BingliInfo>() {
            @Override
            public BingliInfo createFromParcel(Parcel in) {
                return new BingliInfo(in);
            }

            @Override
            public BingliInfo[] newArray(int size) {
                return new BingliInfo[size];
            }
        };

        /**
         * One visit in the treatment history. It has three strings with read-only getters, though
         * the fields are also public.
         */
        public static class Treatement implements Parcelable {
            public String treattime;//时间
            public String hospitalFaculty;//科室
            public String treatDesc;//看病过程描述

            protected Treatement(Parcel in) {
                treattime = in.readString();
                hospitalFaculty = in.readString();
                treatDesc = in.readString();
            }

            /**
             * Returns the raw field, so it can be null, unlike BingliInfo's list getters.
             */
            public String getTreattime() {
                return treattime;
            }

            public String getHospitalFaculty() {
                return hospitalFaculty;
            }

            public String getTreatDesc() {
                return treatDesc;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(treattime);
                dest.writeString(hospitalFaculty);
                dest.writeString(treatDesc);
            }

            public static final Creator<Treatement> CREATOR = new Creator<Treatement>() {
                @Override
                public Treatement createFromParcel(Parcel in) {
                    return new Treatement(in);
                }

                @Override
                public Treatement[] newArray(int size) {
                    return new Treatement[size];
                }
            };
        }


        /**
         * One medicine entry; attachementInfo is stored as a string flag.
         */
        public static class Medicine implements Parcelable {
            public String medicineName;
            public String medicineDesc;
            public String attachementInfo; //是否有附件: 0(无),1(有)

            protected Medicine(Parcel in) {
                medicineName = in.readString();
                medicineDesc = in.readString();
                attachementInfo = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(medicineName);
                dest.writeString(medicineDesc);
                dest.writeString(attachementInfo);
            }

            public static final Creator<Medicine> CREATOR = new Creator<Medicine>() {
                @Override
                public Medicine createFromParcel(Parcel in) {
                    return new Medicine(in);
                }

                @Override
                public Medicine[] newArray(int size) {
                    return new Medicine[size];
                }
            };
        }


    }

    /**
     * Hospital entry used by BingliInfo's hospital list. It is nested directly in
     * AllMedicalEntity, not in BingliInfo.
     */
    public static class HospitalInfo implements Parcelable {
        public String id;
        public String hosName;
        public String facName;

        /**
         * Reads id, hosName and facName in the same order writeToParcel writes them.
         */
        protected HospitalInfo(Parcel in) {
            id = in.readString();
            hosName = in.readString();
            facName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(hosName);
            dest.writeString(facName);
        }

        public static final Creator<HospitalInfo> CREATOR = new Creator<HospitalInfo>() {
            @Override
            public HospitalInfo createFromParcel(Parcel in) {
                return new HospitalInfo(in);
            }

            @Override
            public HospitalInfo[] newArray(int size) {
                return new HospitalInfo[size];
            }
        };
    }

    public static String listToString(List<String> stringList) {
        StringBuffer result = new StringBuffer();
        // Null, not an empty string, marks empty input, so callers must handle a null result.
        if (stringList == null || stringList.size() <= 0) {
            return null;
        } else {
            for (int index = 0; index < stringList.size(); index++) {
                if (stringList.get(index) != null && !stringList.get(index).equals("")) {
                    result.append(stringList.get(index));
                    result.append("　");
                }
            }
            return result.toString();
        }
    }

    /**
     * Joins entries with the given separator. Each entry before the last is appended, followed by
     * the separator, only when it is non-null and non-empty. The last entry is appended with no
     * separator whenever it is non-null, even if it is empty. With ", ": ["a", null, "b"] gives
     * "a, b", ["a", ""] and ["a", null] both give "a, ", and a null or empty list returns null.
     */
    public static String listToString(List<String> stringList, String str) {
        StringBuffer result = new StringBuffer();
        if (stringList == null || stringList.size() <= 0) {
            return null;
        } else {
            // Stops one short of the end so the last entry can be added without a trailing
            // separator.
            for (int index = 0; index < stringList.size() - 1; index++) {
                if (stringList.get(index) != null && !stringList.get(index).equals("")) {
                    result.append(stringList.get(index));
                    result.append(str);
                }
            }
            if (stringList.get(stringList.size()-1) != null) {
                result.append(stringList.get(stringList.size()-1));
            }
            return result.toString();
        }
    }
}
