/*
 * Keeps one shared payment callback in a lazily built singleton that callers set and later read.
 */
package com.selvotec.android.activity.phone;

/**
 * 一个数据结构,伪装成单例
 */
public class PhonePayForWeiXin {

    /**
     * Volatile so the double-checked creation in getInstance() publishes a fully built instance.
     */
    private static volatile PhonePayForWeiXin singletonDto = null;

    private PhoneWeiXinPayCallback phoneWeiXinPayCallback;

    public PhoneWeiXinPayCallback getPhoneWeiXinPayCallback() {
        return phoneWeiXinPayCallback;
    }

    public void setPhoneWeiXinPayCallback(PhoneWeiXinPayCallback phoneWeiXinPayCallback) {
        this.phoneWeiXinPayCallback = phoneWeiXinPayCallback;
    }

    /**
     * Drops both the callback and the instance, so the next getInstance() call builds a new, empty
     * one.
     */
    public void clear(){
        phoneWeiXinPayCallback = null;
        singletonDto = null;
    }

    public static PhonePayForWeiXin getInstance() {
        if (singletonDto == null) {
            synchronized (PhonePayForWeiXin.class) {
                if (singletonDto == null) {
                    singletonDto = new PhonePayForWeiXin();
                }
            }
        }
        return singletonDto;
    }
}
