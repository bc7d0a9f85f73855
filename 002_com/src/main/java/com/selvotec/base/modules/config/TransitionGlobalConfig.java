/*
 * Config subclass that names its backing file "globalconfig.ini" by overriding getConfigName.
 */
package com.selvotec.base.modules.config;

/**
 * 全局配置文件
 */
class TransitionGlobalConfig extends UtilConfig {
    private static final String GLOBAL = "global";

    /**
     * 配置文件名
     */
    @Override
    protected String getConfigName() {

        return "globalconfig.ini";
    }
}
