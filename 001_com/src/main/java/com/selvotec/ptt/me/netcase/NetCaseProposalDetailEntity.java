/*
 * Holds a proposal-detail response: the payload sits in the nested NetCaseProposalDetailInfo held
 * in content, and the outer class gives null-checked access to it. When content is null, each
 * getter returns a fallback (null, an empty string or false) and each setter does nothing, so
 * values set before content exists are dropped. Boolean helpers turn the payload's string flags
 * into yes/no answers, with the exact string "1" meaning true. A list of StatusInfoEntity rows
 * inside the payload describes the proposal's status steps.
 */
package com.selvotec.ptt.me.netcase;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class NetCaseProposalDetailEntity extends ResponseData {

	/**
	 * Null until the response is filled; every accessor below checks it before reading or writing
	 * a field.
	 */
	public NetCaseProposalDetailInfo content;

	public NetCaseProposalDetailInfo getContent() {
		return content;
	}

	public void setContent(NetCaseProposalDetailInfo content) {
		this.content = content;
	}

	public String getDoctorName() {
		if(content == null) {
			return null;
		} else {
			return content.doctorName;
		}
	}

	public void setDoctorName(String doctorName) {
		if(content != null) {
			content.doctorName =  doctorName;
		}
	}

	public String getHeadImgUrl() {
		if(content == null) {
			return null;
		} else {
			return content.headImgUrl;
		}
	}

	public void setHeadImgUrl(String headImgUrl) {
		if(content != null) {
			content.headImgUrl =  headImgUrl;
		}
	}

	public String getDoctorId() {
		if(content == null) {
			return null;
		} else {
			return content.doctorId;
		}
	}

	public void setDoctorId(String doctorId) {
		if(content != null) {
			content.doctorId =  doctorId;
		}
	}

    /**
     * Returns an empty string rather than null when content is missing, unlike most getters here;
     * getIsShowPromotionIcon, getPurchaseOrderId and getPurchaseOrdertatus use the same
     * empty-string fallback.
     */
    public String getSpaceId() {
        if(content == null) {
            return "";
        } else {
            return content.spaceId;
        }
    }

    public void setSpaceId(String spaceId) {
        if(content != null) {
            content.spaceId =  spaceId;
        }
    }

	public String getPatientName() {
		if(content == null) {
			return null;
		} else {
			return content.patientName;
		}
	}

	public void setPatientName(String patientName) {
		if(content != null) {
			content.patientName =  patientName;
		}
	}

	public String getPatientId() {
		if(content == null) {
			return null;
		} else {
			return content.patientId;
		}
	}

	public void setPatientId(String patientId) {
		if(content != null) {
			content.patientId =  patientId;
		}
	}

	public String getRemark() {
		if(content == null) {
			return null;
		} else {
			return content.remark;
		}
	}

	public void setRemark(String remark) {
		if(content != null) {
			content.remark =  remark;
		}
	}

	public String getProposalId() {
		if(content == null) {
			return null;
		} else {
			return content.proposalId;
		}
	}

	public void setProposalId(String proposalId) {
		if(content != null) {
			content.proposalId =  proposalId;
		}
	}

	public String getIntentionId() {
		if(content == null) {
			return null;
		} else {
			return content.intentionId;
		}
	}

	public String getPrice() {
		if(content == null) {
			return null;
		} else {
			return content.price;
		}
	}

	public String getIsShowPay() {
		if(content == null) {
			return null;
		} else {
			return content.isShowPay;
		}
	}

	public void setIntentionId(String intentionId) {
		if(content != null) {
			content.intentionId =  intentionId;
		}
	}

	public String getIsShowPromotionIcon() {
		if(content == null) {
			return "";
		} else {
			return content.isShowPromotionIcon;
		}
	}

	public void setIsShowPromotionIcon(String isShowPromotionIcon) {
		if(content != null) {
			content.isShowPromotionIcon =  isShowPromotionIcon;
		}
	}

	public List<NetCaseProposalDetailInfo.StatusInfoEntity> getStatusInfo() {
		if(content == null) {
			return null;
		} else {
			return content.statusInfo;
		}
	}

	public void setStatusInfo(List<NetCaseProposalDetailInfo.StatusInfoEntity> statusInfo) {
		if(content != null) {
			content.statusInfo =  statusInfo;
		}
	}

	/**
	 * True when there is no content, no list, or a list with zero entries; a list holding any
	 * element counts as non-empty, even if that element's fields are all null.
	 */
	public boolean isStatusInfoEmpty() {
		if(content == null || content.statusInfo == null || content.statusInfo.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Treats the literal "0" the same as a missing id: null content, or a purchaseOrderId of null,
	 * "" or "0", all give true, while "12" gives false.
	 */
	public boolean isPurchaseOrderIdEmpty() {
		if(content == null || TextUtils.isEmpty(content.purchaseOrderId) || TextUtils.equals("0", content.purchaseOrderId)) {
			return true;
		}
		return false;
	}

	/**
	 * The empty-string fallback covers only missing content; if content exists but its
	 * purchaseOrderId is null, null is returned.
	 */
	public String getPurchaseOrderId() {
		if (content == null) {
			return "";
		} else {
			return content.purchaseOrderId;
		}
	}

	public String getPurchaseOrdertatus() {
		if (content == null) {
			return "";
		} else {
			return content.purchaseOrdertatus;
		}
	}



	/**
	 * Any non-empty purchaseOrdertatus shows the refund-info button, whatever its value; null, ""
	 * or missing content give false.
	 */
	public boolean isShowRefundInfoButton() {
		if(content != null) {
			return !TextUtils.isEmpty(content.purchaseOrdertatus);
		}
		return false;
	}

	/**
	 * Only the exact string "1" allows a refund; "0", "true", null or missing content all give
	 * false. isShowCancelButton applies the same rule to showCancelButton.
	 */
	public boolean isCanApplyRefund() {
		if (content == null) {
			return false;
		} else {
			return TextUtils.equals("1",content.isCanApplyRefund);
		}
	}

	public boolean isShowCancelButton() {
		if (content == null) {
			return false;
		} else {
			return TextUtils.equals("1",content.showCancelButton);
		}
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing
	 * NetCaseProposalDetailEntity; every field is a string, including flags and the price.
	 */
	public class NetCaseProposalDetailInfo {
		public String isCanApplyRefund;

		public String showCancelButton;
		public String goToNewAdviceEntrance;
		public String sourceType4Advice;
		public String sourceId4Advice;
		/**是否显示催单按钮 */
		public String showUrgeBtn;
		/**
		 * 为1代表是免费意向订单
		 */
		public String isFreeIntention;
		/**
		 * True only for the exact string "1". The method and the field share the name
		 * isFreeIntention, which Java allows because fields and methods live in separate
		 * namespaces.
		 */
		public boolean isFreeIntention(){
			return TextUtils.equals("1",isFreeIntention);
		}


		/**
		 * These fields are private, yet the outer class reads and writes them directly, which Java
		 * permits between an enclosing class and its inner class.
		 */
		private String doctorId;
		private String proposalId;
		private String intentionId;
		private String price;
		private String doctorName;
		private String headImgUrl;
        private String spaceId;
		private String patientName;
		private String patientId;
		private String isShowPromotionIcon;
		private List<StatusInfoEntity> statusInfo;
		private String isShowPay;
		private String remark;
		public String purchaseOrderId;
		public String purchaseOrdertatus;//该字段可以判断退款信息入口是否显示

		/**
		 * One step of the proposal's status list; status, position and total are ints, so a value
		 * never assigned reads as 0.
		 */
		public class StatusInfoEntity {
			private String title;
			private int status;
			private int position;
			private int total;
			private String time;
			private String remark;
			private String reminder;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public int getStatus() {
				return status;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public int getPosition() {
				return position;
			}

			public void setPosition(int position) {
				this.position = position;
			}

			public int getTotal() {
				return total;
			}

			public void setTotal(int total) {
				this.total = total;
			}

			public String getTime() {
				return time;
			}

			public void setTime(String time) {
				this.time = time;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getReminder() {
				return reminder;
			}

			public void setReminder(String reminder) {
				this.reminder = reminder;
			}
		}
	}
}
