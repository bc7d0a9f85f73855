/*
 * Models the home recommendation reply: a content object with grouped flow lists, a list of
 * quarterDisases entries and an optional quick telephone banner. Every field is private and is
 * read and written through getters and setters. checkQuickTelBanner holds the only logic and
 * decides from the banner's desc whether that banner has text.
 */
package com.selvotec.ptt.servicehome.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class HomeConsultDiseaseEntity extends ResponseData {

	/**
	 * Reached only through the accessors. checkQuickTelBanner reads it without a null check, so it
	 * must be set before that call.
	 */
	private ContentEntity content;

	public void setContent(ContentEntity content) {
		this.content = content;
	}

	public ContentEntity getContent() {
		return content;
	}

	/**
	 * Returns true only when content has a quick telephone banner whose desc is neither null nor
	 * empty. For example, desc null or "" gives false and desc "call" gives true. If content
	 * itself is null, the call throws NullPointerException.
	 */
	public boolean checkQuickTelBanner() {
		return content.getQuickTelBanner() != null && !TextUtils.isEmpty(content.getQuickTelBanner().getDesc());
	}

	public static class ContentEntity {
		private List<InfosEntity> infos;
		private List<QuarterDisasesEntity> quarterDisases;
		/**
		 * May be null; checkQuickTelBanner handles that case and returns false.
		 */
		private QuickTelBanner quickTelBanner;

		public void setInfos(List<InfosEntity> infos) {
			this.infos = infos;
		}

		public void setQuarterDisases(List<QuarterDisasesEntity> quarterDisases) {
			this.quarterDisases = quarterDisases;
		}

		public List<InfosEntity> getInfos() {
			return infos;
		}

		public List<QuarterDisasesEntity> getQuarterDisases() {
			return quarterDisases;
		}

		public QuickTelBanner getQuickTelBanner() {
			return quickTelBanner;
		}

		public void setQuickTelBanner(QuickTelBanner quickTelBanner) {
			this.quickTelBanner = quickTelBanner;
		}

		/**
		 * Plain holder of a description text and an unpaid order id, both kept as strings.
		 */
		public static class QuickTelBanner {
			private String desc;// 描述
			private String unPayOrderId;

			public String getDesc() {
				return desc;
			}

			public void setDesc(String desc) {
				this.desc = desc;
			}

			public String getUnPayOrderId() {
				return unPayOrderId;
			}

			public void setUnPayOrderId(String unPayOrderId) {
				this.unPayOrderId = unPayOrderId;
			}
		}

		/**
		 * One entry of the quarterDisases list: a name, an id and a diseaseKey, all strings with
		 * plain accessors.
		 */
		public static class QuarterDisasesEntity {
			private String name;
			private String id;
			private String diseaseKey;

			public void setName(String name) {
				this.name = name;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setDiseaseKey(String diseaseKey) {
				this.diseaseKey = diseaseKey;
			}

			public String getName() {
				return name;
			}

			public String getId() {
				return id;
			}

			public String getDiseaseKey() {
				return diseaseKey;
			}
		}

		/**
		 * A named group of FlowsEntity items. The setter stores the list reference itself, so the
		 * entity sees any later change a caller makes to that list.
		 */
		public static class InfosEntity {

			private String name;
			private List<FlowsEntity> flows;

			public void setName(String name) {
				this.name = name;
			}

			public void setFlows(List<FlowsEntity> flows) {
				this.flows = flows;
			}

			public String getName() {
				return name;
			}

			public List<FlowsEntity> getFlows() {
				return flows;
			}

			public static class FlowsEntity {

				private String id;
				private String title;
				private String disease;
				private String userid;
				private String description;
				/**
				 * Kept as a string, not a number, so it must be parsed before any arithmetic.
				 */
				private String replayCount;

				public void setId(String id) {
					this.id = id;
				}

				public void setTitle(String title) {
					this.title = title;
				}

				public void setDisease(String disease) {
					this.disease = disease;
				}

				public void setUserid(String userid) {
					this.userid = userid;
				}

				public void setDescription(String description) {
					this.description = description;
				}

				public void setReplayCount(String replayCount) {
					this.replayCount = replayCount;
				}

				public String getId() {
					return id;
				}

				public String getTitle() {
					return title;
				}

				public String getDisease() {
					return disease;
				}

				public String getUserid() {
					return userid;
				}

				public String getDescription() {
					return description;
				}

				public String getReplayCount() {
					return replayCount;
				}

			}
		}
	}
}
