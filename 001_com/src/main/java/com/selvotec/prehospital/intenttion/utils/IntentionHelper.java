/*
 * Prepares a visit intention form for sending, reading all data from the shared IntentionDto
 * singleton. It collects the local paths of content items that still need uploading and writes
 * each returned attachment id back into the matching items. It then flattens the form into a
 * string map for a POST body, with lists encoded as JSON by Gson. The map's attachNum comes from
 * the same pending-upload scan, so it reflects the form's state at the moment the body is built.
 */
package com.selvotec.prehospital.intenttion.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvotec.android.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 就诊意向单的辅助类
 */

public class IntentionHelper {

    /**
     * 生成上传的图片列表
     * @return 返回上传的图片地址
     */
    public static ArrayList<String>generatorUploadFilePostList() {
        // Checkup files are scanned only when the form is marked as checked, which matches
        // generatorPostBody sending checkupArr only in that branch. The other three lists are
        // always scanned. The result lists checkup paths first, then disease description, medicine
        // and major treatment paths.
        IntentionDto intentionDto = IntentionDto.getInstance();
        ArrayList<String>outputList = new ArrayList<>();
        if (intentionDto.isChecked()) {
            outputList.addAll(getUploadFilePathList(intentionDto.getFileCheckupDtoList()));
        }
        outputList.addAll(getUploadFilePathList(intentionDto.getFileDiseaseDescriptionDtoList()));
        outputList.addAll(getUploadFilePathList(intentionDto.getFileMedicineDescriptionDtoList()));
        outputList.addAll(getUploadFilePathList(intentionDto.getFileMajorTreatmentDtoList()));
        return outputList;
    }

    /**
     * 获得需要上传的列表
     * @param inputList 输入列表
     * @return 返回需要上传的内容
     */
    public static ArrayList<String> getUploadFilePathList(ArrayList<IntentionDto.ContentDto> inputList) {
        // Keeps input order and takes only items whose needUpload() is true. An empty input gives
        // an empty list, and a null input throws from the for-each.
        ArrayList<String> outputList = new ArrayList<>();
        for (IntentionDto.ContentDto dto : inputList) {
           if (dto.needUpload()) {
               outputList.add(dto.getFilePath());
           }
        }
        return outputList;
    }

    /**
     * 设置上传后毁掉的attachmentid
     * @param inputFilePath 上传的图片
     * @param inputAttachmentId 回传的attachmentId
     * 将文件上传后，返回的结果转换成普通的内容
     * 普通的标准参考：类型是file，并且path对应为上传的path，就是已经转换过了
     */
    public static void setAttachmentIdForCallBack(String inputFilePath, String inputAttachmentId) {
        // A null path or id returns early and leaves the singleton untouched.
        if (inputFilePath == null || inputAttachmentId == null) {
            return;
        }
        IntentionDto intentionDto = IntentionDto.getInstance();

        // All four file lists are rewritten and stored back with type "file". A path that appears
        // in more than one list gets the same attachment id in each.
        ArrayList<IntentionDto.ContentDto>newDiseaseDescriptionDtoList = getSetAttachmentDtoList(intentionDto.getFileDiseaseDescriptionDtoList(), inputFilePath, inputAttachmentId);
        intentionDto.setDiseaseDescriptionArr(newDiseaseDescriptionDtoList, "file");

        ArrayList<IntentionDto.ContentDto>newMedicineDescriptionDtoList = getSetAttachmentDtoList(intentionDto.getFileMedicineDescriptionDtoList(), inputFilePath, inputAttachmentId);
        intentionDto.setMedicineDescriptionArr(newMedicineDescriptionDtoList, "file");

        ArrayList<IntentionDto.ContentDto>newMajorTreatmentDtoList = getSetAttachmentDtoList(intentionDto.getFileMajorTreatmentDtoList(), inputFilePath, inputAttachmentId);
        intentionDto.setMajorTreatmentArr(newMajorTreatmentDtoList, "file");

        ArrayList<IntentionDto.ContentDto>newCheckupDtoList = getSetAttachmentDtoList(intentionDto.getFileCheckupDtoList(), inputFilePath, inputAttachmentId);
        intentionDto.setCheckupArr(newCheckupDtoList, "file");
    }

    /**
     * 获取需要被设置的DTOLIST
     * @param inputFileDto 输入的内容列表
     * @param inputFilePath 上传的FILEPATH
     * @param inputAttachmentId 恢复的 attachmentId
     * @return 返回被标准化的列表
     * 普通化的标准参考：类型是file，并且path对应为上传的path，就是已经转换过了
     */
    public static ArrayList<IntentionDto.ContentDto>getSetAttachmentDtoList(ArrayList<IntentionDto.ContentDto>inputFileDto, String inputFilePath, String inputAttachmentId) {
        // Items are changed in place through setContent, and the returned list holds those same
        // objects in their original order. Non-matching items pass through unchanged.
        ArrayList<IntentionDto.ContentDto>newDtoList = new ArrayList<>();
        for (IntentionDto.ContentDto dto : inputFileDto) {
            // For example, an item whose needUpload() is true with path "/a.jpg", called with
            // inputFilePath "/a.jpg" and id "42", gets content "42". An item with a different path
            // is kept as it was.
            if (dto.needUpload() && dto.getFilePath().equals(inputFilePath)) {
                dto.setContent(inputAttachmentId);
            }
            newDtoList.add(dto);
        }
        return newDtoList;
    }

