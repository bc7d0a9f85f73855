/*
 * Models a case-record response in which content holds ids and status fields, patient basics,
 * record details and attachments grouped by section. The top-level getters are shortcuts that walk
 * from content into patientInfo, bingliInfo or classifiedAttachmentInfo, so content and the
 * section they read must be non-null before they are called. Text fields arrive as lists of
 * strings and are flattened for display by the two listToString overloads, with most getters using
 * a full-width space, getPurpose using newlines, and getAllergy building its own newline-joined
 * text. Structured sections are returned as their lists for adapters such as the treatment list to
 * bind.
 */
package com.selvotec.ptt.me.telcase.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SubmitDataEntity extends ResponseData {
    /**
     * Must be non-null before any of the shortcut getters below is called, because each of them
     * dereferences it without a check.
     */
    public Content content;

    public Content getContent() {
        return content;
    }

    /**
     * Gives the name followed by the sex in parentheses, or the name alone when the sex is empty.
     */
    public String getNameAndSex() {
        return getContent().getPatientInfo().getNameAndSex();
    }
    public String getOtherInfo() {
        return getContent().getPatientInfo().getOtherInfo();
    }
    public String getTitle() {
        // Title entries are joined with a full-width space after each one, so the result ends with
        // that space whenever any entry is kept.
        return listToString(getContent().getBingliInfo().getTitle());
    }
    public String getHopeHelp() {
        return listToString(getContent().getBingliInfo().getHopeHelp());
    }
    public String getPurpose() {
        // Unlike the other text getters, purpose entries are joined with a newline and get no
        // separator after the last one, so ["a","b"] becomes "a\nb".
        return listToString(getContent().getBingliInfo().getPurpose(), "\n");
    }
    public String getDisease() {
        return listToString(getContent().getBingliInfo().getDisease());
    }
    public String getConditiondesc() {
        return listToString(getContent().getBingliInfo().getConditiondesc());
    }
    public String getAllergy() {
        // Joins allergy entries with newlines and skips null or empty entries, so ["a","b"] gives
        // "a\nb". The newline is left out only after the entry at the last index.
        StringBuffer sb = new StringBuffer();
        List<String> allergy = getContent().getBingliInfo().allergy;
        // A null or empty list returns null, while a list whose entries are all empty returns "",
        // so callers can tell missing data from blank data.
        if(allergy != null && !allergy.isEmpty()){
            int size = allergy.size();
            for (int i = 0; i < size; i++){
                if (allergy.get(i) == null || allergy.get(i).equals(""))
                    continue;
                sb.append(allergy.get(i));
                if(i != size -1){
                    sb.append("\n");
                }
            }
            return sb.toString();
        }else{
            return null;
        }

    }
    public String getGestationStr(){
        // Reads the gestationStr field directly, because BingliInfo has no getter for it, and
        // joins it the same way as the title.
        return listToString(getContent().getBingliInfo().gestationStr);
    }
    public List<String> getHospital(){
        // Returns the stored list itself rather than a copy, so changes a caller makes to it reach
        // this entity. The other list getters below behave the same way.
        return getContent().getBingliInfo().getHospital();
    }
    public List<BingliInfo.Treatement> getTreatement(){
        return getContent().getBingliInfo().getTreatement();
    }
    public List<BingliInfo.Medicine> getMedicine(){
        return getContent().getBingliInfo().getMedicine();
    }
    public List<BingliInfo.MedicalHistory> getMedicalHistory(){
        return getContent().getBingliInfo().getMedicalHistory();
    }
    public List<BingliInfo.CheckupAndCure> getTreatAndDetection(){
        // Reads the checkupAndCure field.
        return getContent().getBingliInfo().getTreatAndDetection();
    }
    //分类的附件
    public List<ClassifiedAttachmentInfo.ConditiondescAttachment> getConditiondescAttachment(){
        // Each attachment getter returns one section's list from classifiedAttachmentInfo, which
        // must be non-null.
        return getContent().getClassifiedAttachmentInfo().getConditiondesc();
    }
    public List<ClassifiedAttachmentInfo.TreatementAttachment> getTreatementAttachment(){
        return getContent().getClassifiedAttachmentInfo().getTreatement();
    }
    public List<ClassifiedAttachmentInfo.MedicineAttachment> getMedicineAttachment(){
        return getContent().getClassifiedAttachmentInfo().getMedicine();
    }
    public List<ClassifiedAttachmentInfo.PatientAttachment> getPatientAttachment(){
        return getContent().getClassifiedAttachmentInfo().getPatientAttachment();
    }

    public static class Content {
        public String id;//病历id
        public String serviceDef;
        /**
         * This flag is a string ("1" or "0") while needPay is an int, so the two need different
         * comparisons.
         */
        public String isShowAddButton;//是否显示去支付按钮 1显示 0不显示
        /**
         * Compared as an int: 1 means payment is needed and 0 means it is not.
         */
        public int needPay;//是否需要支付 1需要支付跳转支付界面 0不需要
        public String status;
        public String adminDesc;//显示文字
        public PatientInfo patientInfo;//基本信息
        public BingliInfo bingliInfo;//病历信息
        public String isChargeFlow;
        public ClassifiedAttachmentInfo classifiedAttachmentInfo;//分类的附件信息
        public String serviceDesc;
        public String serviceDoctorName;


        public PatientInfo getPatientInfo() {
            return patientInfo;
        }

        public BingliInfo getBingliInfo() {
            return bingliInfo;
        }
        public ClassifiedAttachmentInfo getClassifiedAttachmentInfo(){
            return classifiedAttachmentInfo;
        }


    }

    public static class PatientInfo{
        public String name;
        public String sex;
        public String birthday;
        public String tel;
        public String city;

        /**
         * @return 姓名（性别）
         */
        public String getNameAndSex() {
            // With name "A" and sex "M" this gives "A(M)". A null or empty sex gives the name
            // alone, which is null if the name is null.
            return StringUtils.isEmpty(sex) ? name : name + "(" + sex + ")";
        }

        /**
         * @return 出生日期，电话，城市
         */
        public String getOtherInfo() {
            // Each non-empty part is followed by a full-width comma, and the last comma is cut off
            // at the end. For example, birthday "B", an empty tel and city "C" give "B，C".
            StringBuilder otherInfo = new StringBuilder();
            if(StringUtils.isNotEmpty(birthday)){
                otherInfo.append(birthday);
                otherInfo.append("，");
            }
            if(StringUtils.isNotEmpty(tel)){
                otherInfo.append(tel);
                otherInfo.append("，");
            }
            if(StringUtils.isNotEmpty(city)){
                otherInfo.append(city);
                otherInfo.append("，");
            }
            // Every appended part adds at least two characters, so a length above 1 means at least
            // one part is present, and the substring drops only the trailing comma. With no parts
            // the method returns "".
            return otherInfo.length() > 1 ? otherInfo.substring(0, otherInfo.length() - 1) : "";
        }
    }

    /**
     * Holds the record details: free-text sections are lists of strings, and treatments,
     * medicines, medical history and checkups are lists of small value classes.
     */
    public static class BingliInfo{
        public List<String> title;
        public List<String> purpose;
        public List<String> disease;
        public List<String> conditiondesc;
        public List<String> hopeHelp;
        public List<String> hospital;
        public List<Treatement> treatement;
        public List<Medicine> medicine;
        public List<MedicalHistory> medicalHistory;
        public List<String> gestationStr;
        public List<String> allergy;
        public List<CheckupAndCure> checkupAndCure;


        public List<String> getPurpose() {
            return purpose;
        }

        public List<String> getTitle() {
            return title;
        }

        public List<String> getDisease() {
            return disease;
        }

        public List<String> getConditiondesc() {
            return conditiondesc;
        }

        public List<String> getHopeHelp() {
            return hopeHelp;
        }

        public List<String> getHospital() {
            return hospital;
        }

        public List<Treatement> getTreatement() {
            return treatement;
        }

        public List<Medicine> getMedicine() {
            return medicine;
        }

        public List<MedicalHistory> getMedicalHistory() {
            return medicalHistory;
        }

        public List<CheckupAndCure> getTreatAndDetection() {
            return checkupAndCure;
        }


        /**
         * A single treatment entry. Any of its fields may be empty, and the treatment adapter
         * hides that field's row when it is.
         */
        public static class Treatement{
            public String treattime;
            public String hospitalFaculty;
            public String treatDesc;

            public String getTreattime() {
                return treattime;
            }

            public String getHospitalFaculty() {
                return hospitalFaculty;
            }

            public String getTreatDesc() {
                return treatDesc;
            }
        }

        /**
         * A single medicine, with its name and description.
         */
        public static class Medicine{
            public String medicineName;
            public String medicineDesc;

            public String getMedicineName() {
                return medicineName;
            }

            public String getMedicineDesc() {
                return medicineDesc;
            }
        }

        /**
         * A single medical-history item, with its type, description and time as strings.
         */
        public static class MedicalHistory{
            public String medicalHistoryType;
            public String medicalHistoryDesc;
            public String time;

            public String getMedicalHistoryType() {
                return medicalHistoryType;
            }

            public String getMedicalHistoryDesc() {
                return medicalHistoryDesc;
            }

            public String getTime() {
                return time;
            }

        }

        //detection
        public static class CheckupAndCure {
            public String checkup;//检查
            public String cure;//检验
            public String checkupDetail;//检查详情

            public String getCheckup() {
                return checkup;
            }

            public String getCure() {
                return cure;
            }

            public String getCheckupDetail() {
                return checkupDetail;
            }
        }
    }

    /**
     * Groups the attachments by section into four lists. The four element classes have identical
     * fields (id, type, url, thumbnailUrl, innerHtml) but are kept as separate types.
     */
    public static class ClassifiedAttachmentInfo{
        public List<ConditiondescAttachment> conditiondesc;
        public List<TreatementAttachment> treatement;
        public List<MedicineAttachment> medicine;
        public List<PatientAttachment> patientAttachment;

        public List<ConditiondescAttachment> getConditiondesc() {
            return conditiondesc;
        }

        public List<TreatementAttachment> getTreatement() {
            return treatement;
        }

        public List<MedicineAttachment> getMedicine() {
            return medicine;
        }

        public List<PatientAttachment> getPatientAttachment() {
            return patientAttachment;
        }

        public static class PatientAttachment{
            public String id;//附件id
            public String type;//附件文件的类型 1 图片  2 doc  格式
            public String url;//	附件文件的原始图片的地址
            public String thumbnailUrl;//附件文件的缩略图地址
            public String innerHtml;//附件文件的描述,点击附件是要显示

            public String getId() {
                return id;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getUrl() {
                return url;
            }

            public String getInnerHtml() {
                return innerHtml;
            }

            public String getType() {
                return type;
            }
        }

        public static class MedicineAttachment{
            public String id;//附件id
            public String type;//附件文件的类型 1 图片  2 doc  格式
            public String url;//	附件文件的原始图片的地址
            public String thumbnailUrl;//附件文件的缩略图地址
            public String innerHtml;//附件文件的描述,点击附件是要显示

            public String getId() {
                return id;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getUrl() {
                return url;
            }

            public String getType() {
                return type;
            }

            public String getInnerHtml() {
                return innerHtml;
            }
        }

        public static class TreatementAttachment{
            public String id;//附件id
            public String type;//附件文件的类型 1 图片  2 doc  格式
            public String url;//	附件文件的原始图片的地址
            public String thumbnailUrl;//附件文件的缩略图地址
            public String innerHtml;//附件文件的描述,点击附件是要显示

            public String getId() {
                return id;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getUrl() {
                return url;
            }

            public String getType() {
                return type;
            }

            public String getInnerHtml() {
                return innerHtml;
            }
        }

        public static class ConditiondescAttachment{
            public String id;//附件id
            public String type;//附件文件的类型 1 图片  2 doc  格式
            public String url;//	附件文件的原始图片的地址
            public String thumbnailUrl;//附件文件的缩略图地址
            public String innerHtml;//附件文件的描述,点击附件是要显示

            public String getId() {
                return id;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getUrl() {
                return url;
            }

            public String getType() {
                return type;
            }

            public String getInnerHtml() {
                return innerHtml;
            }
        }
    }

    public static String listToString(List<String> list){
        StringBuffer sb = new StringBuffer();
        if(list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++){
                if (list.get(i) == null || list.get(i).equals(""))
                    continue;
                sb.append(list.get(i));
                sb.append("　");
            }
            return sb.toString();
        }else{
            return null;
        }
    }

    /**
     * Joins the entries with div and puts no div after the last entry, so ["a","","b"] with "\n"
     * gives "a\nb". A null or empty list returns null.
     */
    public static String listToString(List<String> list, String div){
        StringBuffer sb = new StringBuffer();
        if(list != null && list.size() > 0){
            // The loop stops before the last index and skips null or empty entries there, so a
            // skipped entry adds no div.
            for (int i = 0; i < list.size() - 1; i++){
                if (list.get(i) == null || list.get(i).equals(""))
                    continue;
                sb.append(list.get(i));
                sb.append(div);
            }
            // The last entry is handled outside the loop so that no div follows it. It is appended
            // whenever it is non-null, even when it is "".
            if(list.get(list.size() - 1) != null){
                sb.append(list.get(list.size() - 1));
            }
            return sb.toString();
        }else{
            return null;
        }
    }

}
