/*
 * Holds the parsed switch response, whose content carries the pluginSwitch value as a string.
 */
package com.selvotec.android.plugin_controller.api;

import com.selvotec.android.base.api.ResponseData;

public class PluginSwitchApiResponseData extends ResponseData {
    public class Content {

        public String pluginSwitch;
    }

    public Content content;
}
