/*
 * Keeps one shared in-memory copy of the intention form being filled in: the chosen doctor and
 * product, the patient, the diseases and hospital departments, the description lists of text and
 * file entries, and several flag strings. Disease and hospital entries sit in insertion-ordered
 * maps keyed by an MD5 summary of their id and names. They are seeded unchecked from server
 * entities through initBy…, then checked, added, toggled or removed by the caller, and the checked
 * lists are filtered from the map values in order. Each of the four content lists mixes text and
 * file entries. Its setter replaces only the entries of one type, and its getters return the first
 * text entry or the file entries with duplicate paths removed. clear resets the doctor part as
 * well, while clearWithoutDoctor keeps it.
 */
package com.selvotec.prehospital.intenttion.utils;

import android.text.TextUtils;

import com.selvotec.android.a_patient.intention.entity.DiseaseHospitalFacultyEntity;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.utils.Md5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 意向内存数据临时保存类
 */
public class IntentionDto implements Serializable
{

    // 单例模式
    private static volatile IntentionDto singletonDto = null;

    /**
     * A non-empty value makes isAskForDoctor true. Only clear resets it; clearWithoutDoctor keeps
     * it.
     */
    private String doctorId;
    private String doctorName;
    private String productId;
    private String productCnt;
    private String freeIntention;

    // 患者信息部分
    private String patientId;
    private String patientName;
    private String mobilePhone;

    // 选择就诊人临时变量部分
    private String tmpSelectedPatientId;
    /**
     * Neither clear nor clearWithoutDoctor resets this field or tmpSelectedMobilePhone, unlike
     * tmpSelectedPatientId, which clear sets to null.
     */
    private String tmpSelectedPatientName;
    private String tmpSelectedMobilePhone;

    // 相关病情部分
    private String patientCourseTime;
    /**
     * The key is DiseaseDto.getSummary(), an MD5 of "id_name". Insertion order decides list order,
     * so "first checked" means earliest inserted. A put on an existing key replaces the value but
     * keeps its original position.
     */
    private LinkedHashMap<String, DiseaseDto> diseaseMap = new LinkedHashMap<String, IntentionDto.DiseaseDto>();
    /**
     * The key is HospitalDto.getSummary(), an MD5 of "id_hosName_facName", with the same
     * insertion-order rules as diseaseMap.
     */
    private LinkedHashMap<String, HospitalDto> hospitalMap = new LinkedHashMap<String, HospitalDto>();

    // 病例描述部分
    private ArrayList<ContentDto> diseaseDescriptionArr = new ArrayList<ContentDto>();
    /**
     * The four description lists each hold text and file ContentDto entries. Their setters assign
     * a new list, so a list obtained earlier from a get…Arr getter no longer tracks the field
     * after a set call.
     */
    private ArrayList<ContentDto> medicineDescriptionArr = new ArrayList<ContentDto>();
    private ArrayList<ContentDto> majorTreatmentArr = new ArrayList<ContentDto>();
    private ArrayList<ContentDto> checkupArr = new ArrayList<ContentDto>();
    /**
     * clearWithoutDoctor calls clear() on this list, so it must not be null at that point, even
     * though the public field and the setter both allow replacing it.
     */
    public ArrayList<String> newmyneedcontent = new ArrayList<String>();
    // 身体不适
    private String needHelpContent;

    // 标题部分
    private String title;

    // 期望回复的医生
    private ArrayList<String> hopeReplyDoctorArr;

    // 1/0 是否同意转医生
    private String isChangeDoctor;

    /**
     * intentionId is declared further down, and neither clear method resets it.
     */
    public String getIntentionId() {
		return intentionId;
	}

	public void setIntentionId(String intentionId) {
		this.intentionId = intentionId;
	}

	// 意向单号
	private String intentionId;
    /**
     * 本地医生：1；异地医生：2；基层医生：3
     */
    public static final String LOCAL_DOCTOR = "1";
    public static final String AREA_DOCTOR = "2";
    public static final String COUNTRY_DOCTOR = "3";
    /**
     * 求建议：0；要指导：1
     */
    public static final String ADVICE_TAB = "0";
    public static final String GUIDANCE_TAB = "1";

    /**
     * 是否是专家（已有加号医生）。1：是，0：否
     */
    public static final String CHECKED_YES = "1";
    public static final String CHECKED_NO = "0";

