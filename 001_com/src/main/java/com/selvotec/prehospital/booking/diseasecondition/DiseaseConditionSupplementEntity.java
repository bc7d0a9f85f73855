/*
 * Process-wide singleton that carries the supplement draft (description text and image list) and
 * the submit status between screens. The submit fragment reads the draft and writes uploadStatus,
 * and both submit screens read the status to decide what back does.
 */
package com.selvotec.prehospital.booking.diseasecondition;

import com.selvotec.android.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class DiseaseConditionSupplementEntity implements Serializable{
    /**
     * Stays 0 until set; the submit fragment then writes 0 for uploading, 1 for success, 2 for
     * fail.
     */
    private int uploadStatus;
    private ArrayList<BaseEntity> mImgresult;
    private String mDiseaseConditionSupplement;

    private DiseaseConditionSupplementEntity() {
        mImgresult = new ArrayList<>();
    }

    private static volatile DiseaseConditionSupplementEntity  instance = null;
    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static DiseaseConditionSupplementEntity getInstance() {
        // 只需在第一次创建实例时才同步
        if (instance == null) {
            synchronized (DiseaseConditionSupplementEntity.class) {
                if (instance == null) {
                    instance = new DiseaseConditionSupplementEntity();
                }
            }
        }
        return instance;
    }


    /**
     * Empties the image list in place, so holders of getmImgresult() see it empty, and resets the
     * text. uploadStatus is kept.
     */
    public void clear() {
        mImgresult.clear();
        mDiseaseConditionSupplement = "";
    }

    public ArrayList<BaseEntity> getmImgresult() {
        return mImgresult;
    }

    public void setmImgresult(ArrayList<BaseEntity> mImgresult) {
        this.mImgresult = mImgresult;
    }

    public String getmDiseaseConditionSupplement() {
        return mDiseaseConditionSupplement;
    }

    public void setmDiseaseConditionSupplement(String mDiseaseConditionSupplement) {
        this.mDiseaseConditionSupplement = mDiseaseConditionSupplement;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
