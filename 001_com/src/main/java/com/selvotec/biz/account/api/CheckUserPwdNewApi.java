/*
 * Checks a user name and password before a cash withdrawal under the api
 * "user_checkWithdrawCashPassword". The constructor collects the two fields as parallel key and
 * value lists. makeSecureParams turns them into a map and encrypts it with
 * CryptVerify.cryptParams. The resulting string is sent as the single "_s" parameter in place of
 * plain fields. Replies are parsed as CheckUserPwdEntity.
 */
package com.selvotec.biz.account.api;

import com.android.comm.platform.CryptVerify;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.account.VertifyCodeFragment;
import com.selvotec.biz.account.entity.CheckUserPwdEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckUserPwdNewApi extends AbsAPIRequestNew<VertifyCodeFragment, CheckUserPwdEntity> {

    /*
      @本类功能: 校验用户密码，作为提现准备工作
     */

    public CheckUserPwdNewApi(VertifyCodeFragment t, String userName, String password) {
        super(t);
        // keys and values must keep the same length and order, because makeSecureParams pairs them
        // by index.
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        keys.add("userName");
        values.add(userName);
        keys.add("password");
        values.add(password);
        putParams("_s", makeSecureParams(keys, values, "user_checkWithdrawCashPassword"));
    }

    @Override
    public Class<CheckUserPwdEntity> getClazz() {
        return CheckUserPwdEntity.class;
    }

    @Override
    public String getApi() {
        return "user_checkWithdrawCashPassword";
    }

    @Override
    public void onSuccess(VertifyCodeFragment vertifyCodeFragment, CheckUserPwdEntity checkUserPwdEntity) {

    }

    @Override
    public void onError(VertifyCodeFragment vertifyCodeFragment, int errorCode, String msg) {

    }

    /**
     * Puts keys.get(i) with values.get(i) into a HashMap, so a repeated key keeps its last value.
     * A values list shorter than keys throws IndexOutOfBoundsException. Returns null when
     * cryptParams throws UnsupportedEncodingException.
     */
    String makeSecureParams(List<String> keys, List<String> values, String api) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            map.put(keys.get(i), values.get(i));
        }
        String result = null;
        try {
            result = CryptVerify.cryptParams(api, null, null, map);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
