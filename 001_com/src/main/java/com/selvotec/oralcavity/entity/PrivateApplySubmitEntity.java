package com.selvotec.oralcavity.entity;

import com.selvotec.android.base.entity.PhotoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An application of a private oral clinic to join: the clinic with its licences and its doctors.
 * The parts compare by value, so a copy passed through an intent still finds its original.
 */
public class PrivateApplySubmitEntity implements Serializable {

    public HospitalEntity applicationInfo;
    public List<DoctorEntity> doctorList = new ArrayList<>();

    public boolean isDoctorListEmpty() {
        return doctorList == null || doctorList.isEmpty();
    }

    /**
     * @return the index the doctor had, or -1 when it is not in the list
     */
    public int removeDoctor(DoctorEntity doctor) {
        int index = doctorList == null ? -1 : doctorList.indexOf(doctor);
        if (index != -1) {
            doctorList.remove(index);
        }
        return index;
    }

    /**
     * @return the index of the replaced doctor, or -1 when it is not in the list
     */
    public int replaceDoctor(DoctorEntity doctor, DoctorEntity doctorEdited) {
        int index = doctorList == null ? -1 : doctorList.indexOf(doctor);
        if (index != -1) {
            doctorList.set(index, doctorEdited);
        }
        return index;
    }

    public static class HospitalEntity implements Serializable {
        public String hospitalName;
        public String phone;
        public ImageEntity hospitalLicenseAttachment;
        public ImageEntity businessLicenseAttachment;
        public ImageEntity idcardPosAttachment;
        public ImageEntity idcardNegAttachment;

        public HospitalEntity() {
        }

        public HospitalEntity(HospitalEntity source) {
            hospitalName = source.hospitalName;
            phone = source.phone;
            hospitalLicenseAttachment = source.hospitalLicenseAttachment;
            businessLicenseAttachment = source.businessLicenseAttachment;
            idcardPosAttachment = source.idcardPosAttachment;
            idcardNegAttachment = source.idcardNegAttachment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HospitalEntity)) return false;
            HospitalEntity that = (HospitalEntity) o;
            return Objects.equals(hospitalName, that.hospitalName) && Objects.equals(phone, that.phone)
                    && Objects.equals(hospitalLicenseAttachment, that.hospitalLicenseAttachment)
                    && Objects.equals(businessLicenseAttachment, that.businessLicenseAttachment)
                    && Objects.equals(idcardPosAttachment, that.idcardPosAttachment)
                    && Objects.equals(idcardNegAttachment, that.idcardNegAttachment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(hospitalName, phone, hospitalLicenseAttachment, businessLicenseAttachment,
                    idcardPosAttachment, idcardNegAttachment);
        }
    }

    public static class DoctorEntity implements Serializable {
        public String doctorName;
        public String phone;
        public String avatarId;
        public String avatarUrl;
        public String facultyId;
        public String facultyName;
        public String hasPubHospitalExp;
        public List<GovHospitalInfo> pubHospitalInfo = new ArrayList<>();

        public DoctorEntity() {
        }

        public DoctorEntity(DoctorEntity source) {
            doctorName = source.doctorName;
            phone = source.phone;
            avatarId = source.avatarId;
            avatarUrl = source.avatarUrl;
            facultyId = source.facultyId;
            facultyName = source.facultyName;
            hasPubHospitalExp = source.hasPubHospitalExp;
            pubHospitalInfo = source.pubHospitalInfo == null ? new ArrayList<GovHospitalInfo>() : new ArrayList<>(source.pubHospitalInfo);
        }

        public boolean isHaveGovHospital() {
            return "1".equals(hasPubHospitalExp);
        }

        public int getGovHospitalSize() {
            return pubHospitalInfo == null ? 0 : pubHospitalInfo.size();
        }

        public void addHospital(GovHospitalInfo hospital) {
            if (pubHospitalInfo == null) {
                pubHospitalInfo = new ArrayList<>();
            }
            pubHospitalInfo.add(hospital);
        }

        public void clearHospital() {
            if (pubHospitalInfo != null) {
                pubHospitalInfo.clear();
            }
        }

        /**
         * @return the index the hospital had, or -1 when it is not in the list
         */
        public int removeHospital(GovHospitalInfo hospital) {
            int index = pubHospitalInfo == null ? -1 : pubHospitalInfo.indexOf(hospital);
            if (index != -1) {
                pubHospitalInfo.remove(index);
            }
            return index;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DoctorEntity)) return false;
            DoctorEntity that = (DoctorEntity) o;
            return Objects.equals(doctorName, that.doctorName) && Objects.equals(phone, that.phone)
                    && Objects.equals(avatarId, that.avatarId) && Objects.equals(avatarUrl, that.avatarUrl)
                    && Objects.equals(facultyId, that.facultyId) && Objects.equals(facultyName, that.facultyName)
                    && Objects.equals(hasPubHospitalExp, that.hasPubHospitalExp)
                    && Objects.equals(pubHospitalInfo, that.pubHospitalInfo);
        }

        @Override
        public int hashCode() {
            return Objects.hash(doctorName, phone, avatarId, avatarUrl, facultyId, facultyName, hasPubHospitalExp, pubHospitalInfo);
        }
    }

    public static class GovHospitalInfo implements Serializable {
        public String hospitalName;
        public String hospitalFacultyName;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GovHospitalInfo)) return false;
            GovHospitalInfo that = (GovHospitalInfo) o;
            return Objects.equals(hospitalName, that.hospitalName) && Objects.equals(hospitalFacultyName, that.hospitalFacultyName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(hospitalName, hospitalFacultyName);
        }
    }

    public static class ImageEntity implements Serializable {
        public String id;
        public String url;
        public String path;
        public String thumbnailUrl;

        public ImageEntity(PhotoEntity photoEntity) {
            id = photoEntity.server_id;
            url = photoEntity.net_url;
            path = photoEntity.url;
            thumbnailUrl = photoEntity.thumbnailUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ImageEntity)) return false;
            ImageEntity that = (ImageEntity) o;
            return Objects.equals(id, that.id) && Objects.equals(url, that.url) && Objects.equals(path, that.path)
                    && Objects.equals(thumbnailUrl, that.thumbnailUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, url, path, thumbnailUrl);
        }
    }
}
