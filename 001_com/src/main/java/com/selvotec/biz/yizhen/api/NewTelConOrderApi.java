/*
 * Builds a phone consultation order for a product and one patient, and reads the reply as
 * NewTelConOrderEntity. The request is abstract: a subclass supplies each field through the
 * abstract getters. getParams gathers them into one map together with the current user id. Both
 * nested types are meant to be subclassed and passed to the BaseAPI constructor.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.yizhen.bean.NewTelConOrderEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 就医指导电话问诊 API
 * 
 */
public class NewTelConOrderApi extends BaseAPI {

	public NewTelConOrderApi(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	public static abstract class NewTelConOrerResponse extends AbsAPIResponse<NewTelConOrderEntity> {
	    @Override
	    public void onSuccess(NewTelConOrderEntity response) {

	    }

	    @Override
	    public void onError(int errorCode, String msg) {

	    }

	    @Override
	    public Class<NewTelConOrderEntity> getClazz() {
	        return NewTelConOrderEntity.class;
	    }
	}

	public static abstract class NewTelConOrerRequest extends AbsAPIRequest {

	    @Override
	    public String getApi() {
	        return "freediagnosis_newPhoneCallOrderWithMultiPatients";
	    }

	    @Override
	    public Map<String, String> getParams() {
	        // Each call builds a new map and reads every getter again, so the values match the
	        // subclass's state at that moment. HashMap accepts null values, so a getter that
	        // returns null is stored under its key as null.
	        Map<String, String> params = new HashMap<String, String>();
	        params.put("userId", "" + User.newInstance().getUserId());
	        params.put("productId", getProductId());
	        params.put("phoneNumber", getPhoneNumber());
	        // The key content carries the disease description and the key disease carries the
	        // disease name; the keys do not match the getter names.
	        params.put("content", getDiseaseDesc());
	        params.put("attachmentIds", getAttachmentIds());
	        params.put("disease", getDiseaseName());
	        params.put("patientId", getPatientId());
	        // Both flags are strings, not booleans, so the subclass decides their exact text.
	        params.put("isUseTelRedPacket", isUseTelRedPacket());
	        params.put("availableClickFrom", getAvailableClickFrom());
			params.put("isAfterPay", isAfterPay());
	        // 提交订单数据
	        return params;
	    }

		/**
		 * Unlike the other getters this one is protected, so only subclasses and this package can
		 * call it.
		 */
		protected abstract String getAvailableClickFrom();

		public abstract String isUseTelRedPacket();

		public abstract String getProductId();

		public abstract String getDiseaseName();

		public abstract String getPhoneNumber();

		public abstract String getDiseaseDesc();

		public abstract String getAttachmentIds();

		public abstract String getPatientId();

		public abstract String isAfterPay();
	}

}
