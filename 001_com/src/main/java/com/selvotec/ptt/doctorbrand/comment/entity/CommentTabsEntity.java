/*
 * Parses a doctor's comment-tab summary as a ResponseData whose content carries the ratings, vote
 * counts, recommendation fields and a per-disease vote list. Every value is kept as a String, so
 * callers that compare or total the counts must parse them first.
 */
package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class CommentTabsEntity extends ResponseData{
	private ContentEntity content;
	/**
	 * No default content is created, so getContent returns null until setContent runs.
	 */
	public void setContent(ContentEntity content) {this.content = content;}
	public ContentEntity getContent() {return content;}

	/**
	 * ContentEntity is an inner, non-static class, so constructing one directly in Java needs an
	 * enclosing CommentTabsEntity instance; DiseaseListEntity in turn needs a ContentEntity.
	 */
	public class ContentEntity {
		private String                     effect;
		private String                     voteCnt2YearsAgo;
		private String                     complexVote;
		private String                     attitude;
		private String                     voteCntIn2Years;
		private String                     recommendStatus;
		private String                     status4RankShow;
		private String                     recommendIndex;
		/**
		 * No default list is assigned, so it stays null until set.
		 */
		private List<DiseaseListEntity> diseaseList;

		public String getVoteCntIn2Years() {
			return voteCntIn2Years;
		}

		public void setVoteCntIn2Years(String voteCntIn2Years) {
			this.voteCntIn2Years = voteCntIn2Years;
		}
		public String getAttitude() {
			return attitude;
		}

		public String getEffect() {
			return effect;
		}

		public void setAttitude(String attitude) {
			this.attitude = attitude;
		}

		public void setEffect(String effect) {
			this.effect = effect;
		}
		public String getRecommendStatus() {
			return recommendStatus;
		}

		public void setRecommendStatus(String recommendStatus) {
			this.recommendStatus = recommendStatus;
		}

		public String getStatus4RankShow() {
			return status4RankShow;
		}

		public void setStatus4RankShow(String status4RankShow) {
			this.status4RankShow = status4RankShow;
		}

		public void setVoteCnt2YearsAgo(String voteCnt2YearsAgo) {this.voteCnt2YearsAgo = voteCnt2YearsAgo;}
		public void setComplexVote(String complexVote) {this.complexVote = complexVote;}
		public void setRecommendIndex(String recommendIndex) {this.recommendIndex = recommendIndex;}
		public void setDiseaseList(List<DiseaseListEntity> diseaseList) {this.diseaseList = diseaseList;}
		public String getVoteCnt2YearsAgo() {return voteCnt2YearsAgo;}
		public String getComplexVote() {return complexVote;}
		public String getRecommendIndex() {return recommendIndex;}
		public List<DiseaseListEntity> getDiseaseList() {return diseaseList;}

		/**
		 * One disease entry with its id, display name and vote count, all as strings.
		 */
		public class DiseaseListEntity {
			private String voteCnt;
			private String diseaseId;
			private String name;
			public void setVoteCnt(String voteCnt) {this.voteCnt = voteCnt;}
			public void setDiseaseId(String diseaseId) {this.diseaseId = diseaseId;}
			public void setName(String name) {this.name = name;}
			public String getVoteCnt() {return voteCnt;}
			public String getDiseaseId() {return diseaseId;}
			public String getName() {return name;}
		}

	}
}
