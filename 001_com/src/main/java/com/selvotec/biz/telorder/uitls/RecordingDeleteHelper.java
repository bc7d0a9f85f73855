/*
 * Sends a request asking the server to close one recording and reports the outcome.
 * deleteRecordingRequest builds a BaseRequest for the telorder_closeRecordByPatient API with the
 * record id, registers itself as the callback and keeps the returned request id. onReceived passes
 * responses with errorCode 0 to onRequestSuccess, which acts only on the stored id. The body is
 * read as DeleteTelRecordingEntity, and its isSuccess decides between calling the registered
 * callback and showing its msg.
 */
package com.selvotec.biz.telorder.uitls;

import android.app.Activity;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.entity.DeleteTelRecordingEntity;

public class RecordingDeleteHelper implements RequestCallback {

    private long deleteRecordingRequestId;
    private final Activity activity;
    private RecordingDeleteSuccessCallback recordingDeleteSuccessCallback;

    public RecordingDeleteHelper(Activity activity) {
        this.activity = activity;
    }

    public void deleteRecordingRequest(String recordId) {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.callback(this);
        builder.api("telorder_closeRecordByPatient");
        builder.clazz(DeleteTelRecordingEntity.class);
        builder.put("recordId", recordId);
        // Only the latest request id is kept, so a reply to an earlier call is ignored.
        deleteRecordingRequestId = builder.request();
    }

    @Override
    public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
        // A null entity is dropped silently; a nonzero errorCode shows the server's message.
        if (entity != null && entity.errorCode == 0) {
            onRequestSuccess(requestId, request, entity);
        } else if (entity != null) {
            ToastUtil.shortShow(entity.msg);
        }
    }

    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity entity) {
        if (requestId == deleteRecordingRequestId) {
            // The cast relies on the request's clazz having been set to DeleteTelRecordingEntity.
            onDeleteRecordingSuccess((DeleteTelRecordingEntity) entity);
        }
    }

    private void onDeleteRecordingSuccess(DeleteTelRecordingEntity telRecordingEntity) {
        // When isSuccess is true but no callback is set, nothing visible happens.
        if (telRecordingEntity.isSuccess()) {
            if (recordingDeleteSuccessCallback != null) {
                recordingDeleteSuccessCallback.onRecordingDeleteSuccess();
            }
        } else {
            ToastUtil.longShow(telRecordingEntity.msg);
        }
    }

    public void setRecordingDeleteSuccessCallback(RecordingDeleteSuccessCallback recordingDeleteSuccessCallback) {
        this.recordingDeleteSuccessCallback = recordingDeleteSuccessCallback;
    }

    public interface RecordingDeleteSuccessCallback {
        void onRecordingDeleteSuccess();
    }
}
