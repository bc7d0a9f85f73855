/*
 * Holds one phone consultation draft as a process-wide singleton: patient, doctor, product, phone
 * number, description, hospitals, diseases, call purposes and attached photos. Callers share the
 * instance from getInstance, and the setters for pay type, phone number, description, patient and
 * photos update the isChange flag as they go. Photos are ContentDto entries whose filePath is a
 * local path or an http address; for file entries, content later receives the server attachment
 * id. clear() empties the draft and drops the singleton, so the next getInstance starts a new one,
 * while setDtoInstance swaps in a given draft.
 */
package com.selvotec.biz.yizhen.bean;

import android.text.TextUtils;

import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.biz.telorder.entity.SeeRayAddEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述：全局式DTO
 */
public class TelConsultationDto implements Serializable{

    private String spaceId;
    private String patientId;
    private String patientName;

    private String productId;
    private String doctorId;
    private String doctoName;
    private String isFreeDiagnosis;
    private String phoneNum;
    private String diseaseDesc;
    private String birthday;
    private String diseaseName;
    private String sickPart;
    private String isUseTelRedPacket;

    /**
     * String flag: "1", the default, makes isExamined() true, and any other value makes it false.
     */
    private String isExamined = "1";//false代表检查化验单为无
    /**
     * Holds entries of every type; getPhotoList exposes only those of type file.
     */
    private ArrayList<ContentDto> photoArr = new ArrayList<>();
    /**
     * Selected patient as a key-value map; setPatient moves its mobile entry into phoneNum.
     */
    private Map<String, Object> patient = new HashMap<>();
    /**
     * Read by TelConsultationHelper, which posts the content of each checked entry.
     */
    public ArrayList<CallPurposeEntity> callPurposeContents = new ArrayList<>();

    /**
     * Posted as JSON in the hospital field; setCheckedHospital replaces it with a one-element
     * list.
     */
    private ArrayList<HospitalInfo> hospitalInfoList = new ArrayList<>();
    /**
     * Boxed, so it can be null; getIsChange reads null as false.
     */
    private Boolean isChange = false;//是否被编辑
    private boolean isFromHotLine = false;

    private String payType = "1";
    /**
     * isThreeOrForthLevelDoc is true only when this is "0".
     */
    private String isHighLevel = "";

    private HospitalInfo checkedHospital = new HospitalInfo();
    private ArrayList<Disease> diseaseNameList = new ArrayList<>();
    /**
     * TelConsultationHelper posts this as patientId.
     */
    private String tmpSelectedPatientId;
    private List<SeeRayAddEntity> seeRayAddEntityList = new ArrayList<>();

    /**
     * 设置科室spaceId
     */
    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    /**
     * 获取科室spaceId
     */
    public String getSpaceId() {
        return spaceId;
    }

    /**
     * 设置patientId
     */
    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * 设置patientName
     */
    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * 获取patientId
     */
    public String getPatientId() {
        return patientId;
    }

    /**
     * 获取patientName
     */
    public String getPatientName() {
        return patientName;
    }

    public ArrayList<CallPurposeEntity> getCallPurposeContents() {
        return callPurposeContents;
    }

    /**
     * Drops the shared instance without clearing it; the next getInstance creates a fresh one.
     */
    public static void reset() {
        singletonDto = null;
    }

    public HospitalInfo getCheckedHospital() {
        return checkedHospital;
    }

    public void setCheckedHospital(HospitalInfo checkedHospital) {
        this.checkedHospital = checkedHospital;

        // Keeps hospitalInfoList in step, so the posted hospital list then holds only the checked
        // hospital.
        ArrayList<HospitalInfo> arr = new ArrayList<>();
        arr.add(checkedHospital);
        this.setHospitalInfoList(arr);
    }

    public String getIsExamined() {
        return isExamined;
    }

