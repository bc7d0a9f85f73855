/*
 * Checks a verification code against a mobile number under the api
 * "user_checkWithdrawCashVerifyCode", and parses replies as CheckVertifyCodeEntity. As with the
 * password check, the constructor builds parallel key and value lists. makeSecureParams encrypts
 * them through CryptVerify.cryptParams. Only the encrypted string travels, under the "_s"
 * parameter. The api name is passed both to the encryption and to getApi, so the two must stay
 * equal.
 */
package com.selvotec.biz.account.api;

import com.android.comm.platform.CryptVerify;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.account.VertifyCodeFragment;
import com.selvotec.biz.account.entity.CheckVertifyCodeEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckVertifyCodeNewApi extends AbsAPIRequestNew<VertifyCodeFragment, CheckVertifyCodeEntity> {

    /*
      @本类功能: 校验短信验证码
     */

    public CheckVertifyCodeNewApi(VertifyCodeFragment t, String userMobile, String verifyCode) {
        super(t);
        // Keys and values are matched by position, so each add to keys needs its add to values in
        // the same order.
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        keys.add("userMobile");
        values.add(userMobile);
        keys.add("verifyCode");
        values.add(verifyCode);
        putParams("_s", makeSecureParams(keys, values, "user_checkWithdrawCashVerifyCode"));
    }

    @Override
    public Class<CheckVertifyCodeEntity> getClazz() {
        return CheckVertifyCodeEntity.class;
    }

    @Override
    public String getApi() {
        return "user_checkWithdrawCashVerifyCode";
    }

    @Override
    public void onSuccess(VertifyCodeFragment vertifyCodeFragment, CheckVertifyCodeEntity checkVertifyCodeEntity) {

    }

    @Override
    public void onError(VertifyCodeFragment vertifyCodeFragment, int errorCode, String msg) {

    }

    /**
     * Builds the map by index; a duplicate key is overwritten by the later value. Returns null if
     * encryption throws UnsupportedEncodingException, after printing the stack trace.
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
