/*
 * Fetches phone info from the server and, when it carries a phone version, asks for contacts
 * permission and then starts WritePhoneService with that info. The flow is asynchronous: request()
 * returns at once, the response is parsed into the selvotecTelEntity field, and the permission
 * callback reads that same field when it fires.
 */
package com.selvotec.biz.familydoctor.wirtetel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.comm.utils.GsonUtil;
import com.android.comm.utils.permissions.OnPermissionListener;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class SelvotecWriteTelHelper {

    private Activity activity;
    private SelvotecTelEntity selvotecTelEntity;

    public SelvotecWriteTelHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posts an empty parameter map. Network errors and a denied permission are both ignored, so in
     * those cases nothing further happens.
     */
    public void request() {
        Map<String, String> params = new HashMap<>();
        OkHttpClientManager.postAsynRequest("familydoctor_getSelvotecPhonesInfo", params, new StringCallback() {
            @Override
            public void onResponse(String response) {

                // Stored in the field rather than in a local so that the later permission callback
                // can read it.
                selvotecTelEntity = GsonUtil.fromJson(response, SelvotecTelEntity.class);
                if (selvotecTelEntity == null) {
                    return;
                }

                // WritePhoneService compares this version with the one saved on the device, so
                // responses without a version stop here.
                if (selvotecTelEntity == null || selvotecTelEntity.getContent() == null
                        || selvotecTelEntity.getContent().getSelvotecPhoneInfo() == null
                        || TextUtils.isEmpty(selvotecTelEntity.getContent().getSelvotecPhoneInfo().getPhoneVersion())) {
                    return;
                }

                PermissionUtil.getInstance().requestContactsPermissions(activity, new OnPermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(activity, WritePhoneService.class);
                        // Read back in WritePhoneService with getParcelableExtra under the same
                        // "phoneInfo" key.
                        intent.putExtra("phoneInfo", selvotecTelEntity.getContent().getSelvotecPhoneInfo());
                        activity.startService(intent);
                    }

                    @Override
                    public void onDenied() {}
                });
            }

            @Override
            public void onError(String message, int errorCode) {}
        });
    }
}
