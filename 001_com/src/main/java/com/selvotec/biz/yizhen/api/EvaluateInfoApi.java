/*
 * Loads the details of a telephone order that has not been rated yet, keyed by the current user id
 * and the given order id, and passes them to EvaluateOrderFragment.onEvaluateInfoReceived.
 * Failures go to the fragment's defaultErrorHandle with the error code and message unchanged.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.yizhen.EvaluateOrderFragment;
import com.selvotec.biz.yizhen.bean.EvaluateOrderInfo;

public class EvaluateInfoApi extends AbsAPIRequestNew<EvaluateOrderFragment, EvaluateOrderInfo> {

	public EvaluateInfoApi(EvaluateOrderFragment fragment, String telOrderId) {
		super(fragment);

		// The user id is read once, when this request is constructed.
		putParams("userId", String.valueOf(User.newInstance().getUserId()));
		putParams("telOrderId", telOrderId);
	}

	@Override
	public Class<EvaluateOrderInfo> getClazz() {
		return EvaluateOrderInfo.class;
	}

	@Override
	public String getApi() {
		return "telorder_getNoEvaluateOrderDetail";
	}

	@Override
	public void onSuccess(EvaluateOrderFragment evaluateOrderFragment, EvaluateOrderInfo evaluateOrderInfo) {
		evaluateOrderFragment.onEvaluateInfoReceived(evaluateOrderInfo);
	}

	@Override
	public void onError(EvaluateOrderFragment evaluateOrderFragment, int errorCode, String msg) {
		evaluateOrderFragment.defaultErrorHandle(errorCode, msg);
	}
}
