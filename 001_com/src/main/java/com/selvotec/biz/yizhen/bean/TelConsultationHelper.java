/*
 * Turns the shared TelConsultationDto draft into request data. It lists the local photo paths that
 * still need uploading, writes each returned attachment id back into the matching entries, and
 * builds the form map for submission. Because attachmentIds in the body come only from entries
 * whose content is set, the ids must reach the draft's entries before generatorPostBody runs.
 */
package com.selvotec.biz.yizhen.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvotec.android.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TelConsultationHelper {

    /**
     * Uses getPhotoList, so only file entries count, and duplicate paths in the draft are removed
     * first.
     */
    public static ArrayList<String> generatorUploadFilePostList() {
        TelConsultationDto dto = TelConsultationDto.getInstance();

        ArrayList<String> outputArr = new ArrayList<>();

        outputArr.addAll(getUploadFilePathList(dto.getPhotoList()));

        return outputArr;
    }

    /**
     * 获取需要上传的文件路径列表
     */
    public static ArrayList<String> getUploadFilePathList(ArrayList<TelConsultationDto.ContentDto> inputDtoArr) {
        ArrayList<String> outputArr = new ArrayList<>();
        for (TelConsultationDto.ContentDto contentDto : inputDtoArr) {
            if (contentDto.needUpload()) outputArr.add(contentDto.getFilePath());
        }
        return outputArr;
    }

    /**
     * 在contentDtoList中找到filePath为inputFilePath的进行attachmentId设置
     */
    public static ArrayList<TelConsultationDto.ContentDto> getSetAttachmentDtoList(ArrayList<TelConsultationDto.ContentDto> inputArr, String inputFilePath, String attachmentId) {
        // The entries are the same objects as in the input, so setting content also changes them
        // wherever else they are held. Once a matched entry holds a non-empty id, its needUpload
        // turns false.
        ArrayList<TelConsultationDto.ContentDto> newArr = new ArrayList<>();
        for (TelConsultationDto.ContentDto dto : inputArr) {
            if (dto.needUpload() && dto.getFilePath().equals(inputFilePath)) dto.setContent(attachmentId);
            newArr.add(dto);
        }
        return newArr;
    }

    public static Map<String, String> generatorPostBody() {
        TelConsultationDto dto = TelConsultationDto.getInstance();
        Map<String, String> result = new HashMap<>();
        result.put("userId", String.valueOf(User.newInstance().getUserId()));
        result.put("productId", dto.getProductId());
        result.put("patientId", dto.getTmpSelectedPatientId());
        result.put("phoneNumber", dto.getPhoneNum());
        result.put("content", dto.getDiseaseDesc());
        result.put("hospital", new Gson().toJson(dto.getHospitalInfoList()));
        result.put("disease", new Gson().toJson(dto.getDiseaseNameList()));
        // The attachment and call purpose fields are added only when their lists are non-empty.
        // purposeArr keeps only checked entries that have text, so it can still be "[]".
        if (shouldPost(dto.getNewAttachmentIds())) result.put("attachmentIds", new Gson().toJson(dto.getNewAttachmentIds()));
        if (shouldPost(dto.getCallPurposeContents())) {
            ArrayList<String> purposeList = new ArrayList<>();
            for (CallPurposeEntity entity : dto.getCallPurposeContents()) {
                if (entity.isChecked && !TextUtils.isEmpty(entity.content)) purposeList.add(entity.content);
            }
            result.put("purposeArr", new Gson().toJson(purposeList));
        }
        return result;
    }

    private static boolean shouldPost(ArrayList arr) {
        return arr != null && !arr.isEmpty();
    }
}
