package com.selvotec.libs.http;

/**
 * Http 内部状态约定
 * <p/>
 * 规范化Http请求过程中的所有错误Code
 * <p/>
 * {@link com.selvotec.libs.http.ErrorCodeDispatcher}
 */
public interface HTTP {

    /**
     * Online Mobile Api Host
     */
    String ONLINE_SCHEME = "https";
    /**
     * Default host; HostManager can replace it at runtime.
     */
    String ONLINE_HOST = "api-host.example";

    /**
     * Http Request Setting
     */
    int TIME_OUT_MS = 30000;

    /**
     * Http Default Error Message
     */
    String ERROR_MSG_NET = "抱歉，好像网络出问题了，请检查您的网络设置";
    String ERROR_MSG_SERVER = "抱歉，好像系统有异常！";
    String ERROR_MSG_SERVER_OR_NET = "抱歉，可能系统出现异常或网络质量不好";

    /**
     * 登录失效Code，会退出当前用户
     */
    int ERROR_CODE_800 = 800;

    /**
     * 需要升级的错误Code
     */
    int ERROE_CODE_999999 = 999999;

    /**
     * Http Error Code
     * 服务器网络的错误，HTTP 错误
     */
    int ERROR_CODE_JSON_ERROR = Integer.MAX_VALUE;
    /**
     * Internal client error codes count down from Integer.MAX_VALUE, so they stay apart from codes
     * sent by the server; MAX_VALUE - 3 is ERROR_CODE_UI_UPDATE.
     */
    int ERROR_CODE_JSON_SYNTAX_ERROR = Integer.MAX_VALUE - 1;
    int ERROR_CODE_ENTITY_EMPTY = Integer.MAX_VALUE - 2;
    int ERROR_CODE_STATUS_CODE_NOT_200 = Integer.MAX_VALUE - 4;
    int ERROR_CODE_RESPONSE_BODY_EMPTY = Integer.MAX_VALUE - 5;
    int ERROR_CODE_IO_EXCEPTION = Integer.MAX_VALUE - 6;
    int ERROR_CODE_UI_UPDATE = Integer.MAX_VALUE - 3;

}
