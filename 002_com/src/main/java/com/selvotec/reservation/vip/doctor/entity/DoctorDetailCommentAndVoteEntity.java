package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Patient evaluations and votes for the doctor detail page.
 */
public class DoctorDetailCommentAndVoteEntity extends ResponseData {
	public DoctorDetailCommentAndVote content;

	/**
	 * Static, so it can be created without an outer instance; the other nested types are inner
	 * classes.
	 */
	public static class DoctorDetailCommentAndVote {
		public EvaluationInfo evaluationInfo;
		public VoteInfo voteInfo;
		// 患者评价
		public String showRule;// 显示规则 0：全部展示，1：摘要展示
		public String isShowMore;// 是否显示更多 0：不显示，1：显示
	}

	public class EvaluationInfo {
		public String evaluationPercent;// 好评率
		public List<EvaluationList> evaluationList;

		public class EvaluationList {
			public String name;// 患者姓名
			public String time;// 回复时间
			public String score;// 星级评价
			public String evaluation;// 0，差评；10，中评；20，好评
		}
	}

	public class VoteInfo {
		public String voteCount;// 病人投票总数
		public List<Votelist> votelist;

		public class Votelist {
			public String type;// 投票类型 0：线上投票、1：线下投票
			public String attitude;// 服务态度
			public String effect;// 治疗效果
			public String cost;// 费用合理
			public String tag;// 备注
			public String content;
			public String patient;// 患者昵称
			public String time;// 回复时间
			public String id;
			/**
			 * Flags are the strings "0" or "1", not booleans.
			 */
			public String isIp;// 是否是IP投票 0：否，1：是
			public String isIn2Years;// 是否是最近两年的投票 0：否，1：是
		}
	}
}
