/*
 * Queues the request for the latest plugin version list through the shared API helper. The result
 * is parsed into PluginUpdateApiResponseData for the caller's response subclass, which
 * PluginUpdater.checkUpdate supplies.
 */
package com.selvotec.android.plugin_controller.api;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.modules.app.AppInfoHelper;

import java.util.HashMap;
import java.util.Map;

public class PluginUpdateApi extends BaseAPI {

    private PluginUpdateApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    /**
     * Returns at once; the result arrives later through the response object's callbacks.
     */
    public static void newRequest(PluginUpdateResponse response) {

        PluginUpdateRequest request = new PluginUpdateRequest();
        HelperFactory.getInstance().getAPIHelper().putAPI(new PluginUpdateApi(request, response));
    }

    private static class PluginUpdateRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "droidplugin_getLatestPluginVersionList";
        }

        @Override
        public Map<String, String> getParams() {
            // The host app's version code, read with AppInfoHelper from the application context,
            // is the only parameter, sent as the string mainVerCode.
            Map<String, String> params = new HashMap<>();
            params.put("mainVerCode", String.valueOf(new AppInfoHelper(SelvotecApplication.getAppContext()).getAppVersionCode()));
            return params;
        }
    }

    public static abstract class PluginUpdateResponse extends AbsAPIResponse<PluginUpdateApiResponseData> {

        @Override
        public Class<PluginUpdateApiResponseData> getClazz() {
            return PluginUpdateApiResponseData.class;
        }
    }
}
