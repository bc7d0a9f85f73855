package com.selvotec.biz.servicepage;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.servicepage.entity.CheckHasFlowEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

/**
 * 去交流: asks the server for the conversation (flow) between the patient and the doctor's space
 * that belongs to this service, and opens it; without one, the server's message is shown.
 */
public class CheckHasFlowHelper {

    public static void checkHasFlow(String patientId, String spaceId, String typeId, String type,
                                    final Activity activity) {
        new RequestBuilder()
                .api("flow_checkHasFlow")
                .put("patientId", patientId)
                .put("spaceId", spaceId)
                .put("typeId", typeId)
                .put("type", type)
                .request(new RequestCallbackV3<CheckHasFlowEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull CheckHasFlowEntity entity) {
                        String flowId = entity.getContent() == null ? null : entity.getContent().getFlowId();
                        if (TextUtils.isEmpty(flowId) || "0".equals(flowId)) {
                            ToastUtil.longShow(entity.msg);
                        } else {
                            FlowDetailActivity.startActivity(activity, flowId, "");
                        }
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                        ToastUtil.longShow(errorMessage);
                    }

                    @NonNull
                    @Override
                    public Class<CheckHasFlowEntity> getClazz() {
                        return CheckHasFlowEntity.class;
                    }
                });
    }
}
