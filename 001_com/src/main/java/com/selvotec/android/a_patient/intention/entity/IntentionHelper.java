/*
 * Turns the form state held by the object from IntentionDto.getInstance() into what the server
 * accepts: a list of local file paths still to upload, and a flat string map for the POST body.
 * After each upload succeeds, setAttachmentIdForCallBack writes the returned attachment id into
 * the matching file entries in place. generatorPostBody then reads those same lists and serializes
 * them with Gson. Both generatorUploadFilePostList and generatorPostBody send the checkup list and
 * several other fields only when isChecked equals "1".
 */
package com.selvotec.android.a_patient.intention.entity;

import com.google.gson.Gson;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.prehospital.intenttion.utils.IntentionDto.ContentDto;
import com.selvotec.prehospital.intenttion.utils.IntentionDto.DiseaseDto;
import com.selvotec.prehospital.intenttion.utils.IntentionDto.HospitalDto;
import com.selvotec.android.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper of Intention Dto
 * 此类的真正目的是把 IntentionDto 中便于UI操作的结构转化为服务器接口所能接受的结构。
 */
public class IntentionHelper {

    /**
     * 产生需要上传的文件列表
     */
    public static ArrayList<String> generatorUploadFilePostList() {
        IntentionDto intentionDto = IntentionDto.getInstance();
        ArrayList<String> outputList = new ArrayList<>();

        // Checkup files are gathered only when isChecked is exactly "1". Any other value leaves
        // them out, although setAttachmentIdForCallBack still updates that list.
        if (intentionDto.getIsChecked().equals("1")) {
            outputList.addAll(getUploadFilePathList(intentionDto.getFileCheckupDtoList()));
        }

        outputList.addAll(getUploadFilePathList(intentionDto.getFileDiseaseDescriptionDtoList()));
        outputList.addAll(getUploadFilePathList(intentionDto.getFileMedicineDescriptionDtoList()));
        outputList.addAll(getUploadFilePathList(intentionDto.getFileMajorTreatmentDtoList()));

        return outputList;
    }

    /**
     * 辅助函数，根据传入ContentDto List，从中找到需要上传的文件路径
     */
    public static ArrayList<String> getUploadFilePathList(ArrayList<ContentDto> dtoList) {
        ArrayList<String> outputList = new ArrayList<>();

        // Keeps list order and adds one path per entry whose needUpload() is true. A repeated path
        // is added once for each entry that has it, and an empty input gives an empty list.
        for (ContentDto dto : dtoList) {
            if (dto.needUpload()) {
                outputList.add(dto.getFilePath());
            }
        }

        return outputList;
    }

    /**
     * 当文件上传成功后，我们会得到Attachment id，用以设置content
     */
    public static void setAttachmentIdForCallBack(String inputFilePath, String inputAttachmentId) {
        // A null path or id returns at once and leaves every list unchanged.
        if (inputFilePath == null || inputAttachmentId == null) return;
        IntentionDto intentionDto = IntentionDto.getInstance();
        //set disease
        ArrayList<ContentDto> newDiseaseDescriptionDtoList =
                getSetAttachmentDtoList(intentionDto.getFileDiseaseDescriptionDtoList(), inputFilePath, inputAttachmentId);
        // Each category's rebuilt list is written back with the "file" argument, so only that
        // category's file list is replaced. Its text entries are not passed.
        intentionDto.setDiseaseDescriptionArr(newDiseaseDescriptionDtoList, "file");

        //set medicine
        ArrayList<ContentDto> newMedicineDescriptionDtoList =
                getSetAttachmentDtoList(intentionDto.getFileMedicineDescriptionDtoList(), inputFilePath, inputAttachmentId);
        intentionDto.setMedicineDescriptionArr(newMedicineDescriptionDtoList, "file");

        //set major
        ArrayList<ContentDto> newMajorTreatmentDtoList =
                getSetAttachmentDtoList(intentionDto.getFileMajorTreatmentDtoList(), inputFilePath, inputAttachmentId);
        intentionDto.setMajorTreatmentArr(newMajorTreatmentDtoList, "file");

        //set checkup
        ArrayList<ContentDto> newCheckupDtoList =
                getSetAttachmentDtoList(intentionDto.getFileCheckupDtoList(), inputFilePath, inputAttachmentId);
        intentionDto.setCheckupArr(newCheckupDtoList, "file");
    }

