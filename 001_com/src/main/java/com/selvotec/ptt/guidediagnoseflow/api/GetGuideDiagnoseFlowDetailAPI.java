/*
 * Requests one page of a guide flow's detail through the shared API base class. The results go
 * back to GuideDianoseFlowFragment. The fragment receives the parsed entity when it has content;
 * otherwise the fragment is put into its error state.
 */
package com.selvotec.ptt.guidediagnoseflow.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.guidediagnoseflow.fragment.GuideDianoseFlowFragment;

public class GetGuideDiagnoseFlowDetailAPI extends AbsAPIRequestNew<GuideDianoseFlowFragment, FlowDetailEntity> {

    public GetGuideDiagnoseFlowDetailAPI(GuideDianoseFlowFragment fragment, String sourceId, String sourceType, String lastMsgId) {
        super(fragment);
        putParams("sourceId", sourceId);
        putParams("sourceType", sourceType);
        // The page size is fixed at 20. lastMsgId marks where the requested page starts.
        putParams("numSize", "20");
        putParams("lastMsgId", lastMsgId);
    }

    @Override
    public Class<FlowDetailEntity> getClazz() {
        return FlowDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "guideflow_getDetail";
    }

    @Override
    public void onSuccess(GuideDianoseFlowFragment fragment, FlowDetailEntity entity) {
        // A reply without an entity or without content counts as a failure, the same as a request
        // error.
        if(entity != null && entity.getContent() != null) {
            fragment.dealData(entity);
        }else {
            fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }

    @Override
    public void onError(GuideDianoseFlowFragment fragment, int errorCode, String msg) {
        // The server's message is shown to the user before the error state is set.
        ToastUtil.longShow(msg);
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
    }

}
