/*
 * Launches the same payment as MethodPay, but on success it returns to the calling flow page
 * instead of routing. parseJson copies the order details and result URLs; onCall starts
 * CommonPayActivity with request code 102. When code 102 comes back, success sets RESULT_OK on the
 * web activity and finishes it without routing, while failures and back presses finish it and
 * route to failUrl or backUrl.
 */
package com.selvotec.libs.webview.methods;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.base.utils.Str;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.webview.AbsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付成功后返回流程页，让流程页刷新
 */
public class MethodPayBackToFlow extends AbsMethod{
    private String mOrderNumber = null;          //  是	订单编号
    private String mOrderName = null;           //     是	订单名称

    private String mDoctorName = null;          //     是	医生名字
    private String mTotalPayment = null;        //  	是	总费用(精确到分)
    private String mServiceType = null;         //        是	服务类型
    private String mLastPageClassName = null;   //  	否   本次支付前的上一页面路径
    private String mPayTime = null;             //    时间戳

    private String mSuccessUrl = null;
    private String mFailUrl = null;
    private String mBackUrl = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, and an unlisted result code leaves the web activity
        // open.
        if(requestCode == 102) {
            // resultCode == -1    点击返回按钮或仅仅点击了返回，跳转到backUrl中,
            // resultCode == 1     支付成功       返回流程页
            // rusultCode == 0     开启医生问过期  跳转到failUrl中
            // resultCode == -2    支付失败或网络错误 跳转到failUrl中
            // resultCode == -3    支付错误      跳转到failUrl中，暂时在流程页也进不了支付，暂时用不上

            switch (resultCode) {
                case 1:
                    // The result is set before finish so that it is returned to the activity that
                    // started this one for a result.
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                    break;
                case -40000://支付超时统一给个状况值，以便可以再支付
                // Codes -40000, 0, -2 and -3 all finish and route to failUrl.
                case 0:
                case -2:
                case -3:
                    mActivity.finish();
                    routerGo(mFailUrl);
                    break;
                // -1 finishes and routes to backUrl.
                case -1:
                    mActivity.finish();
                    routerGo(mBackUrl);
                    break;
            }
        }
    }

    private void routerGo(String url) {
        Router.go(mActivity, null, url, -1);
    }


    @Override
    protected void onCall() {
        Intent it = new Intent(mActivity, CommonPayActivity.class);
        it.putExtra("OrderNumber", mOrderNumber);
        it.putExtra("OrderName", mOrderName);
        it.putExtra("ServiceType", mServiceType);
        it.putExtra("DrName", mDoctorName);//暂时先这么兼容
        it.putExtra("doctorName", mDoctorName);
        // Text values become long and double through Str before they are handed to the payment
        // screen.
        it.putExtra("PayTime", Str.toLong(mPayTime));
        it.putExtra("TotalPayment", Str.toDouble(mTotalPayment));
        it.putExtra("ClassName", mLastPageClassName);
        mActivity.startActivityForResult(it, 102);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        mOrderNumber = getStringFromJson(mJson,"orderNumber");
        mOrderName = getStringFromJson(mJson,"orderName");
        mDoctorName = getStringFromJson(mJson,"drName");
        mTotalPayment = getStringFromJson(mJson,"totalPayment");
        mServiceType = getStringFromJson(mJson,"serviceType");
        mLastPageClassName = getStringFromJson(mJson,"lastPageClassName");
        mPayTime = getStringFromJson(mJson,"payTime");

        mSuccessUrl = getStringFromJson(mJson,"succUrl");
        mFailUrl = getStringFromJson(mJson,"failUrl");
        mBackUrl = getStringFromJson(mJson,"backUrl");
    }
}