    /**
     * Set Attachment辅助函数
     */
    public static ArrayList<ContentDto> getSetAttachmentDtoList(
            ArrayList<ContentDto> dtoList,
            String inputFilePath,
            String inputAttachmentId) {
        ArrayList<ContentDto> newDtoList = new ArrayList<>();

        // The same ContentDto objects are modified and copied into the new list in their original
        // order. The caller's list sees the change too. Every entry that still needs upload and
        // has the same path gets the id. For example, entries [text, file "/a.jpg"] with path
        // "/a.jpg" and id "42" end with the second entry's content set to "42".
        for (ContentDto dto : dtoList) {
            if (dto.needUpload() && dto.getFilePath().equals(inputFilePath)) {
                dto.setContent(inputAttachmentId);
            }

            newDtoList.add(dto);
        }

        return newDtoList;
    }

    /**
     * 用于产生POST请求的body
     */
    public static Map<String, String> generatorPostBody() {
        IntentionDto intentionDto = IntentionDto.getInstance();
        Map<String, String> postMap = new HashMap<>();
        // userId comes from the logged-in User and is always present. String.valueOf turns the
        // numeric id into text.
        postMap.put("userId", String.valueOf(User.newInstance().getUserId()));

        if (shouldPost(intentionDto.getDoctorId()))
            postMap.put("doctorId", intentionDto.getDoctorId());

        // patientId, patientCourseTime, isChecked and title are put with no emptiness check, so a
        // null getter result is stored as a null map value.
        postMap.put("patientId", intentionDto.getPatientId());
        postMap.put("patientCourseTime", intentionDto.getPatientCourseTime());

        postMap.put("isChecked", intentionDto.getIsChecked());
        // Both branches write the key "diseaseArr". With "1" it holds the checked disease list,
        // otherwise the plain disease list. Checkup, hospital, own-doctor and major-treatment data
        // are sent only in the "1" branch.
        if (intentionDto.getIsChecked().equals("1")) {
            if (shouldPost(intentionDto.getCheckedDiseaseList()))
                postMap.put("diseaseArr", new Gson().toJson(intentionDto.getCheckedDiseaseList()));
            if (shouldPost(intentionDto.getCheckedHospitalList()))
                postMap.put("hospitalArr", new Gson().toJson(intentionDto.getCheckedHospitalList()));
            if (shouldPost(intentionDto.getCheckupArr()))
                postMap.put("checkupArr", new Gson().toJson(intentionDto.getCheckupArr()));
            if (shouldPost(intentionDto.getIsOwnDorctor()))
                postMap.put("isOwnDorctor", intentionDto.getIsOwnDorctor());
            if (shouldPost(intentionDto.getMajorTreatmentArr()))
                postMap.put("majorTreatmentArr", new Gson().toJson(intentionDto.getMajorTreatmentArr()));
        } else {
            if (shouldPost(intentionDto.getDiseaseList()))
                postMap.put("diseaseArr", new Gson().toJson(intentionDto.getDiseaseList()));
        }

        // Each list is sent as one JSON string, produced by Gson, under its server key. A null or
        // empty list omits the key altogether.
        if (shouldPost(intentionDto.getDiseaseDescriptionArr()))
            postMap.put("diseaseDescArr", new Gson().toJson(intentionDto.getDiseaseDescriptionArr()));
        if (shouldPost(intentionDto.getMedicineDescriptionArr()))
            postMap.put("medicineDescArr", new Gson().toJson(intentionDto.getMedicineDescriptionArr()));
        if (shouldPost(intentionDto.getNewmyneedcontent()))
            postMap.put("needHelpContent", new Gson().toJson(intentionDto.getNewmyneedcontent()));

        postMap.put("title", intentionDto.getTitle());

        if (shouldPost(intentionDto.getHopeReplyDoctorArr()))
            postMap.put("hopeReplyDoctorArr", new Gson().toJson(intentionDto.getHopeReplyDoctorArr()));
        if (shouldPost(intentionDto.getIsChangeDoctor()))
            postMap.put("isChangeDoctor", intentionDto.getIsChangeDoctor());
        if (shouldPost(intentionDto.getOpinionOrGuide()))
            postMap.put("opinionOrGuide", intentionDto.getOpinionOrGuide());

        return postMap;
    }

    /**
     * The server gets no key for a value that is null or "". For example, a doctorId of "" leaves
     * out doctorId.
     */
    private static boolean shouldPost(String string) {
        return string != null && !string.isEmpty();
    }

