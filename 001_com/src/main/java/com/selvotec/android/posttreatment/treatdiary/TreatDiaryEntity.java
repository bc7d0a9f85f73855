/*
 * Response model for one diary day, reached through content.logContent, which holds one field per
 * kind of log section. Each section is a BaseCommonInfo subtype that pairs a title with its own
 * content shape. A section can be plain text (CommonInfo), a list of medicine rows, a single
 * related medicine, or a list of image entries. All fields are public and unchecked, so readers
 * must handle null at every level.
 */
package com.selvotec.android.posttreatment.treatdiary;

import com.selvotec.android.base.api.ResponseData;

import java.net.URL;
import java.util.List;

public class TreatDiaryEntity extends ResponseData {

    public Content content;

    public static class Content {
        public LogContent logContent;
    }

    public static class LogContent {
        public CommonInfo abnormal;
        public TmpPrescription tmpPrescription;
        public MedicineInfo prescription;
        public MedicineInfo addMedicine;
        public ModifyStandard modifyStandard;
        public StopMedicine stopMeicine;
        public TmpMedicine tmpMedicine;
        public CommonInfo notation;
        public RelatedMedicine relatedMedicine;
        public CommonInfo takeMedicineFeel;
        public CommonInfo takeMedicineInfo;
    }

    /**
     * This common base lets list code hold any section type; only the title is shared.
     */
    public static class BaseCommonInfo {
        public String title;
    }

    public static class CommonInfo extends BaseCommonInfo {
        public String content;

        /**
         * Concatenates with no separator, so title "T" and content "C" give "TC". A null part
         * prints as "null".
         */
        @Override
        public String toString() {
            return title + content;
        }
    }

    public static class TmpMedicine extends BaseCommonInfo {
        public List<TmpMedicineContent> content;
        /**
         * Calls toString on the list, so a null content throws NullPointerException.
         */
        @Override
        public String toString() {
            return "新增用药图:" + content.toString();
        }
    }

    public static class TmpMedicineContent {
        public ImgUrl imageUrl;
        public String desc;
        /**
         * ImgUrl does not override toString, so imageUrl prints as Object's default form. A null
         * imageUrl throws NullPointerException.
         */
        @Override
        public String toString() {
            return "imageUrl:" + imageUrl.toString() + " desc:" + desc;
        }
    }

    /**
     * Holds a single medicine row, whereas MedicineInfo holds a list of the same row type.
     */
    public static class RelatedMedicine extends BaseCommonInfo {
        public MedicineInfoContent content;
    }

    public static class MedicineInfo extends BaseCommonInfo {
        public List<MedicineInfoContent> content;
    }

    public static class MedicineInfoContent {
        public String commonName;
        public String medicineName;
        public String factoryName;
        public String specification;
        public String method;
    }

    public static class TmpPrescription extends BaseCommonInfo {
        public List<TmpPrescriptionContent> content;
    }

    public static class TmpPrescriptionContent {
        public ImgUrl imageUrl;
        public String doctorName;
        public String hospitalFaculty;
    }

    public static class ImgUrl {
        public List<URL> thumbnail;          //缩略图地址
        public List<URL> original;              //图片原地址
    }

    public static class ModifyStandard extends BaseCommonInfo {
        public List<ModifyStandardContent> content;
    }

    /**
     * Has the same medicine fields as MedicineInfoContent, plus afterMethod.
     */
    public static class ModifyStandardContent {
        public String commonName;
        public String medicineName;
        public String factoryName;
        public String specification;
        public String method;
        public String afterMethod;
    }

    public static class StopMedicine extends BaseCommonInfo {
        public List<StopMedicineContent> content;
    }

    /**
     * Adds reason and time to the medicine fields and has no method field.
     */
    public static class StopMedicineContent {
        public String commonName;
        public String medicineName;
        public String factoryName;
        public String specification;
        public String reason;
        public String time;
    }

}
