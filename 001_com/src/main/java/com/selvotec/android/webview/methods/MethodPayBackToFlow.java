/*
 * Starts the same payment screen as MethodPay but, on success, returns to the calling flow instead
 * of loading a URL. parseJson fills the order fields from the page request, and onCall starts
 * CommonPayActivity with request code 102 and the order extras. On result code 1 it sets RESULT_OK
 * and finishes, so the activity that opened this page receives the success. Failure and back codes
 * finish it and open the fail or back URL through WebPageRouter.
 */
package com.selvotec.android.webview.methods;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.base.utils.Str;
import com.selvotec.android.webview.AbsMethod;
import com.selvotec.android.webview.WebPageRouter;
import com.selvotec.biz.pay.CommonPayActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodPayBackToFlow extends AbsMethod
{
    private String mOrderNumber = null;
    private String mOrderName = null;
    private String mDoctorName = null;
    private String mTotalPayment = null;
    private String mServiceType = null;
    private String mLastPageClassName = null;
    private String mPayTime = null;
    private String mSuccessUrl = null;
    private String mFailUrl = null;
    private String mBackUrl = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 102)
        {
            switch (resultCode)
            {
                case 1:
                    // RESULT_OK is set before finish so that it reaches the caller.
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                    break;
                // Example: resultCode -3 finishes this page and opens mFailUrl as a new web page;
                // 0 does the same, and -1 opens mBackUrl instead.
                case -40000:
                case -3:
                case -2:
                    mActivity.finish();
                    WebPageRouter.go(mActivity, mFailUrl, -1);
                    break;
                case -1:
                    mActivity.finish();
                    WebPageRouter.go(mActivity, mBackUrl, -1);
                    break;
                case 0:
                    mActivity.finish();
                    WebPageRouter.go(mActivity, mFailUrl, -1);
                    break;
                // Other codes leave the page open.
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCall()
    {
        Intent intent = new Intent(mActivity, CommonPayActivity.class);
        intent.putExtra("OrderNumber", mOrderNumber);
        intent.putExtra("OrderName", mOrderName);
        intent.putExtra("ServiceType", mServiceType);
        intent.putExtra("DrName", mDoctorName);
        intent.putExtra("doctorName", mDoctorName);
        // PayTime and TotalPayment are converted from strings by Str before being sent.
        intent.putExtra("PayTime", Str.toLong(mPayTime));
        intent.putExtra("TotalPayment", Str.toDouble(mTotalPayment));
        intent.putExtra("ClassName", mLastPageClassName);
        mActivity.startActivityForResult(intent, 102);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException
    {
        mOrderNumber = getStringFromJson(mJson, "orderNumber");
        mOrderName = getStringFromJson(mJson, "orderName");
        mDoctorName = getStringFromJson(mJson, "drName");
        mTotalPayment = getStringFromJson(mJson, "totalPayment");
        mServiceType = getStringFromJson(mJson, "serviceType");
        mLastPageClassName = getStringFromJson(mJson, "lastPageClassName");
        mPayTime = getStringFromJson(mJson, "payTime");

        mSuccessUrl = getStringFromJson(mJson, "succUrl");
        mFailUrl = getStringFromJson(mJson, "failUrl");
        mBackUrl = getStringFromJson(mJson, "backUrl");
    }
}
