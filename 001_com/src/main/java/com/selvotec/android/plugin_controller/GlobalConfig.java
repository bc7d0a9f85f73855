package com.selvotec.android.plugin_controller;

/**
 * 配置参数类
 */
public class GlobalConfig {
    // action 通知主进程插件发生未捕获异常
    public final static String BROADCAST_FROM_PLUGIN_EXCEPTION = "com.selvotec.android.plugin_exception";
    // 插件发生异常时传递异常参数的key
    public final static String EXCEPTION_FROM_PLUGIN = "ExceptionFromPlugin";
    // 标记默认设置为插件开头
    public final static String PLUGIN_MARKING_HEAD = "Plugin_";
}
