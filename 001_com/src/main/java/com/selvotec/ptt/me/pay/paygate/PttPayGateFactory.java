/*
 * Maps a pay type string to a gate class and instantiates it by reflection.
 */
package com.selvotec.ptt.me.pay.paygate;

public class PttPayGateFactory {
    /**
     * Uses each gate's no-argument constructor. For an unknown type, createClass returns null, and
     * calling newInstance on it throws NullPointerException, which reaches the caller.
     */
    public  static PttPayGate getPayGate(String payType) throws Exception{
        PttPayGate pttPayFactory = (PttPayGate) createClass(payType).newInstance();
        return pttPayFactory;
    }

    /**
     * payType must be non-null, because equals is called on it. Any value other than these three
     * leaves clazz null.
     */
    public static Class createClass(String payType){
        Class clazz = null;
        /**
         * 2:微信
         * 1：支付宝
         * 0：余额
         */
        if (payType.equals("2")){
            clazz = PttWeChatGate.class;
        }else if (payType.equals("1")){
            clazz = PttAlipayGate.class;
        }else if (payType.equals("0")){
            clazz = PttBalancePayGate.class;
        }
        return clazz;
    }

}
