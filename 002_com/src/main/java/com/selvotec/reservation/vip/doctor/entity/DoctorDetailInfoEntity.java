/*
 * Response model for a doctor's detail: service labels, business-place schedules and doctor
 * profiles. Nested static types describe treatment packages, places to be seen, the public-fund
 * badge, registration notes and disease votes. The same DocInfo type fills both docInfo and
 * doctorInfo. NotesForRegistration and TreatmentEntity keep private fields with getters only, so
 * outside code can read their values but has no way to set them.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DoctorDetailInfoEntity extends ResponseData {
	public DoctorDetailInfo content;

	/**
	 * The payload of content; any list or profile missing from the response stays null.
	 */
	public static class DoctorDetailInfo {
		public List<DoctorServiceEntity> spaceLabelInfo;
		public List<DoctorBusinessPlaceListEntity> businessTimeList;
		public DocInfo docInfo;
		/**
		 * The private-hospital doctor of the booking page (PteDoctorAppointFragment).
		 */
		public DocInfo doctorInfo;
	}

	/**
	 * Text, link and title used when the doctor's page is shared.
	 */
	public static class ShareInfo {
		/**
		 * 分享内容
		 */
		public String content;
		/**
		 * 分享url
		 */
		public String url;
		/**
		 * 分享标题
		 */
		public String title;
	}

	/**
	 * Profile fields, including counts, percentages, prices and flags, are all kept as strings, so
	 * callers must parse any value they compute with.
	 */
	public static class DocInfo {
		/**
		 * 分享信息
		 */
		public ShareInfo                     shareInfo;
		/**
		 * 是否关注
		 */
		public String                        isAttention;
		/**
		 * 问诊图片
		 */
		public String                        consultationUrl;
		/**
		 * 疾病投票列表
		 */
		public List<DiseaseVoteListEntity> diseaseVoteList;
		/**
		 * 医生头像
		 */
		public String icon;
		/**
		 * 疾病得票次数
		 */
		public String voteCnt;
		/**
		 * 服务价格
		 */
		public String price;
		/**
		 * 医院职务
		 */
		public String rankName;
		/**
		 * 进阶排名数据
		 */
		public String complexRank;
		/**
		 * 说明
		 */
		public String hotOrRecommend;
		/**
		 * 科室
		 */
		public String department;
		/**
		 * 医生简介
		 */
		public String specialize;
		/**
		 * 教育资质
		 */
		public String educateGrade;
		/**
		 * 问诊次数
		 */
		public String orderCnt;
		/**
		 * 治疗效果
		 */
		public String effectPercent;
		/**
		 * 医院
		 */
		public String hospital;
		/**
		 * 态度
		 */
		public String attitudePercent;
		/**
		 * 是否签约服务
		 */
		public String isBusiness;
		/**
		 * 是否显示咨询金额
		 */
		public String isShowConsultationPrice;
		/**
		 * 行医时间
		 */
		public String duration;
		/**
		 * 科室折叠后地址
		 */
		public String address;
		/**
		 * 医生ID
		 */
		public String doctorId;
		/**
		 * 医生名字
		 */
		public String name;
		/**
		 * 空间编码
		 */
		public String spaceId;
		/**
		 * 票数
		 */
		public String voteCntIn2Years;
		/**
		 * 职称
		 */
		public String grade;
		/**
		 * 奖励信息
		 */
		public String rewardInfo;
		/**
		 * 按钮信息
		 */
		public String orderBtnInfo;
		/**
		 * 业务信息
		 */
		public String businessInfo;
		/**
		 * 一句话概述
		 */
		public String subTitle;
		/**
		 * 工作地点
		 */
		public List<String> workPlaceList;
		/**
		 * 治疗套餐
		 */
		public List<DiagnosePackageListEntity> diagnosePackageList;
		/**
		 * 就诊地点
		 */
		public List<DiagnosisPlacesListEntity> diagnosisPlaces;
		/**
		 * 公立医生小金牌
		 */
		public PublicFundEntity publicFund;
		/**
		 * 挂号须知
		 */
		public NotesForRegistration notesForRegistration;

		/**
		 * A treatment package name with its price as text.
		 */
		public static class DiagnosePackageListEntity {
			public String packageName;
			public String price;
		}

		/**
		 * One place where the doctor sees patients, with booking flags, a toast text and several
		 * price strings; every price must be parsed before it can be used in arithmetic.
		 */
		public static class DiagnosisPlacesListEntity {
			public String placeId;
			public String placeName;
			public String serviceIsOpen;
			public String orderTimeString;
			public String isIdentified;
			public String alertText;
			public String medicalType;
			public String remark;
			public String successPatientNum;
			public String appointmentPrice;
			public String truePayPrice;
			public String publicBenefitMoney;
			public String returnPrice;
			public String returnOriPrice;
			public String returnBenefitMoney;
			public String isShowNormal;
			public String toastStr;
		}

		/**
		 * isShow is a boxed Integer, so it is null when the response omits it, and unboxing it for
		 * a comparison with 0 would then throw NullPointerException.
		 */
		public static class PublicFundEntity {
			/**
			 * 0 hides the row
			 */
			public Integer isShow;
			public String promiseDetail;
			public List<String> promiseList;
		}

		/**
		 * Registration notice: a show flag, a title and two titled sections of text lines.
		 */
		public static class NotesForRegistration {
			private String isShow;
			private String title;
			private TreatmentEntity treatment;
			private TreatmentEntity warmTips;

			public String getIsShow() {
				return isShow;
			}

			public String getTitle() {
				return title;
			}

			public TreatmentEntity getTreatment() {
				return treatment;
			}

			public TreatmentEntity getWarmTips() {
				return warmTips;
			}

			/**
			 * A titled section made of a list of text lines.
			 */
			public static class TreatmentEntity {
				private String title;
				private List<String> data;

				public String getTitle() {
					return title;
				}

				public List<String> getData() {
					return data;
				}
			}
		}


		/**
		 * Both voteCount and voteCnt are declared, and nothing here ties one value to the other.
		 */
		public static class DiseaseVoteListEntity {

		/**
		 * 疾病名字
		 */
		public String diseaseName;
		/**
		 * 疾病投票数
		 */
		public String voteCount;
		/**
		 * 疾病标签和投票数 (the private-hospital booking page)
		 */
		public String diseaseTag;
		public String voteCnt;
		}
	}
}
