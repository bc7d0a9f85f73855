/*
 * Holds one check record: an image count, check time and hospital, index and editable counters,
 * and the photo entries attached to it. Photos come in through savePhotoArr, which replaces the
 * private photoArr and raises the change flag when the new list differs. getPhotoList reads
 * photoArr back through getFileDtoList, which removes repeated paths and keeps only entries of
 * type "file". generatorUploadFilePostList turns that view into the paths that still need
 * uploading.
 */
package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeeRayAddEntity implements Serializable {

    public SeeRayAddEntity entity;
    public static final int DELETE = 1;
    public static final int EDIT = 2;
    public static final int ADD = 3;

    public String imagesNum;
    public String checkTime;
    public String checkHospital;
    public List<String> photoList = new ArrayList<String>();
    public ArrayList<PhotoEntity> photoEntityList = new ArrayList<PhotoEntity>();
    public ArrayList<BaseEntity> showList = new ArrayList<BaseEntity>();
    public int editableNum = 0;//可编辑条数
    public int index=0;
    public String intentionId;//意向id

    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String nodeObjId;

    public ArrayList<BaseEntity> getBaseEntityList() {
        return showList;
    }

    public void setShowList(ArrayList<BaseEntity> list) {
        showList = list;
    }

    /**
     * Backing store for the selected photos; getPhotoList never returns it directly, only a new
     * filtered list built from it.
     */
    private ArrayList<TelConsultationDto.ContentDto> photoArr = new ArrayList<>();

    private ArrayList<TelConsultationDto.ContentDto> inputList;

    /**
     * 获取所上传的图片列表
     */
    public ArrayList<TelConsultationDto.ContentDto> getPhotoList() {
        return getFileDtoList(photoArr);
    }

    /**
     * 保存图片选择数组，记住类型是file
     */
    public void savePhotoArr(ArrayList<TelConsultationDto.ContentDto> list, String type) {
        // If either argument is null, photoArr and the change flag stay untouched; type is only
        // checked here, never stored.
        if (list == null || type == null) {
            return;
        }
        // The new list is compared element by element against the deduplicated, file-only view, so
        // a list that differs only by a non-file entry or a repeated path still counts as a
        // change; the flag is only ever set to true here.
        if (!list.equals(getPhotoList())) {
            setIsChange(true);
        }
        photoArr.clear();
        photoArr.addAll(list);
    }

    /**
     * @param inputList
     * @return 过滤出输入集合中的图片
     */
    private ArrayList<TelConsultationDto.ContentDto> getFileDtoList(ArrayList<TelConsultationDto.ContentDto> inputList) {
        ArrayList<TelConsultationDto.ContentDto> output = new ArrayList<>();
        if (inputList != null && !inputList.isEmpty()) {
            for (int i = 0; i < inputList.size(); i++) {
                // j runs downward so that removing index j never shifts the entries still to be
                // checked; for paths [a, b, a], the pass at i=0 removes index 2 and leaves [a, b].
                // An entry at j with a null or empty path is never removed as a duplicate.
                for (int j = inputList.size() - 1; j > i; j--) {
                    if (inputList.get(j).getFilePath() != null && !inputList.get(j).getFilePath().equals("") && inputList.get(j).getFilePath().equals(inputList.get(i).getFilePath())) {
                        // Removes from the passed list itself, so any call through getPhotoList
                        // permanently drops duplicates from photoArr.
                        inputList.remove(j);
                    }
                }
            }
            for (TelConsultationDto.ContentDto dto : inputList) {
                if (dto.type.equals("file")) {
                    output.add(dto);
                }
            }
        }

        return output;
    }

    /**
     * Stays null until setIsChange is called.
     */
    private Boolean isChange;

    public void setIsChange(Boolean isChange) {
        this.isChange = isChange;
    }



    /**
     * 将未上传的列表纳入上传集合
     *
     * @param list 要过滤的列表
     * @return 需要上传的文件路径集合
     */
    public ArrayList<String> getUploadFilePathList(ArrayList<TelConsultationDto.ContentDto> list) {
        ArrayList<String> output = new ArrayList<>();
        for (TelConsultationDto.ContentDto dto : list) {
            // Only entries whose needUpload() returns true add their path, in input order.
            if (dto.needUpload()) {
                output.add(dto.getFilePath());
            }
        }
        return output;
    }

    /**
     * @Description 生成需要上传的文件路径集合
     */
    public ArrayList<String> generatorUploadFilePostList() {
        ArrayList<String> output = new ArrayList<>();
        // Goes through getPhotoList, so the paths come only from the deduplicated file entries.
        output.addAll(getUploadFilePathList(getPhotoList()));
        return output;
    }

}
