/*
 * Cancels a welfare intention by its id and reports the outcome to the dialog that started it. The
 * constructor stores the id as the only request parameter, and the success and error callbacks
 * forward straight to the dialog's cancel-order handlers.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequestUltra;
import com.selvotec.biz.netconsult.utils.IntentionPruductChangedDialog;
import com.selvotec.ptt.me.netcase.CancelIntentionEntity;

/**
 * 取消网络福利单API
 */

public class CancelIntentionAPI extends AbsAPIRequestUltra<IntentionPruductChangedDialog,CancelIntentionEntity> {
	
	public CancelIntentionAPI(IntentionPruductChangedDialog view,String intentionId) {
		super(view);
		// The id is sent under the key intentionId to the intention_cancelIntention endpoint named
		// by getApi.
		putParams("intentionId",intentionId);
	}
	
    @Override
    public Class<CancelIntentionEntity> getClazz() {
        return CancelIntentionEntity.class;
    }

    @Override
    public String getApi() {
        return "intention_cancelIntention";
    }

    @Override
    public void onSuccess(IntentionPruductChangedDialog view, CancelIntentionEntity responseData) {
    	// The parsed CancelIntentionEntity goes to the same dialog instance that was passed to the
    	// constructor.
    	view.onCancelOrderSuccess(responseData);
    }

    @Override
    public void onError(IntentionPruductChangedDialog view, int errorCode, String msg) {
    	view.onCancelOrderError(errorCode,msg);
    }


}
