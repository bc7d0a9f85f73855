package com.selvotec.biz.medicine;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

/**
 * Medicine order requests shared by the order detail screen's dialogs.
 */
public class HttpManager {

    public interface OnResultListener {
        void onSuccess(String resultMsg);

        void onFail();
    }

    /**
     * Cancels a pharmacy order for the chosen reason (MedicineSale_CancelOrder, the same call the
     * cancel dialog's listener sends).
     */
    public static void cancelPharmacyOrder(String reasonType, String orderId, final OnResultListener listener) {
        RequestBuilder builder = new RequestBuilder();
        builder.api("MedicineSale_CancelOrder");
        builder.put("orderId", orderId);
        builder.put("reasonType", reasonType);
        builder.request(new RequestCallbackV3<ResponseEntity>() {
            @Override
            public void onSuccess(APIRequest request, ResponseEntity entity) {
                listener.onSuccess(entity.msg);
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String errorMessage) {
                listener.onFail();
            }

            @Override
            public Class<ResponseEntity> getClazz() {
                return ResponseEntity.class;
            }
        });
    }
}