    /**
     * The private constructor leaves getInstance and setDtoInstance as the only ways to obtain or
     * install the shared object.
     */
    private IntentionDto() {

    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance. The field being volatile lets the
     * unlocked first read see a fully built object.
     */
    public static IntentionDto getInstance()
    {
        if (singletonDto == null)
        {
            synchronized (IntentionDto.class)
            {
                if (singletonDto == null)
                {
                    singletonDto = new IntentionDto();
                }
            }
        }
        return singletonDto;
    }
    
    /**
     * 注入IntentionDto实例，传入null时保持原实例
     * @param inputDto
     */
    public static void setDtoInstance(IntentionDto inputDto)
    {
    	// A null argument is ignored. A non-null one becomes the object returned by every later
    	// getInstance call, but references callers already hold still point at the old instance.
    	if(inputDto != null)
    	{
    		singletonDto = inputDto;
    	}
    }

    /**
     * Runs clearWithoutDoctor first, then resets the doctor, product, selected-patient id, course
     * time and isChecked fields. It leaves intentionId, tmpSelectedPatientName,
     * tmpSelectedMobilePhone and tmpIsChecked untouched.
     */
    public void clear()
    {
        clearWithoutDoctor();
        doctorId = null;
        doctorName = null;
        productId = null;
        productCnt = null;
        freeIntention = null;
        tmpSelectedPatientId = null;
        patientCourseTime = null;
        isChecked = null;
    }

    public ArrayList<String> getNewmyneedcontent() {
		return newmyneedcontent;
	}

	public void setNewmyneedcontent(ArrayList<String> newmyneedcontent) {
		this.newmyneedcontent = newmyneedcontent;
	}

	/**
	 * Maps and lists are emptied in place rather than replaced, so any list handed out earlier by
	 * a get…Arr getter is emptied too. hopeReplyDoctorArr, by contrast, is set to null.
	 */
	public void clearWithoutDoctor()
    {
        patientId = null;
        patientName = null;
        mobilePhone = null;
        diseaseMap.clear();
        hospitalMap.clear();
        diseaseDescriptionArr.clear();
        medicineDescriptionArr.clear();
        majorTreatmentArr.clear();
        checkupArr.clear();
        newmyneedcontent.clear();
        needHelpContent = null;
        title = null;
        hopeReplyDoctorArr = null;
        isChangeDoctor = null;
        opinionOrGuide = null;
        isOwnDorctor = null;
    }

    /**
     * Empties both the disease map and the hospital map, so a following initByDiseaseEntity or
     * initByHospitalEntity call starts from nothing.
     */
    public void clearHospitalFaculty()
    {
        diseaseMap.clear();
        hospitalMap.clear();
    }

    /**
     * Both a null id and an empty id count as no doctor.
     */
    public boolean isAskForDoctor()
    {
        return (doctorId != null) && (doctorId.length() > 0);
    }

    /**
     * 获取DiseaseList
     * 
     * @return
     */
    public ArrayList<DiseaseDto> getDiseaseList()
    {
        // Builds a new list on each call, in map insertion order, and returns it empty rather than
        // null when nothing is stored. The list is a copy, but its DiseaseDto objects are the
        // stored ones, so marking them changes the map state.
        ArrayList<DiseaseDto> diseaseList = new ArrayList<DiseaseDto>();

        if (diseaseMap != null && !diseaseMap.isEmpty())
        {
            for (Iterator<String> iterator = diseaseMap.keySet().iterator(); iterator.hasNext();)
            {
                diseaseList.add(diseaseMap.get(iterator.next()));
            }
        }
        return diseaseList;
    }

    /**
     * 获取CheckedDiseaseList
     * 
     * @return
     */
    public ArrayList<DiseaseDto> getCheckedDiseaseList()
    {
        // getIsChecked returns a Boolean that is unboxed here, so every stored entry needs a
        // non-null flag.
        ArrayList<DiseaseDto> retList = new ArrayList<DiseaseDto>();
        ArrayList<DiseaseDto> diseaseList = getDiseaseList();
        for (DiseaseDto dto : diseaseList)
        {
            if (dto.getIsChecked())
            {
                retList.add(dto);
            }
        }
        return retList;
    }

    /**
     * 获取第一个选中的疾病
     */
    public DiseaseDto getLatestDiseaseDto()
    {
        // Returns the earliest-inserted checked disease, not the most recently checked one, or
        // null when none is checked. For example, if A then B are stored and both are checked, A
        // is returned.
        DiseaseDto outputDto = null;
        ArrayList<DiseaseDto> diseaseList = getCheckedDiseaseList();
        if (diseaseList != null && !diseaseList.isEmpty())
        {
            outputDto = diseaseList.get(0);
        }
        return outputDto;
    }

    /**
     * 将疾病实体加到缓存中
     */
    public boolean initByDiseaseEntity(ArrayList<DiseaseHospitalFacultyEntity.DiseaseInfo> diseaseEntityList)
    {
        // Each entity becomes an unchecked DiseaseDto. If its summary matches an existing key, the
        // entry is replaced, which resets it to unchecked but keeps its position. Entries with
        // other keys stay. A null list returns false and changes nothing.
        boolean retBool = false;
        if (diseaseEntityList != null)
        {
            if (diseaseMap == null)
            {
                diseaseMap = new LinkedHashMap<String, IntentionDto.DiseaseDto>();
            }

            for (DiseaseHospitalFacultyEntity.DiseaseInfo diseaseEntity : diseaseEntityList)
            {
                DiseaseDto dto = new DiseaseDto(diseaseEntity.id, diseaseEntity.diseaseName, false);
                diseaseMap.put(dto.getSummary(), dto);
            }
            retBool = true;
        }
        return retBool;
    }

    /**
     * Matching is by name only, ignoring id. Every stored entry with the same name gets checked,
     * because the loop does not stop at the first match, and addDto itself is then not stored. For
     * example, with ("12","Flu") stored unchecked, adding ("0","Flu") checks the "12" entry and
     * inserts nothing. The result is true whenever addDto and the map are non-null.
     */
    public boolean addDisease(DiseaseDto addDto)
    {
        boolean retBool = false;
        if (addDto != null && diseaseMap != null)
        {
            ArrayList<DiseaseDto> diseaseList = getDiseaseList();
            boolean isNameExist = false;
            for (DiseaseDto dto : diseaseList)
            {
                // getName turns null into "", so this comparison cannot throw, and two null names
                // count as equal.
                if (dto.getName().equals(addDto.getName()))
                {
                    dto.markChecked();
                    diseaseMap.put(dto.getSummary(), dto);
                    isNameExist = true;
                }
            }
            if (isNameExist == false)
            {
                addDto.markChecked();
                diseaseMap.put(addDto.getSummary(), addDto);
            }
            retBool = true;
        }
        return retBool;
    }

    /**
     * Only user-created entries, whose id is empty or "0", can be removed; a seeded entry returns
     * false and stays. The lookup uses the summary, so the argument only needs the same id and
     * name as the stored entry.
     */
    public boolean deleteDisease(DiseaseDto dto)
    {
        boolean retBool = false;
        if (dto != null && diseaseMap != null)
        {
            if (dto.isCreated() && diseaseMap.containsKey(dto.getSummary()))
            {
                diseaseMap.remove(dto.getSummary());
                retBool = true;
            }
        }
        return retBool;
    }

    /**
     * Toggles the stored instance found by summary, not the argument itself. A caller holding a
     * different object with the same id and name therefore still flips the map entry. Re-putting
     * the same key does not move it.
     */
    public boolean switchDisease(DiseaseDto dto)
    {
        boolean retBool = false;
        if (dto != null && diseaseMap != null)
        {
            if (diseaseMap.containsKey(dto.getSummary()))
            {
                DiseaseDto rawDto = diseaseMap.get(dto.getSummary());
                rawDto.switchChecked();
                diseaseMap.put(rawDto.getSummary(), rawDto);
                retBool = true;
            }
        }
        return retBool;
    }

    /**
     * 获取HospitalList
     * 
     * @return
     */
    public ArrayList<HospitalDto> getHospitalList()
    {
        // Builds a new list in insertion order and returns it empty rather than null. The
        // HospitalDto objects in it are the stored ones.
        ArrayList<HospitalDto> hospitalList = new ArrayList<HospitalDto>();
        if (hospitalMap != null && !hospitalMap.isEmpty())
        {
            for (Iterator<String> iterator = hospitalMap.keySet().iterator(); iterator.hasNext();)
            {
                hospitalList.add(hospitalMap.get(iterator.next()));
            }
        }
        return hospitalList;
    }

    /**
     * 获取CheckedHospitalList
     * 
     * @return
     */
    public ArrayList<HospitalDto> getCheckedHospitalList()
    {
        // The Boolean flag is unboxed here, so each stored hospital needs a non-null isChecked.
        ArrayList<HospitalDto> retList = new ArrayList<HospitalDto>();
        ArrayList<HospitalDto> hospitalList = getHospitalList();
        for (HospitalDto dto : hospitalList)
        {
            if (dto.getIsChecked())
            {
                retList.add(dto);
            }
        }
        return retList;
    }

    /**
     * 获取第一个选中的医院科室
     */
    public HospitalDto getLatestHospitalDto()
    {
        // Returns the earliest-inserted checked hospital department, or null when none is checked.
        HospitalDto outputDto = null;
        ArrayList<HospitalDto> hospitalList = getCheckedHospitalList();
        if (hospitalList != null && !hospitalList.isEmpty())
        {
            outputDto = hospitalList.get(0);
        }
        return outputDto;
    }

    /**
     * 将医院实体加到缓存中
     */
    public boolean initByHospitalEntity(ArrayList<DiseaseHospitalFacultyEntity.HospitalInfo> hospitalEntityList)
    {
        // Each entity becomes an unchecked HospitalDto keyed by id, hospital name and faculty
        // name. A matching key is replaced and reset to unchecked. A null list returns false.
        boolean retBool = false;
        if (hospitalEntityList != null)
        {
            if (hospitalMap == null)
            {
                hospitalMap = new LinkedHashMap<String, IntentionDto.HospitalDto>();
            }

            for (DiseaseHospitalFacultyEntity.HospitalInfo hospitalEntity : hospitalEntityList)
            {
                HospitalDto dto = new HospitalDto(hospitalEntity.id, hospitalEntity.hospitalName, hospitalEntity.facultyName, false);
                hospitalMap.put(dto.getSummary(), dto);
            }
            retBool = true;
        }
        return retBool;
    }

    /**
     * A match needs both the hospital name and the faculty name to be equal, with nulls compared
     * as "". All matches get checked and addDto is then not inserted; otherwise addDto is checked
     * and stored.
     */
    public boolean addHospital(HospitalDto addDto)
    {
        boolean retBool = false;
        if (addDto != null && hospitalMap != null)
        {
            ArrayList<HospitalDto> hospitalList = getHospitalList();
            boolean isNameExist = false;
            for (HospitalDto dto : hospitalList)
            {
                if (dto.getHosName().equals(addDto.getHosName()) && dto.getFacName().equals(addDto.getFacName()))
                {
                    dto.markChecked();
                    hospitalMap.put(dto.getSummary(), dto);
                    isNameExist = true;
                }
            }
            if (isNameExist == false)
            {
                addDto.markChecked();
                hospitalMap.put(addDto.getSummary(), addDto);
            }
            retBool = true;
        }
        return retBool;
    }

    /**
     * Only entries with an empty or "0" id are removed; others return false.
     */
    public boolean deleteHospital(HospitalDto dto)
    {
        boolean retBool = false;
        if (dto != null && hospitalMap != null)
        {
            if (dto.isCreated() && hospitalMap.containsKey(dto.getSummary()))
            {
                hospitalMap.remove(dto.getSummary());
                retBool = true;
            }
        }
        return retBool;
    }

    /**
     * Flips the stored instance looked up by summary and returns false when the key is absent.
     */
    public boolean switchHospital(HospitalDto dto)
    {
        boolean retBool = false;
        if (dto != null && hospitalMap != null)
        {
            if (hospitalMap.containsKey(dto.getSummary()))
            {
                HospitalDto rawDto = hospitalMap.get(dto.getSummary());
                rawDto.switchChecked();
                hospitalMap.put(rawDto.getSummary(), rawDto);
                retBool = true;
            }
        }
        return retBool;
    }

    /**
     * 获取文本疾病描述
     * 
     * @return
     */
    public ContentDto getTextDiseaseDescriptionDto()
    {
        // Returns the first text entry of the disease list, or null when it has none.
        return getTextDto(diseaseDescriptionArr);
    }

    /**
     * 获取文件疾病描述
     * 
     * @return
     */
    public ArrayList<ContentDto> getFileDiseaseDescriptionDtoList()
    {
        // Also removes later duplicate file paths from the stored disease description list itself,
        // through getFileDtoList.
        return getFileDtoList(diseaseDescriptionArr);
    }

    /**
     * 获取文本用药描述
     * 
     * @return
     */
    public ContentDto getTextMedicineDescriptionDto()
    {
        return getTextDto(medicineDescriptionArr);
    }

    /**
     * 获取文件用药描述
     * 
     * @return
     */
    public ArrayList<ContentDto> getFileMedicineDescriptionDtoList()
    {
        return getFileDtoList(medicineDescriptionArr);
    }

    /**
     * 获取文本主要治疗
     * 
     * @return
     */
    public ContentDto getTextMajorTreatmentDto()
    {
        return getTextDto(majorTreatmentArr);
    }

    /**
     * 获取文件主要治疗
     * 
     * @return
     */
    public ArrayList<ContentDto> getFileMajorTreatmentDtoList()
    {
        return getFileDtoList(majorTreatmentArr);
    }

    /**
     * 获取文本检查单描述
     * 
     * @return
     */
    public ContentDto getTextCheckupDto()
    {
        return getTextDto(checkupArr);
    }

    /**
     * 获取文件检查单描述
     * 
     * @return
     */
    public ArrayList<ContentDto> getFileCheckupDtoList()
    {
        return getFileDtoList(checkupArr);
    }

    /**
     * 公用方法：根据传入返回ContentDto("text")
     * 
     * @return 如果返回null，则不存在ContentDto("text")对象
     */
    private ContentDto getTextDto(ArrayList<ContentDto> inputList)
    {
        // Returns the first entry whose type is "text" and ignores any later text entries. It
        // returns null for a null or empty list. Each entry needs a non-null type, because equals
        // is called on it.
        ContentDto outputDto = null;
        if (inputList != null && !inputList.isEmpty())
        {
            for (ContentDto dto : inputList)
            {
                if (dto.type.equals(ContentDto.TYPE_TEXT))
                {
                    outputDto = dto;
                    break;
                }
            }
        }
        return outputDto;
    }

    /**
     * 公用方法：根据传入返回ArrayList<ContentDto("file")>
     */
    private ArrayList<ContentDto> getFileDtoList(ArrayList<ContentDto> inputList)
    {
        // Changes the passed list in place, and since callers pass the stored fields, the
        // duplicates are gone for good. Example: [F1(p1), T, F2(p1), F3(p2)] becomes [F1, T, F3]
        // and [F1, F3] is returned. Entries of any type with the same path are removed, and null
        // or empty paths are never treated as duplicates.
        ArrayList<ContentDto> outputList = new ArrayList<ContentDto>();
        if (inputList != null && !inputList.isEmpty())
        {
            // 首先删除inputList中filepath相同的项，只保留最前的那个
            for (int i = 0; i < inputList.size(); i++)
            {
                // Counts down from the end, so removing index j only shifts entries already
                // compared and never skips one.
                for (int j = inputList.size() - 1; j > i; j--)
                {
                    if (inputList.get(j).getFilePath() != null && !inputList.get(j).getFilePath().equals("") && inputList.get(j).getFilePath().equals(inputList.get(i).getFilePath()))
                    {
                        inputList.remove(j);
                    }
                }
            }

            // 将inputList中所有type==file的项放入outputList
            for (ContentDto dto : inputList)
            {
                if (dto.type.equals(ContentDto.TYPE_FILE))
                {
                    outputList.add(dto);
                }
            }

        }
        return outputList;
    }

    /**
     * 获取治疗情况描述字符
     * 
     * @return
     */
    public String getTreatmentDescription()
    {
        // Picks one text, not a join: disease description first, then medicine, then major
        // treatment. For example, if only medicine and treatment texts exist, the medicine text is
        // returned. It returns "" when none exists, but may return null when the chosen entry's
        // content is null.
        String outputStr = "";
        ContentDto dto = null;
        if (getTextDiseaseDescriptionDto() != null)
        {
            dto = getTextDiseaseDescriptionDto();
        }
        else if (getTextMedicineDescriptionDto() != null)
        {
            dto = getTextMedicineDescriptionDto();
        }
        else if (getTextMajorTreatmentDto() != null)
        {
            dto = getTextMajorTreatmentDto();
        }
        if (dto != null)
        {
            outputStr = dto.getContent();
        }
        return outputStr;
    }

    /**
     * 是否存在治疗情况文件
     * 
     * @return
     */
    public boolean hasFileForTreatment()
    {
        boolean retBool = false;
        // Each check calls getFileDtoList, so this test also removes duplicate paths from the
        // three lists as a side effect. The checkup list is not part of this test.
        if ( !getFileDiseaseDescriptionDtoList().isEmpty() || !getFileMedicineDescriptionDtoList().isEmpty() || !getFileMajorTreatmentDtoList().isEmpty())
        {
            retBool = true;
        }
        return retBool;
    }

    /**
     * 获取检查单文字
     * 
     * @return
     */
    public String getCheckupDescription()
    {
        // Returns "" when there is no text entry, but may return null when that entry's content is
        // null.
        String outputStr = "";
        if (getTextCheckupDto() != null)
        {
            outputStr = getTextCheckupDto().getContent();
        }
        return outputStr;
    }

    public boolean hasFileForCheckup()
    {
        boolean retBool = false;
        // Checking also removes duplicate file paths from the stored checkup list.
        if ( !getFileCheckupDtoList().isEmpty())
        {
            retBool = true;
        }
        return retBool;
    }

    /**
     * 检查当前选择的就诊人ID是否为空
     * 
     * @return
     */
    public boolean isEmptyTmpSelectedPatientId()
    {
        return XString.isEmpty(tmpSelectedPatientId);
    }

    /**
     * 检查就诊人ID是否为空
     * 
     * @return
     */
    public boolean isEmptyPatientId()
    {
        return XString.isEmpty(patientId);
    }

    /**
     * @description 为填写意向单时显示咨询意向单的医生名字(当医生名字多于三个字时显示前三位医生名字加...)
     * @return 修改后的医生名字
     */
    public String getDoctorNameForTitle()
    {
        // Counts UTF-16 chars. For example, a four-character name becomes its first three
        // characters plus "...". Names of three or fewer characters and null pass through
        // unchanged.
        String outputStr = doctorName;
        if (doctorName != null && doctorName.length() > 3)
        {
            outputStr = doctorName.substring(0, 3) + "...";
        }
        return outputStr;
    }

    public String getDoctorId()
    {
        return doctorId;
    }

    public void setDoctorId(String doctorId)
    {
        this.doctorId = doctorId;
    }

    public String getDoctorName()
    {
        return doctorName;
    }

    public void setDoctorName(String doctorName)
    {
        this.doctorName = doctorName;
    }

    public String getProductId()
    {
        return productId;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public String getProductCnt()
    {
        return productCnt;
    }

    public void setProductCnt(String productCnt)
    {
        this.productCnt = productCnt;
    }

    public String getFreeIntention()
    {
        return freeIntention;
    }

    public void setFreeIntention(String freeIntention)
    {
        this.freeIntention = freeIntention;
    }

    public String getPatientId()
    {
        return patientId;
    }

    public void setPatientId(String patientId)
    {
        this.patientId = patientId;
    }

    public String getPatientName()
    {
        return patientName;
    }

    public void setPatientName(String patientName)
    {
        this.patientName = patientName;
    }

    public String getMobilePhone()
    {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone)
    {
        this.mobilePhone = mobilePhone;
    }

    public String getTmpSelectedPatientId()
    {
        return tmpSelectedPatientId;
    }

    public void setTmpSelectedPatientId(String tmpSelectedPatientId)
    {
        this.tmpSelectedPatientId = tmpSelectedPatientId;
    }

    public String getTmpSelectedPatientName()
    {
        return tmpSelectedPatientName;
    }

    public void setTmpSelectedPatientName(String tmpSelectedPatientName)
    {
        this.tmpSelectedPatientName = tmpSelectedPatientName;
    }

    public String getTmpSelectedMobilePhone()
    {
        return tmpSelectedMobilePhone;
    }

    public void setTmpSelectedMobilePhone(String tmpSelectedMobilePhone)
    {
        this.tmpSelectedMobilePhone = tmpSelectedMobilePhone;
    }

    public String getPatientCourseTime()
    {
        return patientCourseTime;
    }

    public void setPatientCourseTime(String patientCourseTime)
    {
        this.patientCourseTime = patientCourseTime;
    }

    public String getIsChecked()
    {
        return isChecked;
    }

    public void setIsChecked(String isChecked)
    {
        this.isChecked = isChecked;
    }

    public boolean isChecked()
    {
        // Only the exact string "1" counts as true, and TextUtils.equals makes a null value give
        // false.
        return TextUtils.equals(getIsChecked(), "1");
    }

    public String getNeedHelpContent()
    {
        return needHelpContent;
    }

    public void setNeedHelpContent(String needHelpContent)
    {
        this.needHelpContent = needHelpContent;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public ArrayList<String> getHopeReplyDoctorArr()
    {
        return hopeReplyDoctorArr;
    }

    public void setHopeReplyDoctorArr(ArrayList<String> hopeReplyDoctorArr)
    {
        this.hopeReplyDoctorArr = hopeReplyDoctorArr;
    }

    public String getIsChangeDoctor()
    {
        return isChangeDoctor;
    }

    public void setIsChangeDoctor(String isChangeDoctor)
    {
        this.isChangeDoctor = isChangeDoctor;
    }

    public boolean isChangeDoctor()
    {
        // Only the exact string "1" counts as true, and null gives false.
        return TextUtils.equals(isChangeDoctor, "1");
    }

    public String getOpinionOrGuide()
    {
        return opinionOrGuide;
    }

    public void setOpinionOrGuide(String opinionOrGuide)
    {
        this.opinionOrGuide = opinionOrGuide;
    }

    public String getIsOwnDorctor()
    {
        return isOwnDorctor;
    }

    public void setIsOwnDorctor(String isOwnDorctor)
    {
        this.isOwnDorctor = isOwnDorctor;
    }

    public String getTmpIsChecked()
    {
        return tmpIsChecked;
    }

    public void setTmpIsChecked(String tmpIsChecked)
    {
        this.tmpIsChecked = tmpIsChecked;
    }

    public ArrayList<ContentDto> getDiseaseDescriptionArr()
    {
        return diseaseDescriptionArr;
    }

    /**
     * 设置疾病描述Arr:指定类型的原有内容被替换为传入内容。
     * 
     * @param inputArr
     * @param inputType ContentDto.TYPE_FILE or ContentDto.TYPE_TEXT
     */
    public void setDiseaseDescriptionArr(ArrayList<ContentDto> inputArr, String inputType)
    {
        // Keeps the entries whose type differs from inputType, in order, then appends inputArr.
        // For example, [T1, F1] with "file" and [F2, F3] becomes [T1, F2, F3]. An empty inputArr
        // just removes that type. inputArr is not checked against inputType, and a null argument
        // changes nothing.
        if (inputArr != null && inputType != null)
        {
            diseaseDescriptionArr = getOtherTypeDtoList(diseaseDescriptionArr, inputType);
            diseaseDescriptionArr.addAll(inputArr);
        }
    }

    public ArrayList<ContentDto> getMedicineDescriptionArr()
    {
        return medicineDescriptionArr;
    }

    /**
     * 设置用药描述Arr:指定类型的原有内容被替换为传入内容。
     * 
     * @param inputArr
     * @param inputType ContentDto.TYPE_FILE or ContentDto.TYPE_TEXT
     */
    public void setMedicineDescriptionArr(ArrayList<ContentDto> inputArr, String inputType)
    {
        // Same replace-one-type rule as setDiseaseDescriptionArr, applied to the medicine list.
        if (inputArr != null && inputType != null)
        {
            medicineDescriptionArr = getOtherTypeDtoList(medicineDescriptionArr, inputType);
            medicineDescriptionArr.addAll(inputArr);
        }
    }

    public ArrayList<ContentDto> getMajorTreatmentArr()
    {
        return majorTreatmentArr;
    }

    /**
     * 设置主要治疗Arr:指定类型的原有内容被替换为传入内容。
     * 
     * @param inputArr
     * @param inputType ContentDto.TYPE_FILE or ContentDto.TYPE_TEXT
     */
    public void setMajorTreatmentArr(ArrayList<ContentDto> inputArr, String inputType)
    {
        // Same replace-one-type rule, applied to the major treatment list.
        if (inputArr != null && inputType != null)
        {
            majorTreatmentArr = getOtherTypeDtoList(majorTreatmentArr, inputType);
            majorTreatmentArr.addAll(inputArr);
        }
    }

    public ArrayList<ContentDto> getCheckupArr()
    {
        return checkupArr;
    }

    /**
     * 设置检查单Arr:指定类型的原有内容被替换为传入内容。
     * 
     * @param inputArr
     * @param inputType ContentDto.TYPE_FILE or ContentDto.TYPE_TEXT
     */
    public void setCheckupArr(ArrayList<ContentDto> inputArr, String inputType)
    {
        // Same replace-one-type rule, applied to the checkup list.
        if (inputArr != null && inputType != null)
        {
            checkupArr = getOtherTypeDtoList(checkupArr, inputType);
            checkupArr.addAll(inputArr);
        }
    }

    /**
     * 公用方法：将dtoList中type不为inputType的内容返回
     * 
     * @param dtoList
     * @param inputType
     * @return
     */
    private ArrayList<ContentDto> getOtherTypeDtoList(ArrayList<ContentDto> dtoList, String inputType)
    {
        // Returns a new list and leaves dtoList unchanged. Every entry needs a non-null type,
        // because equals is called on it.
        ArrayList<ContentDto> otherTypeArr = new ArrayList<ContentDto>();
        for (ContentDto dto : dtoList)
        {
            if ( !dto.type.equals(inputType))
            {
                otherTypeArr.add(dto);
            }
        }
        return otherTypeArr;
    }

    /**
     * 内容Dto：包括文字、文件(图片录音等)
     */
    public static class ContentDto implements Serializable
    {
        /**
         * The type strings that getTextDto, getFileDtoList, getOtherTypeDtoList and needUpload
         * compare against with equals.
         */
        public static final String TYPE_FILE = "file";
        public static final String TYPE_TEXT = "text";

        private String filePath; // 原图路径/原录音路径
        private String content; // 图片url/录音url/描述文字

        private String type;

        /**
         * filePath stays null until setFilePath is called, so such an entry is never a duplicate
         * in getFileDtoList and never needs upload.
         */
        public ContentDto(String content, String type)
        {
            this.content = content;
            this.type = type;
        }
        public String getContent()
        {
            return content;
        }
        public void setContent(String content)
        {
            this.content = content;
        }
        public String getType()
        {
            return type;
        }
        public String getFilePath()
        {
            return filePath;
        }
        public void setFilePath(String filePath)
        {
            this.filePath = filePath;
        }
        @Override
        public String toString()
        {
            return getContent() + "_" + getType();
        }
        public boolean needUpload()
        {
            boolean retBool = false;
            /** 文件类型、有本地路径且content为空时需要上传 */
            if ((filePath == null || !filePath.startsWith("http") || content == null) && type.equals(ContentDto.TYPE_FILE) && !XString.isEmpty(filePath) && XString.isEmpty(content))
            {
                retBool = true;
            }
            return retBool;
        }

    }

    /**
     * 医院Dto
     */
    public static class HospitalDto implements Serializable
    {

        private String id;
        private String hosName; // 医院名
        private String facName; // 科室名

        /**
         * A boxed Boolean: switchChecked and the checked-list filters unbox it, so it must not be
         * null by then.
         */
        private Boolean isChecked;

        public HospitalDto(String id, String hospitalName, String facultyName, Boolean isChecked)
        {
            this.id = id;
            this.hosName = hospitalName;
            this.facName = facultyName;
            this.isChecked = isChecked;
        }

        public String getId()
        {
            return id;
        }

        public String getHosName()
        {
            // Null names come back as "", which keeps the comparisons in addHospital from throwing
            // and keeps "null" out of the name parts of toString.
            return hosName==null?"":hosName;
        }
        public String getFacName()
        {
            return facName==null?"":facName;
        }
        public Boolean getIsChecked()
        {
            return isChecked;
        }
        public void switchChecked()
        {
            if (isChecked)
            {
                markUnchecked();
            }
            else
            {
                markChecked();
            }
        }
        public void markChecked()
        {
            isChecked = true;
        }
        public void markUnchecked()
        {
            isChecked = false;
        }
        /**
         * 用户自己添加的医院的ID为空或0
         */
        public boolean isCreated()
        {
            // True for an id that XString.isEmpty treats as empty, or for exactly "0". Such
            // entries are the only ones deleteHospital removes.
            return (XString.isEmpty(id) || id.equals("0"));
        }
        @Override
        public String toString()
        {
            // The id goes in as is, so a null id gives "null_A_" for hospital "A" with a null
            // faculty.
            return getId() + "_" + getHosName() + "_" + getFacName();
        }
        public String getSummary()
        {
            // Used as the hospitalMap key. The fields have no setters, so an instance's summary
            // stays the same once it is created.
            return Md5.getMD5Str(toString());
        }

    }

    /**
     * 疾病Dto
     */
    public static class DiseaseDto implements Serializable
    {

        private String id;
        private String name; // 疾病名

        private Boolean isChecked;

        public DiseaseDto(String id, String name, Boolean isChecked)
        {
            this.id = id;
            this.name = name;
            this.isChecked = isChecked;
        }

        public String getId()
        {
            return id;
        }

        public String getName()
        {
            return name==null?"":name;
        }
        public Boolean getIsChecked()
        {
            return isChecked;
        }
        public void switchChecked()
        {
            // Unboxes isChecked, so a null flag cannot be toggled here.
            if (isChecked)
            {
                markUnchecked();
            }
            else
            {
                markChecked();
            }
        }
        public void markChecked()
        {
            isChecked = true;
        }
        public void markUnchecked()
        {
            isChecked = false;
        }
        /**
         * 用户自己添加的疾病的ID为空或0
         */
        public boolean isCreated()
        {
            // True for an id XString.isEmpty treats as empty, or for "0"; only these entries can
            // be removed by deleteDisease.
            return (XString.isEmpty(id) || id.equals("0"));
        }
        @Override
        public String toString()
        {
            return getId() + "_" + getName();
        }
        public String getSummary()
        {
            // Used as the diseaseMap key. The id and name cannot change after construction, so the
            // key stays stable.
            return Md5.getMD5Str(toString());
        }

    }

    /**
     * isChecked() counts only "1" as true. clear resets this field, but clearWithoutDoctor does
     * not.
     */
    private String isChecked; // 1/0
    /**
     * clearWithoutDoctor, and so clear too, resets this field to null.
     */
    private String opinionOrGuide;// 1 为指导，0为建议
    /**
     * clearWithoutDoctor resets this field.
     */
    private String isOwnDorctor; // 是否发起的是加号医生的意向单，1/0
    /**
     * Neither clear method resets this field.
     */
    private String tmpIsChecked; // 缓存是否是加号医生
}
