/*
 * Requests the pay details of a family-doctor order and opens the payment screen with them.
 * Request builds the call from one subclass-supplied order id under the api name
 * familydoctor_orderPay. Response names GetOrderPayMsgEntity as its result type and shows errors
 * as a toast. gotoPay copies fields of a received entity into Intent extras, turning the price and
 * deadline text into numbers through the two parse helpers.
 */
package com.selvotec.biz.familydoctor.api;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.pay.CommonPayActivity;

import java.util.HashMap;
import java.util.Map;

public class RegistrPayInfoApi extends BaseAPI
{
    public static abstract class Request extends AbsAPIRequest
    {
        @Override
        public Map<String, String> getParams()
        {
            Map<String, String> params = new HashMap<>();
            // Only orderId is sent; a null id from getOrderId is stored as is, since HashMap
            // accepts null values.
            params.put("orderId", getOrderId());
            return params;
        }

        @Override
        public String getApi()
        {
            return "familydoctor_orderPay";
        }

        public abstract String getOrderId();
    }

    public static abstract class Response extends AbsAPIResponse<GetOrderPayMsgEntity>
    {
        @Override
        public void onError(int ncode, String strErrMsg)
        {
            ToastUtil.customRectangleShow(strErrMsg);
        }

        /**
         * Empty here; a subclass overrides it to receive the parsed entity.
         */
        @Override
        public void onSuccess(GetOrderPayMsgEntity getOrderPayMsgEntity)
        {
        }

        @Override
        public Class<GetOrderPayMsgEntity> getClazz()
        {
            return GetOrderPayMsgEntity.class;
        }
    }

    public RegistrPayInfoApi(AbsAPIRequest request,AbsAPIResponse response) {
        super(request, response);
    }

    /**
     * Needs a non-null content on the entity, since every extra reads from it. The started
     * screen's result comes back to the activity's onActivityResult under requestCode.
     */
    public static void gotoPay(Activity ac , int requestCode , GetOrderPayMsgEntity getOrderPayMsgEntity, String messageType){
        Intent intent = new Intent(ac, CommonPayActivity.class);
        intent.putExtra("OrderNumber", getOrderPayMsgEntity.content.totalOrderId);
        // Joins the order name, a fixed text and messageType; a null messageType appends the text
        // "null".
        intent.putExtra("OrderName", getOrderPayMsgEntity.content.orderName +"服务"+ messageType);
        intent.putExtra("ServiceType", getOrderPayMsgEntity.content.orderType);
        intent.putExtra("DrName", getOrderPayMsgEntity.content.doctorName);
        // The price text becomes a double, so "99.00" arrives as 99.0 and non-numeric text such as
        // "abc" arrives as 0.
        intent.putExtra("TotalPayment", stringParseDouble(getOrderPayMsgEntity.content.price));
        // Changing an extra's key or value type here changes what the started activity receives;
        // PayTime goes in as a long.
        intent.putExtra("PayTime", stringParseLong(getOrderPayMsgEntity.content.maxPayTime));
        intent.putExtra("ClassName", getOrderPayMsgEntity.content.className);
        ac.startActivityForResult(intent,requestCode);
    }

    /**
     * Turns text into a double and falls back to 0 when it is not a valid number, e.g. "12.5"
     * gives 12.5 and "abc" gives 0.
     */
    private static double stringParseDouble(String data){
        double d = 0;
        try{
            d = Double.parseDouble(data);
        }catch (NumberFormatException e){
            d = 0;
        }
        return d;
    }

    /**
     * Uses the same fallback for long values: "1800" gives 1800, while "1800.0", an empty string
     * or null give 0 because Long.parseLong rejects them with NumberFormatException.
     */
    private static long stringParseLong(String data){
        long l =0;
        try{
            l = Long.parseLong(data);
        }catch (NumberFormatException e){
            l = 0;
        }
        return l;
    }

}
