/*
 * Holds the comment a patient enters for a doctor, as a user id plus a list of CommentInfo
 * records, and turns each record's raw fields into submission strings. Multi-choice answers such
 * as purpose, treatment and channel are stored as bit masks and expanded into labels joined by a
 * separator. Single-choice condition and registration must hold exactly one bit. The string
 * getters trim text and turn null into an empty string, and ratings map through fixed five-entry
 * score tables.
 */
package com.selvotec.ptt.doctorbrand.comment.entity;

import com.tencent.mars.xlog.FileLog;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommentAddEntity implements Serializable {
	private long                 userId;
	private List<CommentInfo> content;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public List<CommentInfo> getContent() {
		return content;
	}

	public void setContent(List<CommentInfo> content) {
		this.content = content;
	}


	public static class CommentInfo implements Serializable {
		private String doctorteamHotId;
		private long   time;
		private String doctorId;                // 医生ID
		private String doctorName;              // 医生名称
		/**
		 * Stored as a float star value; getEffectScore converts it to a score string.
		 */
		private float  effect;                  // 疗效评分 ： 1-5
		/**
		 * Converted by getAttitudeScore in the same way as effect.
		 */
		private float  attitude;                // 医生态度
		private String disease;                 // 疾病

		/**
		 * Bits combine, e.g. 3 means diagnosis plus treatment; getPurposeString expands them.
		 */
		private int purpose;                    // 寻医目的：(明确诊断=1，治疗=2，其他=4) bit

		private String purposeOther;            // 寻医目的：其他内容

		private int    treatment;               // 治疗方式：(可多选：药物=1，手术=2，暂未治疗=4，其他=8) bit

		private String treatmentOther;          // 治疗方式：其他内容

		private String spend;                   // 诊疗费用花费
		/**
		 * Read as 1, 2 or 3 by getSpendReasonString and getSpendString; 3 forces the spend to "0".
		 */
		private int spendReason;         // 花费原因

		/**
		 * Unlike purpose, treatment and channel, getConditionString accepts only a single bit
		 * here.
		 */
		private int condition;                 // 就诊后病情（1：痊愈、2：有好转、4：未见好转、8：加重、16 ：其他)

		private String conditionOther;          // 就诊后病情：其他内容

		private int channel;                 // 就诊渠道（1：网上评价、2：熟人推荐、4：医生推荐、8：随机挂号、16:其他）

		private String channelOther;            // 就诊渠道：其他内容

		private int registration;                   // 挂号渠道：（1: 排队挂号 、 2：网络预约、4:电话预约、8:其他）

		private String registrationOther;           // 挂号渠道：其他原因

		private String comment;                 // 详细评价
		private String patientId;                // 患者ID
		private String patientName;              // 患者姓名
		private String patientPhone;             // 患者手机号码
		private boolean agree;                   // 是否同意

		/**
		 * SEPARATE_DEFAULT joins purpose and channel labels; SEPARATE_TREATMENT joins only
		 * treatment labels.
		 */
		private static final String   SEPARATE_DEFAULT   = "::";
		/**
		 * Indexed by rating minus one, so ratings 1 to 5 pick entries 0 to 4; attitudeScore holds
		 * the same values.
		 */
		private static final String[] effectScore        = {"0", "-1", "1", "3", "5"};
		private static final String[] attitudeScore      = {"0", "-1", "1", "3", "5"};
		private static final String   SEPARATE_TREATMENT = "、";

		public CommentInfo() {
			// A record counts as agreed unless setAgree(false) is called.
			this.agree = true;
		}

		public String getDoctorteamHotId() {
			return doctorteamHotId;
		}

		public void setDoctorteamHotId(String doctorteamHotId) {
			this.doctorteamHotId = doctorteamHotId;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public String getDoctorId() {
			return doctorId;
		}

		public void setDoctorId(String doctorId) {
			// Every doctor id assignment is logged under the "dianping" tag, null included.
			FileLog.i("dianping","set doctorid to instance:"+doctorId);
			this.doctorId = doctorId;
		}

		public String getDoctorName() {
			return doctorName;
		}

		public void setDoctorName(String doctorName) {
			this.doctorName = doctorName;
		}

		public float getEffect() {
			return effect;
		}

		public void setEffect(float effect) {
			this.effect = effect;
		}

		public float getAttitude() {
			return attitude;
		}

		public void setAttitude(float attitude) {
			this.attitude = attitude;
		}

		public String getDisease() {
			return disease;
		}

		public void setDisease(String disease) {
			this.disease = disease;
		}

		public int getPurpose() {
			return purpose;
		}

		public void setPurpose(int purpose) {
			this.purpose = purpose;
		}

		public String getPurposeOther() {
			return purposeOther;
		}

		public void setPurposeOther(String purposeOther) {
			this.purposeOther = purposeOther;
		}

		public int getTreatment() {
			return treatment;
		}

		public void setTreatment(int treatment) {
			this.treatment = treatment;
		}

		public String getTreatmentOther() {
			return treatmentOther;
		}

		public void setTreatmentOther(String treatmentOther) {
			this.treatmentOther = treatmentOther;
		}

		public String getSpend() {
			return spend;
		}

		public void setSpend(String spend) {
			this.spend = spend;
		}

		public int getCondition() {
			return condition;
		}

		public void setCondition(int condition) {
			this.condition = condition;
		}

		public String getConditionOther() {
			return conditionOther;
		}

		public void setConditionOther(String conditionOther) {
			this.conditionOther = conditionOther;
		}

		public int getChannel() {
			return channel;
		}

		public void setChannel(int channel) {
			this.channel = channel;
		}

		public String getChannelOther() {
			return channelOther;
		}

		public void setChannelOther(String channelOther) {
			this.channelOther = channelOther;
		}

		public int getRegistration() {
			return registration;
		}

		public void setRegistration(int registration) {
			this.registration = registration;
		}

		public String getRegistrationOther() {
			return registrationOther;
		}

		public void setRegistrationOther(String registrationOther) {
			this.registrationOther = registrationOther;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getPatientId() {
			return patientId;
		}

		public void setPatientId(String patientId) {
			this.patientId = patientId;
		}

		public String getPatientName() {
			return patientName;
		}

		public void setPatientName(String patientName) {
			this.patientName = patientName;
		}

		public String getPatientPhone() {
			return patientPhone;
		}

		public void setPatientPhone(String patientPhone) {
			this.patientPhone = patientPhone;
		}

		public boolean isAgree() {
			return agree;
		}

		public void setAgree(boolean agree) {
			this.agree = agree;
		}

		public int getSpendReason() {
			return spendReason;
		}

		public void setSpendReason(int spendReason) {
			this.spendReason = spendReason;
		}

		public String getDoctorIdString() {
			// Null-safe trimmed doctor id; null yields an empty string rather than null.
			return doctorId == null ? "" : doctorId.trim();
		}

		public String getDiseaseString() {
			return disease == null ? "" : disease.trim();
		}

		public String getSpendString() {
			// spendReason 3 yields "0" whatever spend holds; otherwise a null spend also yields
			// "0", and spendReason 1 with spend " 200 " gives "200".
			return spendReason == 3 ? "0" : (spend == null ? "0" : spend.trim());
		}

		public String getSpendReasonString() {
			// Maps spendReason 1 to "1", 2 to "2" and 3 to "0"; any other value, including the
			// unset 0, gives an empty string.
			return spendReason == 1 ? "1" : (spendReason == 2 ? "2" : (spendReason == 3 ? "0" :
					""));
		}

		public String getEffectScore() {
			// Ratings below 1 give an empty string; otherwise the fraction is dropped, e.g. effect
			// 3.0 reads effectScore[2] = "1" and 1.5 reads index 0 = "0". The five-entry table
			// covers effect values from 1 up to, but not including, 6.
			return (getEffect() - 1) < 0 ? "" : effectScore[(int) (getEffect() - 1)];
		}

		public String getAttitudeScore() {
			// Same mapping as getEffectScore, applied to attitudeScore.
			return (getAttitude() - 1) < 0 ? "" : attitudeScore[(int) (getAttitude() - 1)];
		}

		public String getCommentString() {
			return comment == null ? "" : comment.trim();
		}

		public String getPatientNameString() {
			return patientName == null ? "" : patientName.trim();
		}

		public String getPatientPhoneString() {
			return patientPhone == null ? "" : patientPhone.trim();
		}

		/**
		 * Labels are appended in bit order, with the separator before every label but the first;
		 * treatment 5 gives "药物、暂未治疗" and 0 gives an empty string.
		 */
		public String getTreatmentString() {
			StringBuilder treatmentString = new StringBuilder();
			boolean isFirst = true;
			if ((treatment & (1 << 0)) == (1 << 0)) {
				if (!isFirst) {
					treatmentString.append(SEPARATE_TREATMENT);
				}
				isFirst = false;
				treatmentString.append("药物");
			}
			if ((treatment & (1 << 1)) == (1 << 1)) {
				if (!isFirst) {
					treatmentString.append(SEPARATE_TREATMENT);
				}
				isFirst = false;
				treatmentString.append("手术");
			}
			if ((treatment & (1 << 2)) == (1 << 2)) {
				if (!isFirst) {
					treatmentString.append(SEPARATE_TREATMENT);
				}
				isFirst = false;
				treatmentString.append("暂未治疗");
			}
			if ((treatment & (1 << 3)) == (1 << 3)) {
				if (!isFirst) {
					treatmentString.append(SEPARATE_TREATMENT);
				}
				// The other bit is checked last, so isFirst is not updated; a blank treatmentOther
				// falls back to the generic label.
				if (StringUtils.isBlank(treatmentOther)) {
					treatmentString.append("其他");
				} else {
					treatmentString.append(treatmentOther.trim());
				}
			}
			return treatmentString.toString();
		}

		public String getPatientIdString() {
			// Unlike the other string getters, this id is not trimmed.
			return patientId == null ? "" : patientId;
		}

		public String getConditionString() {
			String conditionString;
			// Matches the whole value, so a combined mask such as 3 falls to default and yields an
			// empty string; 16 uses conditionOther when it is not blank.
			switch (condition) {
				case 1 << 0:
					conditionString = "痊愈";
					break;
				case 1 << 1:
					conditionString = "有好转";
					break;
				case 1 << 2:
					conditionString = "未见好转";
					break;
				case 1 << 3:
					conditionString = "加重";
					break;
				case 1 << 4:
					if (StringUtils.isBlank(conditionOther)) {
						conditionString = "其他";
					} else {
						conditionString = conditionOther.trim();
					}
					break;
				default:
					conditionString = "";
					break;
			}
			return conditionString;
		}

		public String getRegistrationString() {
			String registrationString;
			// Same exact-match rule as getConditionString, with 8 as the other option backed by
			// registrationOther.
			switch (registration) {
				case 1 << 0:
					registrationString = "排队挂号";
					break;
				case 1 << 1:
					registrationString = "网络预约";
					break;
				case 1 << 2:
					registrationString = "电话预约";
					break;
				case 1 << 3:
					if (StringUtils.isBlank(registrationOther)) {
						registrationString = "其他";
					} else {
						registrationString = registrationOther.trim();
					}
					break;
				default:
					registrationString = "";
					break;
			}
			return registrationString;
		}

		/**
		 * Expands the five channel bits in order with "::" between labels, e.g. channel 6 gives
		 * "熟人推荐::医生推荐"; bit 16 uses channelOther unless it is blank.
		 */
		public String getChannelString() {
			StringBuilder channelString = new StringBuilder();
			boolean isFirst = true;
			if ((channel & (1 << 0)) == (1 << 0)) {
				if (!isFirst) {
					channelString.append(SEPARATE_DEFAULT);
				}
				isFirst = false;
				channelString.append("网上评价");
			}
			if ((channel & (1 << 1)) == (1 << 1)) {
				if (!isFirst) {
					channelString.append(SEPARATE_DEFAULT);
				}
				isFirst = false;
				channelString.append("熟人推荐");
			}
			if ((channel & (1 << 2)) == (1 << 2)) {
				if (!isFirst) {
					channelString.append(SEPARATE_DEFAULT);
				}
				isFirst = false;
				channelString.append("医生推荐");
			}
			if ((channel & (1 << 3)) == (1 << 3)) {
				if (!isFirst) {
					channelString.append(SEPARATE_DEFAULT);
				}
				isFirst = false;
				channelString.append("随机挂号");
			}
			if ((channel & (1 << 4)) == (1 << 4)) {
				if (!isFirst) {
					channelString.append(SEPARATE_DEFAULT);
				}
				if (StringUtils.isBlank(channelOther)) {
					channelString.append("其他");
				} else {
					channelString.append(channelOther.trim());
				}
			}
			return channelString.toString();
		}

		/**
		 * Same expansion for the three purpose bits, e.g. purpose 5 gives "明确诊断::其他" when
		 * purposeOther is blank.
		 */
		public String getPurposeString() {
			StringBuilder purposeString = new StringBuilder();
			boolean isFirst = true;
			if ((purpose & (1 << 0)) == (1 << 0)) {
				if (!isFirst) {
					purposeString.append(SEPARATE_DEFAULT);
				}
				isFirst = false;
				purposeString.append("明确诊断");
			}
			if ((purpose & (1 << 1)) == (1 << 1)) {
				if (!isFirst) {
					purposeString.append(SEPARATE_DEFAULT);
				}
				isFirst = false;
				purposeString.append("治疗");
			}
			if ((purpose & (1 << 2)) == (1 << 2)) {
				if (!isFirst) {
					purposeString.append(SEPARATE_DEFAULT);
				}
				if (StringUtils.isBlank(purposeOther)) {
					purposeString.append("其他");
				} else {
					purposeString.append(purposeOther.trim());
				}
			}
			return purposeString.toString();
		}
	}

}