    /**
     * 生成POST的数据
     * @return 返回上传列表
     */
    public static Map<String, String>generatorPostBody() {
        IntentionDto intentionDto = IntentionDto.getInstance();
        Map<String, String>postMap = new HashMap<>();
        // 基础信息
        postMap.put("userId", String.valueOf(User.newInstance().getUserId()));
        if (shouldPost(intentionDto.getDoctorId())){
            postMap.put("doctorId", intentionDto.getDoctorId());
        }
        postMap.put("patientId", intentionDto.getPatientId());
        if (!TextUtils.isEmpty(intentionDto.getProductId())) {
            postMap.put("productId", intentionDto.getProductId());
        }

        postMap.put("patientCourseTime", intentionDto.getPatientCourseTime());
        postMap.put("isChecked", intentionDto.getIsChecked());
        // Runs the pending-upload scan again. For example, a checked form with one pending checkup
        // file and two pending disease description files gives "3".
        postMap.put("attachNum", "" + generatorUploadFilePostList().size());

        // 是否检查过
        if (intentionDto.isChecked()) {
            //如果思否检查
            //1. 上传对应疾病列表
            if (shouldPost(intentionDto.getCheckedDiseaseList())) {
                // In the checked branch diseaseArr is filled from getCheckedDiseaseList. In the
                // other branch the same key is filled from getDiseaseList, so at most one source
                // ever fills it.
                postMap.put("diseaseArr", new Gson().toJson(intentionDto.getCheckedDiseaseList()));
            }
            //2. 上传对应的医院列表
            if (shouldPost(intentionDto.getCheckedHospitalList())) {
                postMap.put("hospitalArr", new Gson().toJson(intentionDto.getCheckedHospitalList()));
            }
            //3. 上传医院的检查报告
            if (shouldPost(intentionDto.getCheckupArr())) {
                // The checkupArr, isOwnDorctor and majorTreatmentArr keys can only be sent for a
                // checked form. The description, medicine, need, doctor and preference keys below
                // are sent in either case.
                postMap.put("checkupArr", new Gson().toJson(intentionDto.getCheckupArr()));
            }
            //4. 是否在对应的医院就诊过
            if (shouldPost(intentionDto.getIsOwnDorctor())) {
                postMap.put("isOwnDorctor", intentionDto.getIsOwnDorctor());
            }
            //5. 是否做过大型手术
            if (shouldPost(intentionDto.getMajorTreatmentArr())) {
                postMap.put("majorTreatmentArr", new Gson().toJson(intentionDto.getMajorTreatmentArr()));
            }

        } else {
            //如果没有检查
            //1. 只上传主线诊断信息
            if (shouldPost(intentionDto.getDiseaseList())) {
                postMap.put("diseaseArr", new Gson().toJson(intentionDto.getDiseaseList()));
            }
        }

        //6. 上传病情描述
        if (shouldPost(intentionDto.getDiseaseDescriptionArr())) {
            // A null or empty list leaves the key out of the map instead of sending "[]". Each
            // list is encoded with a fresh Gson instance.
            postMap.put("diseaseDescArr", new Gson().toJson(intentionDto.getDiseaseDescriptionArr()));
        }
        //7. 用药情况描述
        if (shouldPost(intentionDto.getMedicineDescriptionArr())) {
            postMap.put("medicineDescArr", new Gson().toJson(intentionDto.getMedicineDescriptionArr()));
        }
        //8. 需求描述
        if (shouldPost(intentionDto.getNewmyneedcontent())) {
            postMap.put("needHelpContent", new Gson().toJson(intentionDto.getNewmyneedcontent()));
        }
        //9. 标题
        postMap.put("title", intentionDto.getTitle());

        //10. 希望回复的医生
        if (shouldPost(intentionDto.getHopeReplyDoctorArr())) {
            postMap.put("hopeReplyDoctorArr", new Gson().toJson(intentionDto.getHopeReplyDoctorArr()));
        }
        //11. 是否愿意转诊
        if (shouldPost(intentionDto.getIsChangeDoctor())) {
            postMap.put("isChangeDoctor", intentionDto.getIsChangeDoctor());
        }
        //12. 要求医生给出治疗方案的意见还是指导
        if (shouldPost(intentionDto.getOpinionOrGuide())) {
            postMap.put("opinionOrGuide", intentionDto.getOpinionOrGuide());
        }

        return postMap;
    }

    /**
     * 判定时候应该上传
     * @param string 输入的字符串
     * @return true : 应该上传 ; false : 不应该上传
     */
    private static boolean shouldPost(String string) {
        // Checks only for null and isEmpty, with no trimming: "" gives false, while " " gives true
        // and is sent.
        return (string != null) && !string.isEmpty();
    }

