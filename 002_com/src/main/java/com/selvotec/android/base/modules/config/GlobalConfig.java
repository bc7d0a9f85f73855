package com.selvotec.android.base.modules.config;

/**
 * 全局配置文件
 */
class GlobalConfig extends UtilConfig {

    @Override
    protected String getConfigName() {
        return "globalconfig";
    }
}
