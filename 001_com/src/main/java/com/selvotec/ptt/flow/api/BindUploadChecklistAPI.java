/*
 * Submits the attachment id and check sheet id of an upload to link them on the server, then
 * reports the outcome to the reply fragment that started it. The pending message is kept only so
 * both callbacks can hand it back with the result, and both callbacks are skipped once the host
 * activity is gone or finishing.
 */
package com.selvotec.ptt.flow.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.ptt.flow.bottom.BottomReplyFragment;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

public class BindUploadChecklistAPI extends AbsAPIRequestNew<BottomReplyFragment, ResponseData> {

    /**
     * Not sent with the request; passed back unchanged to the fragment on success and on error.
     */
    private FlowDetailEntity.FlowContentEntity.ContentEntity mTempMessage;

    public BindUploadChecklistAPI(BottomReplyFragment reference, String attachmentId, String checkId, FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        super(reference);
        putParams("attachmentIds", attachmentId);
        putParams("checkSheetId", checkId);
        mTempMessage = tempMessage;
    }

    @Override
    public Class<ResponseData> getClazz() {
        return ResponseData.class;
    }

    @Override
    public String getApi() {
        return "checkSheet_SubmitCheckData";
    }

    @Override
    public void onSuccess(BottomReplyFragment bottomReplyFragment, ResponseData responseData) {
        if (bottomReplyFragment.getActivity() != null && !bottomReplyFragment.getActivity().isFinishing()){
            // Success reports the response's errorCode together with the value true.
            bottomReplyFragment.onBindAttachmentSuccess(responseData.errorCode, mTempMessage, true);
        }
    }

    @Override
    public void onError(BottomReplyFragment bottomReplyFragment, int errorCode, String msg) {
        if (bottomReplyFragment.getActivity() != null && !bottomReplyFragment.getActivity().isFinishing()){
            bottomReplyFragment.onBindAttachmentError(errorCode, mTempMessage, msg);
        }
    }
}
