/*
 * Doctor profile passed between Android components through a Parcel. writeToParcel writes the
 * string fields in a fixed order and then the disease vote list. readFromParcel reads them back in
 * the same order into an instance it is given, so CREATOR and subclass creators can share it.
 * DiseaseVoteListEntity parcels itself the same way, with its two strings.
 */
package com.selvotec.reservation.vip.doctor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoctorInfo implements Parcelable {
	public String doctorId;//医生id
	public String name;//医生名字
	public String spaceId;//空间id
	public String icon;//头像
	public String grade;//职称
	public String educateGrade;//最高学历
	public String hospital;//医院
	public String department;//科室
	public String specialize;//从事专业
	public String remainFreePlaces;//剩余免费名额
	public String canOrderTime;//最近可预约时间
	public String hospitalAndDepartMent;//第三方接入医生使用
	public String price;//服务价格
	public String duration;//服务时长
	public String isShowEffect;//是否显示治疗效果 0:不显示 1:显示
	public String isShowDiseaseList;//是否显示擅长疾病列表：1 显示 0不显示
	public String complexRank;//进阶排行
	public String isSanJiaTag;//是否展示
	public String attitudePercent;//服务态度，如果不显示为空或null
	public String effectPercent;//转存效果，如果不显示为空或null
	public String hotOrRecommend;//服务热度
	public String voteNum;//疾病获得投票数
	public String canOrder;//是否可预约 1：可预约  0：不可预约
	public List<DiseaseVoteListEntity> diseaseVoteList;


	/**
	 * True only when canOrder is "1" (ignoring case); null or "0" gives false.
	 */
	public boolean getIsCanoeder() {

		return "1".equalsIgnoreCase(canOrder);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format: readFromParcel must read the same fields in the same
		// order, or every later field is shifted into the wrong member.
		dest.writeString(doctorId);
		dest.writeString(name);
		dest.writeString(spaceId);
		dest.writeString(icon);
		dest.writeString(grade);
		dest.writeString(educateGrade);
		dest.writeString(hospital);
		dest.writeString(department);
		dest.writeString(specialize);
		dest.writeString(remainFreePlaces);
		dest.writeString(canOrderTime);
		dest.writeString(hospitalAndDepartMent);
		dest.writeString(price);
		dest.writeString(duration);
		dest.writeString(isShowEffect);
		dest.writeString(isShowDiseaseList);
		dest.writeString(complexRank);
		dest.writeString(isSanJiaTag);
		dest.writeString(attitudePercent);
		dest.writeString(effectPercent);
		dest.writeString(hotOrRecommend);
		dest.writeString(voteNum);
		// writeList needs Parcelable elements, which DiseaseVoteListEntity provides; a null list
		// reads back as null.
		dest.writeList(diseaseVoteList);
	}

	public static final Creator<DoctorInfo> CREATOR = new Creator<DoctorInfo>() {

		@Override
		public DoctorInfo createFromParcel(Parcel source) {
			// Creates a new instance and fills it through the shared reader.
			return readFromParcel(source, new DoctorInfo());
		}

		@Override
		public DoctorInfo[] newArray(int size) {
			return new DoctorInfo[size];
		}
	};

	/**
	 * Reads the fields that writeToParcel wrote into d; subclasses' creators use it too.
	 */
	protected static <T extends DoctorInfo> T readFromParcel(Parcel source, T d) {
			d.doctorId = source.readString();
			d.name = source.readString();
			d.spaceId = source.readString();
			d.icon = source.readString();
			d.grade = source.readString();
			d.educateGrade = source.readString();
			d.hospital = source.readString();
			d.department = source.readString();
			d.specialize = source.readString();
			d.remainFreePlaces = source.readString();
			d.canOrderTime = source.readString();
			d.hospitalAndDepartMent = source.readString();
			d.price = source.readString();
			d.duration = source.readString();
			d.isShowEffect = source.readString();
			d.isShowDiseaseList = source.readString();
			d.complexRank = source.readString();
			d.isSanJiaTag = source.readString();
			d.attitudePercent = source.readString();
			d.effectPercent = source.readString();
			d.hotOrRecommend = source.readString();
			d.voteNum = source.readString();
			// DiseaseVoteListEntity's class loader lets the Parcel find that type's CREATOR for
			// each element.
			d.diseaseVoteList = source.readArrayList(DiseaseVoteListEntity.class.getClassLoader());
			// Returns the same instance it was given, typed as T, so a subclass creator gets its
			// own type back with no cast.
			return d;
	}

	/**
	 * Disease name and vote count, parceled as two strings, name first.
	 */
	public static class DiseaseVoteListEntity implements Parcelable {

		/**
		 * 疾病名字
		 */
		public String diseaseName;
		/**
		 * 疾病投票数
		 */
		public String voteCount;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(diseaseName);
			dest.writeString(voteCount);
		}

		public static final Creator<DiseaseVoteListEntity> CREATOR
				= new Creator<DiseaseVoteListEntity>() {

			@Override
			public DiseaseVoteListEntity createFromParcel(Parcel source) {
				// Reads in the order writeToParcel wrote: name, then count.
				DiseaseVoteListEntity d = new DiseaseVoteListEntity();
				d.diseaseName = source.readString();
				d.voteCount = source.readString();
				return d;
			}

			@Override
			public DiseaseVoteListEntity[] newArray(int size) {
				return new DiseaseVoteListEntity[size];
			}
		};
	}
}