    public void setIsExamined(String isExamined) {
        this.isExamined = isExamined;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getSickPart() {
        return sickPart;
    }

    public void setSickPart(String sickPart) {
        this.sickPart = sickPart;
    }

    public void setIsUseTelRedPacket(String isUseTelRedPacket) {
        this.isUseTelRedPacket = isUseTelRedPacket;
    }

    public String isUseTelRedPacket() {
        return isUseTelRedPacket;
    }

    public boolean isFromHotLine() {
        return isFromHotLine;
    }

    public void setIsFromHotLine(boolean isFromHotLine) {
        this.isFromHotLine = isFromHotLine;
    }

    /**
     * Compares the string flag: "1" reads as true and anything else, such as "0", as false. The
     * field starts as "1", and clear() restores that value.
     */
    public boolean isExamined() {
        return isExamined.equals("1");
    }

    public String getTmpSelectedPatientId() {
        return tmpSelectedPatientId;
    }

    public void setTmpSelectedPatientId(String tmpSelectedPatientId) {
        this.tmpSelectedPatientId = tmpSelectedPatientId;
    }

    public ArrayList<HospitalInfo> getHospitalInfoList() {
        return hospitalInfoList;
    }

    public void setHospitalInfoList(ArrayList<HospitalInfo> hospitalInfoList) {
        this.hospitalInfoList = hospitalInfoList;
    }

    /**
     * Resets the draft fields and drops the singleton. spaceId, patientId, patientName, birthday,
     * diseaseName, sickPart and isUseTelRedPacket keep their values.
     */
    public void clear() {
        photoArr.clear();
        doctorId = null;
        doctoName = null;
        isFreeDiagnosis = null;
        productId = null;
        patient.clear();
        diseaseDesc = null;
        phoneNum = null;
        isChange = false;
        payType = "1";
        // After this line, getInstance returns a new empty draft, and this cleared object stays
        // reachable only through existing references.
        singletonDto = null;
        isHighLevel = null;
        callPurposeContents.clear();
        isExamined = "1";
        tmpSelectedPatientId = null;
        hospitalInfoList.clear();
        diseaseNameList.clear();
        checkedHospital = null;
        isFromHotLine = false;
        // Replaced rather than cleared, so a list obtained earlier from getSeeRayAddEntityList
        // keeps its entries.
        seeRayAddEntityList = new ArrayList<>();
    }

    //单例模式安全获取实例
    private volatile static TelConsultationDto singletonDto = null;

    /**
     * Double-checked locking. The unsynchronized check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from
     * creating two drafts. The volatile field lets other threads see a fully built object.
     */
    public static TelConsultationDto getInstance() {
        if (singletonDto == null) {
            synchronized (TelConsultationDto.class) {
                if (singletonDto == null) {
                    singletonDto = new TelConsultationDto();
                }
            }
        }
        return singletonDto;
    }

    public List<SeeRayAddEntity> getSeeRayAddEntityList() {
        return seeRayAddEntityList;
    }

    public void setSeeRayAddEntityList(List<SeeRayAddEntity> seeRayAddEntityList) {
        this.seeRayAddEntityList = seeRayAddEntityList;
    }

    public ArrayList<Disease> getDiseaseNameList() {
        return diseaseNameList;
    }

    public void setDiseaseNameList(ArrayList<Disease> diseaseNameList) {
        this.diseaseNameList = diseaseNameList;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        // Example: with payType "1", setPayType("2") sets isChange to true, while setPayType("1")
        // leaves isChange as it was.
        if (!payType.equals(this.payType)) {
            setIsChange(true);
        }
        this.payType = payType;
    }

    public String getIsHighLevel() {
        return isHighLevel;
    }

    public void setIsHighLevel(String isHighLevel) {
        this.isHighLevel = isHighLevel;
    }

    public boolean isThreeOrForthLevelDoc() {
        return isHighLevel.equals("0");
    }

    /**
     * 强制设置内存dto为传入的dto
     */
    public static void setDtoInstance(TelConsultationDto newDto) {
        // A null argument is ignored and the current draft stays in place.
        if (newDto != null) {
            singletonDto = newDto;
        }
    }

    /**
     * 获取productId
     */
    public String getProductId() {
        // Null and empty both read back as "", so callers get no null here; the other getters
        // below that use TextUtils.isEmpty follow the same rule.
        return TextUtils.isEmpty(productId) ? "" : productId;
    }

    /**
     * 设置productId
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 获取doctorId
     */
    public String getDoctorId() {
        return TextUtils.isEmpty(doctorId) ? "" : doctorId;
    }

    /**
     * 设置doctorId
     */
    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * 获取doctoName
     */
    public String getDoctoName() {
        return TextUtils.isEmpty(doctoName) ? "" : doctoName;
    }

    /**
     * 设置doctoName
     */
    public void setDoctoName(String doctoName) {
        this.doctoName = doctoName;
    }

    /**
     * 获取是否免费  ("1"代表免费)
     */
    public String getIsFreeDiagnosis() {
        return TextUtils.isEmpty(isFreeDiagnosis) ? "" : isFreeDiagnosis;
    }

    /**
     * 设置是否免费  ("1"代表免费)
     */
    public void setIsFreeDiagnosis(String isFreeDiagnosis) {
        this.isFreeDiagnosis = isFreeDiagnosis;
    }

    /**
     * 获取选择patient
     */
    public Map<String, Object> getPatient() {
        return patient;
    }

    /**
     * 修改patient为当前patient时
     */
    public void setPatient(Map<String, Object> patient) {
        // The map is kept by reference, so removing mobile below also changes the caller's map.
        this.patient = patient;

        // A map with neither mobile nor patientId leaves phoneNum and isChange as they were.
        if (patient.containsKey("mobile")) {//有mobile时以patient中的手机号作为phoneNum
            String mobile = patient.get("mobile").toString();
            this.phoneNum = mobile;
            patient.remove("mobile");//移除多悬的mobile
            setIsChange(false);//选择新patient时强制不为修改状态
        } else if (patient.containsKey("patientId")) {//有patientId时phoneNum置空
            this.phoneNum = "";
            setIsChange(false);//选择新patient时强制不为修改状态
        }
    }

    /**
     * 重新存储patient的地方
     */
    public void reSavePatient(Map<String, Object> patient) {
        // Unlike setPatient, stores the map as given and leaves phoneNum and isChange alone.
        this.patient = patient;
    }

    /**
     * 获取phoneNum
     */
    public String getPhoneNum() {
        return TextUtils.isEmpty(phoneNum) ? "" : phoneNum;
    }

    /**
     * 设置phoneNum
     */
    public void setPhoneNum(String phoneNum) {
        // Compares with getPhoneNum, which maps null to "", so setting "" on an unset number does
        // not flag an edit. The argument must be non-null, because equals is called on it.
        if (!phoneNum.equals(getPhoneNum())) setIsChange(true);
        this.phoneNum = phoneNum;
    }

    /**
     * 获取病情描述
     */
    public String getDiseaseDesc() {
        return TextUtils.isEmpty(diseaseDesc) ? "" : diseaseDesc;
    }

    /**
     * 设置病情描述
     */
    public void setDiseaseDesc(String diseaseDesc) {
        // Same rule as setPhoneNum: the comparison is with the ""-normalized value, so only a real
        // text change flags an edit.
        if (!diseaseDesc.equals(getDiseaseDesc())) setIsChange(true);
        this.diseaseDesc = diseaseDesc;
    }

    /**
     * 存储文件列表
     */
    public void savePhotoArr(ArrayList<ContentDto> inputArr, String type) {
        // A null list or type is treated as a cancelled pick and leaves the draft and isChange
        // untouched.
        if (inputArr == null || type == null) return;//取消操作

        // Before this comparison, getPhotoList removes duplicate file paths from photoArr in
        // place; the comparison itself uses ContentDto.equals element by element.
        if (!inputArr.equals(getPhotoList())) setIsChange(true);
        photoArr.clear();
        photoArr = getOtherTypeDtoList(photoArr, type);
        photoArr.addAll(inputArr);
    }

    /**
     * 获取isChange
     */
    public Boolean getIsChange() {
        return isChange == null ? false : isChange;
    }

    /**
     * 设置isChange
     */
    public void setIsChange(Boolean isChange) {
        this.isChange = isChange;
    }

    /**
     * 获取文件列表
     */
    public ArrayList<ContentDto> getPhotoList() {
        // Not a pure read: getFileDtoList deduplicates photoArr itself, then returns a new list
        // holding only its file-type entries.
        return getFileDtoList(photoArr);
    }

    /**
     * 获取type为FILE的dto列表 并去重
     */
    private ArrayList<ContentDto> getFileDtoList(ArrayList<ContentDto> resultArr) {
        ArrayList<ContentDto> outputArr = new ArrayList<>();
        if (resultArr == null || resultArr.isEmpty()) return outputArr;

        // For each position, scans from the end back to just past it and removes later entries
        // whose non-empty filePath equals this one, so the first occurrence wins. Walking downward
        // means a removal never shifts an index still to be visited. Example: paths a, b, a, c
        // become a, b, c. Entries with a null or empty path are never removed as duplicates.
        for (int index = 0; index < resultArr.size(); index++) {
            for (int internalIndex = resultArr.size() - 1; internalIndex > index; internalIndex--) {
                if (resultArr.get(internalIndex).getFilePath() != null && !resultArr.get(internalIndex).getFilePath().equals("")) {//filePath存在而且不为空
                    if (resultArr.get(internalIndex).getFilePath().equals(resultArr.get(index).getFilePath())) {//去重
                        resultArr.remove(internalIndex);
                    }
                }
            }
        }

        for (ContentDto dto : resultArr) {
            // Only TYPE_FILE entries are returned; text entries stay in the source list.
            if (dto.type.equals(ContentDto.TYPE_FILE)) outputArr.add(dto);
        }
        return outputArr;
    }

    /**
     * 获取type不是输入type的dto列表
     */
    private ArrayList<ContentDto> getOtherTypeDtoList(ArrayList<ContentDto> resultArr, String type) {
        // Returns a new list of the entries whose type differs from the given one; the input list
        // is not changed.
        ArrayList<ContentDto> outputArr = new ArrayList<>();
        for (ContentDto dto : resultArr) {
            if (!dto.type.equals(type)) outputArr.add(dto);
        }
        return outputArr;
    }

    /**
     * 再次编辑时图片列表的展示
     */
    public ArrayList<BaseEntity> getImgByDto() {
        // Builds one PhotoEntity for each entry of any type. Each entry needs a filePath, because
        // startsWith is called on it.
        ArrayList<BaseEntity> imgresult = new ArrayList<>();
        for (ContentDto dto : photoArr) {
            PhotoEntity entity = new PhotoEntity();
            // A path starting with http is treated as a remote image and fills thumbnailUrl and
            // net_url; anything else goes into url as a local path.
            boolean isNetUrl = dto.getFilePath().startsWith("http");
            String url = dto.getFilePath();
            if (isNetUrl) {
                entity.thumbnailUrl = url;
                entity.net_url = url;
            } else {
                entity.url = url;
            }
            imgresult.add(entity);
        }
        return imgresult;
    }

    /**
     * 按,分割传回list的attachmentIds
     */
    public String getAttachmentIds() {
        // Joins the non-empty ids with commas and then cuts the trailing comma. Example: contents
        // "11", null, "12" give "11,12", and a list with no ids gives "".
        StringBuilder builder = new StringBuilder();
        for (ContentDto dto : photoArr) {
            if (!TextUtils.isEmpty(dto.getContent())) {
                builder.append(dto.getContent() + ",");
            }
        }
        return builder.toString().length() > 0 ? builder.substring(0, builder.length() - 1) : "";
    }

    /**
     * Returns the same non-empty ids as getAttachmentIds, as a list; TelConsultationHelper posts
     * it as JSON and leaves the field out when the list is empty.
     */
    public ArrayList<String> getNewAttachmentIds() {
        ArrayList<String> attchmentIds = new ArrayList<>();
        for (ContentDto dto : photoArr) {
            if (!TextUtils.isEmpty(dto.getContent())) {
                attchmentIds.add(dto.getContent());
            }
        }
        return attchmentIds;
    }

    /**
     * 判断tmpSelectedPatientId是否为空
     */
    public boolean isEmptyTmpSelectedPatientId() {
        return XString.isEmpty(tmpSelectedPatientId);
    }

    /**
     * One attachment entry: type is file or text, and filePath is a local path or an http address.
     */
    public static class ContentDto implements Serializable {
        private String content;
        public String type;
        private String filePath;

        public static final String TYPE_FILE = "file";
        public static final String TYPE_TEXT = "text";

        public ContentDto(String content, String type) {
            this.content = content;
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public String toString() {
            return getContent() + "_" + getType();
        }

        /**
         * 是否需要上传
         */
        public boolean needUpload() {

            // True for a file entry with a non-empty filePath and no content yet, except an http
            // path whose content is "". Example: a local path with null content needs upload, and
            // once content holds an id it no longer does; an http path with null content still
            // returns true.
            boolean isNetUrl = filePath == null ? false : filePath.startsWith("http");
            return (!isNetUrl || content == null) && (type.equals(ContentDto.TYPE_FILE) && !TextUtils.isEmpty(filePath) && TextUtils.isEmpty(content));
        }

        @Override
        public boolean equals(Object o) {
            // Matches only a BaseEntity whose url equals this filePath and whose server_id is
            // non-empty. Any other object, another ContentDto included, counts as unequal.
            if (o instanceof BaseEntity
                    && filePath != null
                    && filePath.equals(((BaseEntity) o).getUrl())
                    && ((BaseEntity) o).server_id != null
                    && ((BaseEntity) o).getServer_id().length() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 医院
     */
    public static class HospitalInfo implements Serializable {
        public String id;
        public String hosName;
        public String facName;

        public void setId(String id) {
            this.id = id;
        }

        public void setFacName(String facName) {
            this.facName = facName;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }
    }

    /**
     * 病种
     */
    public static class Disease implements Serializable {
        public String diseaseDesc;
    }
}
