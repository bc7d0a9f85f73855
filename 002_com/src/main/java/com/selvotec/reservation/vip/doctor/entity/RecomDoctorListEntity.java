/*
 * Parses a recommended-doctor response: a list of doctors plus faculty and disease lists. Each
 * doctor, and each per-disease vote entry it carries, implements Parcelable so it can pass between
 * Android components. writeToParcel writes strings in a fixed sequence, and the matching CREATOR
 * reads them back in that same sequence into a fresh instance. The nested vote list goes through
 * writeList and readArrayList, which depend on the vote entries being Parcelable themselves.
 */
package com.selvotec.reservation.vip.doctor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class RecomDoctorListEntity extends ResponseData {
    public DoctorListInfo content;

    public static class DoctorListInfo {
        public List<DoctorInfo> recommendDocList;
        public List<Faculty> facultyList;
        public List<Disease> diseaseList;
    }

    public static class DoctorInfo implements Parcelable {
        public String rankName;
        public String doctorId;
        public String name;
        public String spaceId;
        public String icon;
        public String grade;
        public String educateGrade;
        public String hospital;
        public String department;
        public String specialize;
        public String remainFreePlaces;
        public String canOrderTime;
        public String firstCanOrderTime;
        public String hospitalAndDepartMent;
        public String price;
        public String duration;
        public String canOrder;
        public String isShowEffect;
        public String isShowDiseaseList;
        public String complexRank;
        public String isSanJiaTag;
        public String attitudePercent;
        public String effectPercent;
        public String hotOrRecommend;
        public String voteNum;
        public List<DiseaseVoteListEntity> diseaseVoteList;

        /**
         * True only when canOrder is "1", ignoring case; null or any other value gives false.
         */
        public boolean getIsCanoeder() {
            return "1".equalsIgnoreCase(canOrder);
        }

        /**
         * Zero, because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel format. A field added here must be read at the same
         * position in CREATOR, or every later field lands in the wrong place.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.doctorId);
            dest.writeString(this.name);
            dest.writeString(this.spaceId);
            dest.writeString(this.icon);
            dest.writeString(this.grade);
            dest.writeString(this.educateGrade);
            dest.writeString(this.hospital);
            dest.writeString(this.department);
            dest.writeString(this.specialize);
            dest.writeString(this.remainFreePlaces);
            dest.writeString(this.canOrderTime);
            dest.writeString(this.firstCanOrderTime);
            dest.writeString(this.hospitalAndDepartMent);
            dest.writeString(this.price);
            dest.writeString(this.duration);
            dest.writeString(this.isShowEffect);
            dest.writeString(this.isShowDiseaseList);
            dest.writeString(this.complexRank);
            dest.writeString(this.isSanJiaTag);
            dest.writeString(this.attitudePercent);
            dest.writeString(this.effectPercent);
            dest.writeString(this.hotOrRecommend);
            dest.writeString(this.voteNum);
            // writeList stores each entry as a generic value. Because the entries are Parcelable,
            // each one is written with its class name and rebuilt through its CREATOR on read.
            dest.writeList(this.diseaseVoteList);
        }

        /**
         * The disease name and vote count for one doctor, parcelled as two strings with the name
         * first.
         */
        public static class DiseaseVoteListEntity implements Parcelable {
            public String diseaseName;
            public String voteCount;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.diseaseName);
                dest.writeString(this.voteCount);
            }

            /**
             * Reads the two strings back in the order writeToParcel wrote them.
             */
            public static final Parcelable.Creator<DiseaseVoteListEntity> CREATOR = new Parcelable.Creator<DiseaseVoteListEntity>() {
                @Override
                public DiseaseVoteListEntity createFromParcel(Parcel source) {
                    DiseaseVoteListEntity diseaseVoteListEntity = new DiseaseVoteListEntity();
                    diseaseVoteListEntity.diseaseName = source.readString();
                    diseaseVoteListEntity.voteCount = source.readString();
                    return diseaseVoteListEntity;

                }

                @Override
                public DiseaseVoteListEntity[] newArray(int size) {
                    return new DiseaseVoteListEntity[size];
                }
            };
        }

        /**
         * Rebuilds a DoctorInfo by reading each string in exactly the order writeToParcel wrote
         * it. A mismatch quietly puts values into the wrong fields.
         */
        public static final Parcelable.Creator<DoctorInfo> CREATOR = new Parcelable.Creator<DoctorInfo>() {
            @Override
            public DoctorInfo createFromParcel(Parcel source) {
                DoctorInfo doctorInfo = new DoctorInfo();
                doctorInfo.doctorId = source.readString();
                doctorInfo.name = source.readString();
                doctorInfo.spaceId = source.readString();
                doctorInfo.icon = source.readString();
                doctorInfo.grade = source.readString();
                doctorInfo.educateGrade = source.readString();
                doctorInfo.hospital = source.readString();
                doctorInfo.department = source.readString();
                doctorInfo.specialize = source.readString();
                doctorInfo.remainFreePlaces = source.readString();
                doctorInfo.canOrderTime = source.readString();
                doctorInfo.firstCanOrderTime = source.readString();
                doctorInfo.hospitalAndDepartMent = source.readString();
                doctorInfo.price = source.readString();
                doctorInfo.duration = source.readString();
                doctorInfo.isShowEffect = source.readString();
                doctorInfo.isShowDiseaseList = source.readString();
                doctorInfo.complexRank = source.readString();
                doctorInfo.isSanJiaTag = source.readString();
                doctorInfo.attitudePercent = source.readString();
                doctorInfo.effectPercent = source.readString();
                doctorInfo.hotOrRecommend = source.readString();
                doctorInfo.voteNum = source.readString();
                // The vote entity's class loader is passed so the parcel can locate its CREATOR.
                // The result is a raw ArrayList assigned to the typed list.
                doctorInfo.diseaseVoteList = source.readArrayList(DiseaseVoteListEntity.class.getClassLoader());
                return doctorInfo;
            }

            @Override
            public DoctorInfo[] newArray(int size) {
                return new DoctorInfo[size];
            }
        };
    }

    /**
     * Plain id and name pairs for filter options; unlike DoctorInfo, they are not Parcelable.
     */
    public static class Disease {
        public String diseaseId;
        public String diseaseName;
    }

    public static class Faculty {
        public String facultyId;
        public String facultyName;
    }
}
