/*
 * Loads a case's status and detail for the given case id, case type and last post id, then routes
 * the result to whichever detail fragment issued the request. Typing the request to the shared
 * base fragment lets both fragment classes use it, and each callback picks the handler by the
 * fragment's runtime class.
 */
package com.selvotec.ptt.flow.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.flow.activity.FlowDetailFragment;
import com.selvotec.ptt.flow.activity.OtherFlowDetailFragment;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

public class GetFlowDetailAPI extends AbsAPIRequestNew<AbsBaseFragment, FlowDetailEntity> {

	public GetFlowDetailAPI(AbsBaseFragment reference, String caseId, String caseType, String lastPostId) {
		super(reference);
		this.putParams("caseId", caseId);
		this.putParams("caseType", caseType);
		this.putParams("lastPostId", lastPostId);
		// The current user id is added from the User singleton at construction time.
		this.putParams("userId", "" + User.newInstance().getUserId());
	}

	@Override
	public Class<FlowDetailEntity> getClazz() {
		return FlowDetailEntity.class;
	}

	@Override
	public String getApi() {
		return "flow_getCaseStatusAndDetail";
	}

	@Override
	public void onSuccess(AbsBaseFragment fragment, FlowDetailEntity entity) {
		// A fragment of neither class gets no callback, and unlike the other requests here there
		// is no check on a finishing activity.
		if (fragment instanceof FlowDetailFragment){
			((FlowDetailFragment) fragment).dealGetFlowDetailSuccess(entity);
		}else if (fragment instanceof OtherFlowDetailFragment){
			((OtherFlowDetailFragment) fragment).dealGetFlowDetailSuccess(entity);
		}
	}

	@Override
	public void onError(AbsBaseFragment fragment, int errorCode, String msg) {
		// Errors follow the same dispatch and pass the code and message through unchanged.
		if (fragment instanceof FlowDetailFragment){
			((FlowDetailFragment) fragment).dealGetFlowDetailError(errorCode, msg);
		}else if (fragment instanceof  OtherFlowDetailFragment){
			((OtherFlowDetailFragment) fragment).dealGetFlowDetailError(errorCode, msg);
		}
	}

}
