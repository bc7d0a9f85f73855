/*
 * Fetches the check sheets of a patient in a space and decides what the reply fragment shows next:
 * a checklist chooser when any exist, otherwise the plain picture picker. An error also falls back
 * to the picture picker, so attaching an image stays possible.
 */
package com.selvotec.ptt.flow.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.flow.bottom.BottomReplyFragment;
import com.selvotec.ptt.flow.entity.FlowChecklistEntity;

import java.util.List;

public class GetFlowChecklistAPI extends AbsAPIRequestNew<BottomReplyFragment, FlowChecklistEntity> {

    public GetFlowChecklistAPI(BottomReplyFragment reference, String patientId, String spaceId) {
        super(reference);
        putParams("patientId", patientId);
        putParams("spaceId", spaceId);
    }

    @Override
    public Class<FlowChecklistEntity> getClazz() {
        return FlowChecklistEntity.class;
    }

    @Override
    public String getApi() {
        return "checkSheet_getFlowCheckSheetList";
    }

    @Override
    public void onSuccess(BottomReplyFragment bottomReplyFragment, FlowChecklistEntity flowChecklistEntity) {
        // Guards against driving a fragment whose activity is gone or finishing; in that case the
        // response is dropped.
        if (bottomReplyFragment.getActivity() != null && !bottomReplyFragment.getActivity().isFinishing()) {
            List<FlowChecklistEntity.ContentBean> checklists = flowChecklistEntity.getContent();
            // A null list and an empty list are treated alike: both go to commonPicClick instead
            // of the chooser.
            if (checklists != null && !checklists.isEmpty()){
                bottomReplyFragment.showChooseChecklist(checklists);
            }else {
                bottomReplyFragment.commonPicClick();
            }
        }
    }

    @Override
    public void onError(BottomReplyFragment bottomReplyFragment, int errorCode, String msg) {
        if (bottomReplyFragment.getActivity() != null && !bottomReplyFragment.getActivity().isFinishing()){
            bottomReplyFragment.commonPicClick();
        }
    }
}
