/*
 * Configures the patient app's network requests. It returns a fixed base URL and adds the shared
 * public parameters from OkHttpNetworker to each request's parameter map. It checks each error
 * code, and code 999999 sends the top activity to the update route with the server message as the
 * tip. Response entities get no extra handling here.
 */
package com.selvotec.base.http;

import android.app.Activity;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.OkHttpNetworker;
import com.selvotec.android.router.Router;
import com.selvotec.patient.libs.http.BaseNetWorkConfig;
import com.selvotec.patient.libs.http.BaseRequest;
import com.selvotec.patient.libs.http.ResponseEntity;

import java.util.HashMap;

/**
 * 患者端网络请求配置
 */
public final class PatientNetworkConfig extends BaseNetWorkConfig {

    private static final String RELEASE_URL = "https://mobile-api.selvotec.com/patientapi/";
    @Override
    public String getBaseURL() {
        return RELEASE_URL;
    }

    @Override
    public void onPutParams(HashMap<String, String> params) {
        OkHttpNetworker.addPublicParams(params);
    }

    @Override
    public void onDispatchErrorCode(BaseRequest request, int errorCode, String msg) {
        isDealSpecialErrorCodeAndMsg(errorCode, msg);

    }

    @Override
    public void onDispatchEntity(BaseRequest request, ResponseEntity responseEntity) {

    }


    /**
     * Returns true only for 999999 when a top activity exists and is not finishing.
     * onDispatchErrorCode does not use the result.
     */
    private boolean isDealSpecialErrorCodeAndMsg(int errorCode, String msg) {
        boolean isDeal = false;
        switch (errorCode) {

            //强制升级
            case 999999:
                Activity topActivity = HelperFactory.getInstance().getTopActivity();
                // With no top activity, or one that is finishing, the redirect is skipped and the
                // code counts as unhandled.
                if (topActivity != null && !topActivity.isFinishing()) {
                    Router.go(HelperFactory.getInstance().getTopActivity(), -1, "hdf://common/updateWithParams?updateTip="+msg);
                    isDeal = true;
                }
                break;


            default:

                break;
        }

        return isDeal;
    }
}
