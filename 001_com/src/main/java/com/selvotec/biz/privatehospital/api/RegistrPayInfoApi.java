package com.selvotec.biz.privatehospital.api;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.libs.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.privatehospital.entity.GetOrderPayMsgEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * registration_getRegistrPayInfo: the cashier parameters of a famous-doctor order, and the way
 * into the cashier with them.
 */
public class RegistrPayInfoApi extends BaseAPI {

    public static abstract class Request extends AbsAPIRequest {
        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", getOrderId());
            return params;
        }

        @Override
        public String getApi() {
            return "registration_getRegistrPayInfo";
        }

        public abstract String getOrderId();
    }

    public static abstract class Response extends AbsAPIResponse<GetOrderPayMsgEntity> {
        @Override
        public void onError(int errorCode, String msg) {
            ToastUtil.customRectangleShow(msg);
        }

        @Override
        public Class<GetOrderPayMsgEntity> getClazz() {
            return GetOrderPayMsgEntity.class;
        }
    }

    public RegistrPayInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    /**
     * Opens the cashier for the order; nothing opens without the order's content.
     */
    public static void gotoPay(Activity activity, int requestCode, GetOrderPayMsgEntity entity) {
        if (entity == null || entity.content == null) {
            return;
        }
        Intent intent = new Intent(activity, CommonPayActivity.class);
        intent.putExtra("OrderNumber", entity.content.orderId);
        intent.putExtra("OrderName", entity.content.orderName);
        intent.putExtra("ServiceType", entity.content.orderType);
        intent.putExtra("DrName", entity.content.docName);
        intent.putExtra("TotalPayment", Str.toDouble(entity.content.price));
        intent.putExtra("PayTime", Str.toLong(entity.content.maxPayTime));
        intent.putExtra("ClassName", entity.content.className);
        activity.startActivityForResult(intent, requestCode);
    }
}
