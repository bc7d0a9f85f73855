/*
 * Lazily creates one shared instance whose constructor loads a stored security code and fills a
 * list of interface names. A stored value of -1 counts as none, so 3 is saved and used instead.
 * generateSaveSecretKey builds a 16-character key from an MD5 string of a fixed prefix, the
 * current time and a random number. It saves the key in shared preferences and returns it.
 */
package com.selvotec.common.paramutils;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.utils.Md5;
import com.selvotec.android.utils.SharePreUtil;

import java.security.SecureRandom;
import java.util.ArrayList;

public class DecryPtionJosnUtils {

    private static DecryPtionJosnUtils utlis;
    DecryPtionJosnUtils(){
        getLocationSecurityCode();
        initHttpsInterface();
    }

    public static DecryPtionJosnUtils getInstance() {
        if(utlis==null) {
            utlis = new DecryPtionJosnUtils();
        }
        return utlis;
    }


    /**
     * 初始化需要加密的接口信息
     */
    private void initHttpsInterface() {
        httpsInterface.add("user_userLogin");//登录
        httpsInterface.add("user_register");//注册
        httpsInterface.add("user_confirmPassword");//提交真实姓名、身份证号
        httpsInterface.add("user_getUserListByMobileAndKey");//通过手机号、验证码找回密码
        httpsInterface.add("user_getUserListByUserNameAndPassword");//通过身份证号、姓名找回密码
    }

    /**
     * Field initializers run before the constructor body, so this list exists when
     * initHttpsInterface adds to it.
     */
    public ArrayList<String> httpsInterface = new ArrayList<>();

    /**
     * 当前标识码
     */
    public   int CURRENT_CODE = -1;
    /**
     * 读取本地保存的标识码，没有时默认保存为3
     */
    private void getLocationSecurityCode() {
        CURRENT_CODE = SharePreUtil.getSecurityCode(SelvotecApplication.getAppContext());
        if(CURRENT_CODE ==-1) {
            SharePreUtil.putSecurityCode(SelvotecApplication.getAppContext(), 3);
            CURRENT_CODE = 3;
        }
    }

    /**
     * 生成密钥并保存
     *
     * @return 秘钥
     */
    public String generateSaveSecretKey() {
        String secretKey = generateRandomSecretKey();
        SharePreUtil.putSecretKey(SelvotecApplication.getAppContext(), secretKey);
        return secretKey;
    }

    /**
     * 生成16位密钥
     */
    private  String generateRandomSecretKey() {
        final int faction = 99999;
        SecureRandom rand = new SecureRandom();
        // nextInt(1000000000) gives 0 to 999999999, so randNum ranges from 99999 to 1000099998.
        int randNum = rand.nextInt(1000000000) + faction;
        Long currentTime = System.currentTimeMillis();
        String time = String.valueOf(currentTime);
        String baseStr = "selvotec" + time + "&" + randNum + ".com";
        // Keeps only the first 16 characters of the MD5 string.
        return Md5.getMD5Str(baseStr).substring(0, 16);
    }
}
