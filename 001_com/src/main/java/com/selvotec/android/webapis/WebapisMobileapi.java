package com.selvotec.android.webapis;

import android.content.Context;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

/** The mobile-api host's APIs. */
public class WebapisMobileapi {

    /**
     * Tells the server which push client id ("cid", saved by the push receiver) belongs to the
     * logged-in user; an empty id is sent while none has been saved. The answer is not used.
     */
    public static String setDeviceToken() {
        String cid = SelvotecApplication.getAppContext()
                .getSharedPreferences("config", Context.MODE_PRIVATE).getString("cid", "");
        return new RequestBuilder()
                .api("setDeviceToken")
                .mobileApi(true)
                .put("deviceToken", cid)
                .put("userId", "" + User.newInstance().getUserId())
                .put("platform", "android")
                .put("deviceType", Consts.DEVICE_OS)
                .request(new RequestCallbackV3<ResponseEntity>() {
                    @Override
                    public Class<ResponseEntity> getClazz() {
                        return ResponseEntity.class;
                    }

                    @Override
                    public void onFailed(APIRequest request, int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onSuccess(APIRequest request, ResponseEntity entity) {
                    }
                });
    }
}
