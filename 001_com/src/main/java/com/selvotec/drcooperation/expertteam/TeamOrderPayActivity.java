/*
 * Shows a loading animation while it fetches payment info for a team order, then hands the payment
 * to CommonPayActivity and routes the user by the outcome. A new team order is looked up through
 * teamcase_beforePay by order id and type. A reception order, started with isNewTeamOrder false,
 * is looked up through teamReception_getPayInfo4Reception by patient id and reception id. A server
 * error code or an order that cannot be paid shows a one-button dialog instead of opening payment.
 * The pay screen's result code leads to the success screen, or to a toast and, for some codes, to
 * the order detail or order list; the payLaunched flag survives recreation so the info request is
 * not repeated once payment has started.
 */
package com.selvotec.drcooperation.expertteam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.drcooperation.expertteam.entity.TeamOrderPayInfoEntity;
import com.selvotec.libs.logs.LogActivity;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class TeamOrderPayActivity extends Activity
{
    private static final int DEFAULT_ERROR_CODE = 1;
    private Dialog mPayFailedDialog;
    private String mOrderId;
    private String mOrderType;
    /**
     * Used by callers that start this screen for a result, and also for the CommonPayActivity
     * launch, whose result onActivityResult matches against this code.
     */
    public static final int COMMONPAY_REQUESTCODE = 49;
    public static final String SOURCE_FROM_NET_CONSULT = "net_consult";
    public static final String SOURCE_FROM_TEAM_CONSULT = "team_consult";
    public static final String SOURCE_FROM_TEAM_LIST = "team_list";
    private String mTeamName;
    /**
     * Chooses the info API in getPayInfo and which order fields toPayAction hands to the pay
     * screen.
     */
    private boolean mIsNewTeamOrder = true;
    private String mPatientId;
    private String mReceptionId;
    private String mSourceFrom;
    private boolean mIsBackToDetailWithList;
    /**
     * Set just before the pay screen opens and kept in the saved instance state.
     */
    private boolean mPayLaunched;
    /**
     * Set in onDestroy so that a pay-info response arriving afterwards is ignored.
     */
    private boolean mDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        LogActivity.page(this);
        TechTrack.trackActivityName(this);
        setContentView(R.layout.new_layout_progress);
        GifImageView progressView = (GifImageView) findViewById(R.id.progress);
        try
        {
            // If the gif asset cannot be read, the IOException is only printed and the flow goes
            // on without the animation.
            Drawable drawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (progressView != null)
            {
                progressView.setBackground(drawable);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // The extras must be read first, because getPayInfo depends on mIsNewTeamOrder, mPatientId
        // and mReceptionId.
        getExtras();
        // onRestoreInstanceState runs only after onCreate, so the saved flag is read straight from
        // the bundle here. A recreated activity whose pay screen was already launched waits for
        // onActivityResult instead of fetching again.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("payLaunched"))
        {
            getPayInfo(mOrderId, mOrderType);
        }
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
    }

    /**
     * New-order start. Setting isBackToDetailWithList makes a -1 result from the pay screen go
     * back to the detail with list, whatever the source.
     */
    public static void startActivity(Activity activity, String teamName, String orderId, String orderType,
                                     String sourceFrom, boolean isBackToDetailWithList)
    {
        Intent intent = new Intent(activity, TeamOrderPayActivity.class);
        intent.putExtra("isNewTeamOrder", true);
        intent.putExtra("teamName", teamName);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("sourceFrom", sourceFrom);
        intent.putExtra("isBackToDetailWithList", isBackToDetailWithList);
        activity.startActivityForResult(intent, COMMONPAY_REQUESTCODE);
    }

    /**
     * Works like the overload above, but takes the caller's request code and passes no
     * isBackToDetailWithList, which getExtras then reads as false.
     */
    public static void startActivity(Activity activity, String teamName, String orderId, String orderType,
                                     String sourceFrom, int requestCode)
    {
        Intent intent = new Intent(activity, TeamOrderPayActivity.class);
        intent.putExtra("isNewTeamOrder", true);
        intent.putExtra("teamName", teamName);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("sourceFrom", sourceFrom);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void startActivity(Activity activity, String teamName, String orderId, String orderType,
                                     String sourceFrom)
    {
        Intent intent = new Intent(activity, TeamOrderPayActivity.class);
        intent.putExtra("isNewTeamOrder", true);
        intent.putExtra("teamName", teamName);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("sourceFrom", sourceFrom);
        activity.startActivityForResult(intent, COMMONPAY_REQUESTCODE);
    }

    /**
     * Reception start, with isNewTeamOrder false. Here sourceFrom comes before receptionId, unlike
     * the next overload, and no orderType is passed, so mOrderType can only come from the pay-info
     * response.
     */
    public static void startActivity(Activity activity, String teamName, String orderId, String patientId, String sourceFrom, String receptionId)
    {
        Intent intent = new Intent(activity, TeamOrderPayActivity.class);
        intent.putExtra("isNewTeamOrder", false);
        intent.putExtra("teamName", teamName);
        intent.putExtra("orderId", orderId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("receptionId", receptionId);
        intent.putExtra("sourceFrom", sourceFrom);
        activity.startActivityForResult(intent, COMMONPAY_REQUESTCODE);
    }

    /**
     * The reception path of the overload above, from the team conversation; isBackToDetailWithList
     * as in the first overload.
     */
    public static void startActivity(Activity activity, String teamName, String orderId, String patientId, String receptionId,
                                     String sourceFrom, boolean isBackToDetailWithList)
    {
        Intent intent = new Intent(activity, TeamOrderPayActivity.class);
        intent.putExtra("isNewTeamOrder", false);
        intent.putExtra("teamName", teamName);
        intent.putExtra("orderId", orderId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("receptionId", receptionId);
        intent.putExtra("sourceFrom", sourceFrom);
        intent.putExtra("isBackToDetailWithList", isBackToDetailWithList);
        activity.startActivityForResult(intent, COMMONPAY_REQUESTCODE);
    }

    private void getExtras()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            // If an extra is missing, the screen falls back to a new order and to no back-to-list
            // flag.
            mIsNewTeamOrder = intent.getBooleanExtra("isNewTeamOrder", true);
            mTeamName = intent.getStringExtra("teamName");
            mOrderId = intent.getStringExtra("orderId");
            mOrderType = intent.getStringExtra("orderType");
            mSourceFrom = intent.getStringExtra("sourceFrom");
            mPatientId = intent.getStringExtra("patientId");
            mReceptionId = intent.getStringExtra("receptionId");
            mIsBackToDetailWithList = intent.getBooleanExtra("isBackToDetailWithList",false);
        }
    }

    private void getPayInfo(String orderId, String orderType)
    {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        if (mIsNewTeamOrder)
        {
            builder.api("teamcase_beforePay");
            builder.put("orderId", orderId);
            builder.put("orderType", orderType);
        }
        else
        {
            builder.api("teamReception_getPayInfo4Reception");
            builder.put("patientId", mPatientId);
            builder.put("receptionId", mReceptionId);
        }
        builder.clazz(TeamOrderPayInfoEntity.class);
        builder.callback(new RequestCallback()
        {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response)
            {
                // The response can arrive after the activity is gone, in which case nothing is
                // shown.
                if (mDestroyed)
                {
                    return;
                }
                TeamOrderPayInfoEntity entity = (TeamOrderPayInfoEntity) response;
                // A null response, or a zero error code with null content, matches no branch, and
                // the loading layout stays on screen.
                if (entity != null)
                {
                    // A non-zero error code takes priority over any content; the same code goes on
                    // to handleAction once the dialog is closed.
                    if (entity.errorCode != 0)
                    {
                        paymentFailed(entity.errorCode, entity.msg);
                    }
                    else if (entity.content != null)
                    {
                        if (!entity.content.isCanPay())
                        {
                            showNoCanPayDialog(entity.content.canNotPayNotice);
                        }
                        else
                        {
                            // The server's order id and type replace the ones from the intent, so
                            // the success screen and the detail navigation use them; on the
                            // reception path this is the only source of mOrderType.
                            mOrderId = entity.content.orderId;
                            mOrderType = entity.content.orderType;
                            toPayAction(entity.content);
                        }
                    }
                }
            }
        });
        builder.request();
    }

    private void showNoCanPayDialog(String content)
    {
        mPayFailedDialog = DialogUtils.get1BtnDialog(this, content,
                "知道了", new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamOrderPayActivity$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        switch (v.getId())
                        {
                            case R.id.btn_ok:
                                if (mPayFailedDialog != null)
                                {
                                    mPayFailedDialog.dismiss();
                                }
                                // Reports RESULT_OK to the caller even though no payment was made.
                                TeamOrderPayActivity.this.setResult(RESULT_OK);
                                TeamOrderPayActivity.this.finish();
                                break;
                        }
                    }
                });
        // Cancelling and touching outside are both disabled, so the button is the only way out of
        // the dialog.
        mPayFailedDialog.setCanceledOnTouchOutside(false);
        mPayFailedDialog.setCancelable(false);
        mPayFailedDialog.show();

    }

    private void toPayAction(TeamOrderPayInfoEntity.Content entity)
    {
        double price = 0;
        if (!TextUtils.isEmpty(entity.price))
        {
            // An empty or null price is sent as 0, and an empty or null maxPayTime below is sent
            // the same way.
            price = Double.valueOf(entity.price);
        }

        long payTime = 0;
        if (!TextUtils.isEmpty(entity.maxPayTime))
        {
            payTime = Long.valueOf(entity.maxPayTime);
        }

        Intent intent = new Intent(this, CommonPayActivity.class);
        // A new order is paid through the separate pay order id and type from the response; a
        // reception order is paid with its own order id and type.
        if (mIsNewTeamOrder)
        {
            intent.putExtra("OrderNumber", entity.payOrderId);
            intent.putExtra("ServiceType", entity.payOrderType);
        }
        else
        {
            intent.putExtra("OrderNumber", entity.orderId);
            intent.putExtra("ServiceType", entity.orderType);
        }
        intent.putExtra("OrderName", entity.orderName);
        intent.putExtra("DrName", mTeamName);
        intent.putExtra("TotalPayment", price);
        intent.putExtra("PayTime", Long.valueOf(payTime));
        intent.putExtra("ClassName", entity.className);
        // Set before the launch, so any instance state saved while the pay screen is in front
        // records it.
        mPayLaunched = true;
        startActivityForResult(intent, COMMONPAY_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the pay screen is handled here.
        if (requestCode == COMMONPAY_REQUESTCODE)
        {
            switch (resultCode)
            {
                // Codes -3 and -2 and any unknown code pass 1 to handleAction, which ignores it,
                // so they only toast and close the screen. Code -1 passes -1, which may navigate
                // back; for example, -1 with sourceFrom team_list and the flag false only toasts
                // and finishes.
                case 1:
                    afterPaySuccess();
                    break;
                case -3:
                    paymentFailedFromCommonPay(1, "订单支付超时");
                    break;
                case -2:
                    paymentFailedFromCommonPay(1, "支付失败、异常！");
                    break;
                case -1:
                    paymentFailedFromCommonPay(-1, "放弃支付！");
                    break;
                default:
                    paymentFailedFromCommonPay(1, "支付过程出现异常，请联系医助！");
                    break;
            }
        }
    }

    private void afterPaySuccess()
    {
        TeamOrderPaySuccessActivity.startActivity(this, mOrderId, mOrderType);
        finish();
    }

    private void paymentFailed(final int errorCode, String errorMessage)
    {
        // Handles server errors from the info request: the button closes this screen and then
        // routes by the error code.
        mPayFailedDialog = DialogUtils.get1BtnDialog(this, errorMessage,
                "我知道了", new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamOrderPayActivity$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                        switch (v.getId())
                        {
                            case R.id.btn_ok:
                                if (mPayFailedDialog != null)
                                {
                                    mPayFailedDialog.dismiss();
                                }
                                // handleAction runs after finish, and its startActivity calls
                                // still use this activity as their context.
                                TeamOrderPayActivity.this.finish();
                                handleAction(errorCode);
                                break;
                        }
                    }
                });
        mPayFailedDialog.setCanceledOnTouchOutside(false);
        mPayFailedDialog.setCancelable(false);
        mPayFailedDialog.show();

    }


    private void paymentFailedFromCommonPay(final int errorCode, String msg)
    {
        // Toasts only a non-empty message, and the navigation runs before finish.
        if (!TextUtils.isEmpty(msg))
        {
            ToastUtil.longShow(msg);
        }
        handleAction(errorCode);
        finish();
    }

    private void handleAction(int errorCode)
    {
        // -1 goes back to the list only for the two consult sources or when isBackToDetailWithList
        // was set; 350005 opens the order detail alone; 350004 rebuilds the home, list and detail
        // stack; any other code does nothing.
        switch (errorCode)
        {
            case -1:
                if (TextUtils.equals(mSourceFrom, SOURCE_FROM_NET_CONSULT)
                        || TextUtils.equals(mSourceFrom, SOURCE_FROM_TEAM_CONSULT)
                        || mIsBackToDetailWithList)
                {
                    back2TeamDetailWithList();
                }
                break;
            case 350005:
                back2TeamDetailActivity();

                break;
            case 350004:
                back2TeamDetailWithList();
                break;
            default:
                break;
        }
    }

    private void back2TeamDetailActivity()
    {
        // Opens the detail for mOrderId as a TeamCaseOrder; the paymentFailed dialog has already
        // finished this activity before handleAction calls this method.
        TuwenOrderDetailActivity.startActivity(this, mOrderId, "TeamCaseOrder");
    }

    private void back2TeamDetailWithList()
    {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing home instance in the task and clears the
        // activities above it; the order list and the detail are then started so they stack in
        // that order above home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        MyOrderIntegrateV2Activity.startActivity(this,"");
        TuwenOrderDetailActivity.startActivity(this, mOrderId, "TeamCaseOrder");
        this.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The ids are saved because the server may have replaced mOrderId and mOrderType. Team
        // name, source and the back-to-list flag are read again from the same intent in onCreate.
        outState.putBoolean("isNewTeamOrder", mIsNewTeamOrder);
        outState.putString("orderId", mOrderId);
        outState.putString("orderType", mOrderType);
        outState.putString("patientId", mPatientId);
        outState.putString("receptionId", mReceptionId);
        outState.putBoolean("payLaunched", mPayLaunched);
        TechTrack.trackBundle(outState,this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Overwrites the values that getExtras read in onCreate with the saved ones, including
            // the ids taken from the server.
            mIsNewTeamOrder = savedInstanceState.getBoolean("isNewTeamOrder");
            mOrderId = savedInstanceState.getString("orderId");
            mOrderType = savedInstanceState.getString("orderType");
            mPatientId = savedInstanceState.getString("patientId");
            mReceptionId = savedInstanceState.getString("receptionId");
            mPayLaunched = savedInstanceState.getBoolean("payLaunched");
        }
    }


    @Override
    public void onStart()
    {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
        super.onStart();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStart");
    }

    @Override
    public void onStop()
    {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
        super.onStop();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
    }

    @Override
    protected void onDestroy()
    {
        mDestroyed = true;
        super.onDestroy();
    }
}
