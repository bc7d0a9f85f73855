/*
 * Places a phone-call order for a product using an existing intention id. On success
 * TelOrderBookFragment.onIntentionOrderCommitSuccess gets the response entity. On error a long
 * toast shows the server message, and the fragment is not called.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelOrderBookFragment;
import com.selvotec.biz.yizhen.bean.IntentionOrderCommitEntity;

public class IntentionOrderCommitApi extends AbsAPIRequestNew<TelOrderBookFragment, IntentionOrderCommitEntity> {

	public IntentionOrderCommitApi(TelOrderBookFragment fragment, String productId, String intentionId) {
		super(fragment);
		// Both ids are passed through as given, with no null or empty check here.
		putParams("productId", productId);
		putParams("intentionId", intentionId);
	}

	@Override
	public Class<IntentionOrderCommitEntity> getClazz() {
		return IntentionOrderCommitEntity.class;
	}

	@Override
	public String getApi() {
		return "freediagnosis_newPhoneCallOrderWithTelPacket";
	}

	@Override
	public void onSuccess(TelOrderBookFragment telOrderBookFragment, IntentionOrderCommitEntity response) {
		telOrderBookFragment.onIntentionOrderCommitSuccess(response);
	}

	@Override
	public void onError(TelOrderBookFragment telOrderBookFragment, int errorCode, String msg) {
		ToastUtil.longShow(msg);
	}
}
