/*
 * Constant endpoint addresses, each request URL being its server root plus a path joined when the
 * interface initialises; interface fields are implicitly public static final.
 */
package com.fenratia.zhumu.http;

public interface Httpurl {
    //登录接口
    String url_root = "https://login-server.example";

    String url_login_by_code = url_root + "/auth/loginByVCode";

    String url_login_by_pwd = url_root + "/auth/loginByPwd";

    //通讯录接口
    String url_contract = "https://addressbook-server.example";

    String url_contract_gettoken = url_contract + "/rest/v120/token";

    String url_contract_queryUser = url_contract + "/rest/v120/queryUserInfo";
}