    /**
     * 判定时候应该上传
     * @param list 输入的列表
     * @return true : 应该上传 ; false : 不应该上传
     */
    private static boolean shouldPost(ArrayList list) {
        // Takes a raw ArrayList so that lists of any element type share one check. Both null and
        // empty mean the key is skipped.
        return (list != null) && !list.isEmpty();
    }

    /**
     * 用测试数据生成POST的数据
     */
    public static Map<String, String>testGeneratorPostBody() {
        IntentionDto singletonDto = IntentionDto.getInstance();
        // Clearing the singleton first discards any form state already entered. The fixed sample
        // values are then filled in and the body is built through the normal generatorPostBody
        // path.
        singletonDto.clear();
        singletonDto.setDoctorId("238324");
        singletonDto.setPatientId("3");
        singletonDto.setPatientCourseTime("1");
        singletonDto.setIsChecked("1");

        IntentionDto.DiseaseDto diseaseDto1 = new IntentionDto.DiseaseDto("1111","冠心病", true);
        IntentionDto.DiseaseDto diseaseDto2 = new IntentionDto.DiseaseDto("0","乙肝乙肝", true);
        singletonDto.addDisease(diseaseDto1);
        singletonDto.addDisease(diseaseDto2);

        IntentionDto.HospitalDto hospitalDto1 = new IntentionDto.HospitalDto("2", "协和", "心内科", true);
        IntentionDto.HospitalDto hospitalDto2 = new IntentionDto.HospitalDto("0", "天坛医院", "神经外科", true);
        singletonDto.addHospital(hospitalDto1);
        singletonDto.addHospital(hospitalDto2);

        // Each content category gets one text item and one file item, passed to the setter in
        // separate calls tagged "text" and "file".
        IntentionDto.ContentDto diseaseDescDto1 = new IntentionDto.ContentDto("紧急疾病治疗", "text");
        IntentionDto.ContentDto diseaseDescDto2 = new IntentionDto.ContentDto("1155871701", "file");
        ArrayList<IntentionDto.ContentDto> diseaseDescArr1 = new ArrayList<>();
        diseaseDescArr1.add(diseaseDescDto1);
        singletonDto.setDiseaseDescriptionArr(diseaseDescArr1, "text");
        ArrayList<IntentionDto.ContentDto> diseaseDescArr2= new ArrayList<>();
        diseaseDescArr2.add(diseaseDescDto2);
        singletonDto.setDiseaseDescriptionArr(diseaseDescArr2, "file");

        IntentionDto.ContentDto medicineDescDto1 = new IntentionDto.ContentDto("已用大量药物", "text");
        IntentionDto.ContentDto medicineDescDto2 = new IntentionDto.ContentDto("1155871701", "file");
        ArrayList<IntentionDto.ContentDto> medicineDescArr1 = new ArrayList<>();
        medicineDescArr1.add(medicineDescDto1);
        singletonDto.setMedicineDescriptionArr(medicineDescArr1, "text");
        ArrayList<IntentionDto.ContentDto> medicineDescArr2= new ArrayList<>();
        medicineDescArr2.add(medicineDescDto2);
        singletonDto.setMedicineDescriptionArr(medicineDescArr2, "file");

        IntentionDto.ContentDto majorTreatmentDto1 = new IntentionDto.ContentDto("做过大型手术", "text");
        IntentionDto.ContentDto majorTreatmentDto2 = new IntentionDto.ContentDto("1155871701", "file");
        ArrayList<IntentionDto.ContentDto> majorTreatmentArr1 = new ArrayList<>();
        majorTreatmentArr1.add(majorTreatmentDto1);
        singletonDto.setMajorTreatmentArr(majorTreatmentArr1, "text");
        ArrayList<IntentionDto.ContentDto> majorTreatmentArr2= new ArrayList<>();
        majorTreatmentArr2.add(majorTreatmentDto2);
        singletonDto.setMajorTreatmentArr(majorTreatmentArr2, "file");

        IntentionDto.ContentDto checkupDto1 = new IntentionDto.ContentDto("核磁共振", "text");
        IntentionDto.ContentDto checkupDto2 = new IntentionDto.ContentDto("1155871701", "file");
        ArrayList<IntentionDto.ContentDto> checkupArr1 = new ArrayList<>();
        checkupArr1.add(checkupDto1);
        singletonDto.setCheckupArr(checkupArr1, "text");
        ArrayList<IntentionDto.ContentDto> checkupArr2= new ArrayList<>();
        checkupArr2.add(checkupDto2);
        singletonDto.setCheckupArr(checkupArr2, "file");

        singletonDto.setTitle("测试标题");
        ArrayList<String>testHopeReplyDoctorArr = new ArrayList<>();
        testHopeReplyDoctorArr.add("1");
        singletonDto.setHopeReplyDoctorArr(testHopeReplyDoctorArr);
        singletonDto.setIsChangeDoctor("0");
        singletonDto.setOpinionOrGuide("0");
        singletonDto.setIsOwnDorctor("0");

        // The returned map is built by the same code as a real submission, so it exercises the
        // checked-form branch with every optional key filled.
        return generatorPostBody();

    }

}
