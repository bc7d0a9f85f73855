/*
 * Queues a request for the plugin switch setting through the shared API helper. The response is
 * parsed into PluginSwitchApiResponseData and handed to the caller's PluginUpdateResponse
 * subclass.
 */
package com.selvotec.android.plugin_controller.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;

import java.util.Map;

public class PluginSwitchApi extends BaseAPI {

    private PluginSwitchApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static void newRequest(PluginUpdateResponse response) {

        PluginSwitchRequest request = new PluginSwitchRequest();
        HelperFactory.getInstance().getAPIHelper().putAPI(new PluginSwitchApi(request, response));
    }

    private static class PluginSwitchRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "droidplugin_getDroidPluginSwitch";
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }
    }

    /**
     * This is a separate type from PluginUpdateApi.PluginUpdateResponse despite the shared name;
     * its getClazz picks PluginSwitchApiResponseData as the parse target.
     */
    public static abstract class PluginUpdateResponse extends AbsAPIResponse<PluginSwitchApiResponseData> {

        @Override
        public Class<PluginSwitchApiResponseData> getClazz() {
            return PluginSwitchApiResponseData.class;
        }
    }
}
