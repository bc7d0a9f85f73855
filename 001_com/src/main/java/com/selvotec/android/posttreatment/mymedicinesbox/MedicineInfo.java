/*
 * Response wrapper whose content holds a list of medicines, each described by string fields and a
 * photo holder with separate small and big URL lists. The toString methods print each field in
 * name='value' form and nest the photo holder's own output, while null fields print as null
 * through string concatenation.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class MedicineInfo extends ResponseData {

    public Medicines content;

    public static class Medicines {

        public List<Medicine> medicines;

        public static class Medicine {

            public String   id;               //药品Id
            public String   medicineName;      //药品名称
            public String   commonName;        //药品通用名
            public String   medicineFactoryName;//生产厂家
            public String   specification;      //规格
            public String   medicineStandard;   //批准文号
            public String   medicineAbnormal;  //药品异常原因
            public String   takeMedicineDay;    //预计用药天数
            public String   stopMedicineReason; //停药的原因
            public String   content;            //药品内容
            /**
             * Printed by toString through MedicinePhotoUrl.toString; a null holder prints as null.
             */
            public MedicinePhotoUrl medicinePhotoUrl;

            @Override
            public String toString() {
                return "Medicine{" +
                        "id='" + id + '\'' +
                        ", medicineName='" + medicineName + '\'' +
                        ", commonName='" + commonName + '\'' +
                        ", medicineFactoryName='" + medicineFactoryName + '\'' +
                        ", specification='" + specification + '\'' +
                        ", medicineStandard='" + medicineStandard + '\'' +
                        ", medicineAbnormal='" + medicineAbnormal + '\'' +
                        ", takeMedicineDay='" + takeMedicineDay + '\'' +
                        ", stopMedicineReason='" + stopMedicineReason + '\'' +
                        ", content='" + content + '\'' +
                        ", medicinePhotoUrl=" + medicinePhotoUrl +
                        '}';
            }

            /**
             * The small and big URL lists are held independently; toString prints each through
             * List.toString, so a null list prints as null.
             */
            public static class MedicinePhotoUrl{

                public List<String> smallPhotoUrl;
                public List<String> bigPhotoUrl;

                @Override
                public String toString() {
                    return "MedicinePhotoUrl{" +
                            "smallPhotoUrl=" + smallPhotoUrl +
                            ", bigPhotoUrl=" + bigPhotoUrl +
                            '}';
                }
            }
        }
    }


}
