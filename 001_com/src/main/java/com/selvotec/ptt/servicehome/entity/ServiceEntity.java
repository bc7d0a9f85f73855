/*
 * Models the service list reply: content wraps a list of ServiceItemInfo, each holding a project
 * key, a value and a red point flag, all as strings.
 */
package com.selvotec.ptt.servicehome.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class ServiceEntity extends ResponseData implements Serializable {

	public Content content;

	public static class Content {
		public List<ServiceItemInfo> serviceItemInfos;
	}

	public static class ServiceItemInfo {
		public String serviceProjectKey;//用药档案（useDrug）、门诊缴费（clinicPayment）、会诊助手（groupConsultation）、会诊帮你找（groupConsultHelp）、服务包（servicePackage）、发票（invoice）、我的一个医生（myDoctor）、会诊赠药（groupConsultMedicine）
		public String serviceValue;
		public String serviceRedPoint;//是否显示红点 0不显示，1显示，服务包：treatmentNoticeCount（代办通知数量）

		/**
		 * This is the only constructor and it takes all three fields, so ServiceItemInfo has no
		 * no-argument constructor.
		 */
		public ServiceItemInfo(String serviceProjectKey, String serviceValue, String serviceRedPoint) {
			this.serviceProjectKey = serviceProjectKey;
			this.serviceValue = serviceValue;
			this.serviceRedPoint = serviceRedPoint;
		}
	}

}