    /**
     * This takes a raw ArrayList, so it accepts lists of any element type, such as content,
     * disease or string lists.
     */
    private static boolean shouldPost(ArrayList list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 测试用例
     */
    public static Map<String, String> testGeneratorPostBody() {
        IntentionDto singletonDto = IntentionDto.getInstance();
        // This clears and overwrites the shared instance, so any data the user entered in the form
        // is lost before the fixed sample is built.
        singletonDto.clear();

        singletonDto.setDoctorId("238324");
        singletonDto.setPatientId("3");
        singletonDto.setPatientCourseTime("1");

        singletonDto.setIsChecked("1");
        DiseaseDto diseaseDto1 = new DiseaseDto("1111", "冠心病", true);
        DiseaseDto diseaseDto2 = new DiseaseDto("0", "乙肝乙肝", true);
        singletonDto.addDisease(diseaseDto1);
        singletonDto.addDisease(diseaseDto2);

        HospitalDto hospitalDto1 = new HospitalDto("2", "协和", "心内科", true);
        HospitalDto hospitalDto2 = new HospitalDto("0", "天坛医院", "神经外科", true);
        singletonDto.addHospital(hospitalDto1);
        singletonDto.addHospital(hospitalDto2);

        ContentDto diseaseDescDto1 = new ContentDto("紧急疾病治疗", "text");
        ContentDto diseaseDescDto2 = new ContentDto("1155871701", "file");
        ArrayList<ContentDto> diseaseDescArr1 = new ArrayList<>();
        diseaseDescArr1.add(diseaseDescDto1);
        // Each content category is set twice, once with a "text" list and once with a "file" list,
        // to fill both parts before the body is generated.
        singletonDto.setDiseaseDescriptionArr(diseaseDescArr1, "text");
        ArrayList<ContentDto> diseaseDescArr2 = new ArrayList<>();
        diseaseDescArr2.add(diseaseDescDto2);
        singletonDto.setDiseaseDescriptionArr(diseaseDescArr2, "file");

        ContentDto medicineDescDto1 = new ContentDto("已用大量药物", "text");
        ContentDto medicineDescDto2 = new ContentDto("1155871701", "file");
        ArrayList<ContentDto> medicineDescArr1 = new ArrayList<>();
        medicineDescArr1.add(medicineDescDto1);
        singletonDto.setMedicineDescriptionArr(medicineDescArr1, "text");
        ArrayList<ContentDto> medicineDescArr2 = new ArrayList<>();
        medicineDescArr2.add(medicineDescDto2);
        singletonDto.setMedicineDescriptionArr(medicineDescArr2, "file");

        ContentDto majorTreatmentDto1 = new ContentDto("做过大型手术", "text");
        ContentDto majorTreatmentDto2 = new ContentDto("1155871701", "file");
        ArrayList<ContentDto> majorTreatmentArr1 = new ArrayList<>();
        majorTreatmentArr1.add(majorTreatmentDto1);
        singletonDto.setMajorTreatmentArr(majorTreatmentArr1, "text");
        ArrayList<ContentDto> majorTreatmentArr2 = new ArrayList<>();
        majorTreatmentArr2.add(majorTreatmentDto2);
        singletonDto.setMajorTreatmentArr(majorTreatmentArr2, "file");

        ContentDto checkupDto1 = new ContentDto("核磁共振", "text");
        ContentDto checkupDto2 = new ContentDto("1155871701", "file");
        ArrayList<ContentDto> checkupArr1 = new ArrayList<>();
        checkupArr1.add(checkupDto1);
        singletonDto.setCheckupArr(checkupArr1, "text");
        ArrayList<ContentDto> checkupArr2 = new ArrayList<>();
        checkupArr2.add(checkupDto2);
        singletonDto.setCheckupArr(checkupArr2, "file");

        singletonDto.setTitle("测试标题");
        ArrayList<String> testHopeReplyDoctorArr = new ArrayList<>();
        testHopeReplyDoctorArr.add("1");
        singletonDto.setHopeReplyDoctorArr(testHopeReplyDoctorArr);
        singletonDto.setIsChangeDoctor("0");
        singletonDto.setOpinionOrGuide("0");
        singletonDto.setIsOwnDorctor("0");

        // The map comes from the normal generatorPostBody path, so this sample exercises the
        // isChecked "1" branch with every optional field filled.
        return IntentionHelper.generatorPostBody();
    }

}
