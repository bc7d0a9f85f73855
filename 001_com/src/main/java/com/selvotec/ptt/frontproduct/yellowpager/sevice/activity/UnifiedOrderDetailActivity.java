/*
 * Shows one order, fetched by the orderId extra, and sends the user on to pay, to a refund page,
 * to the order's own detail, or to feedback. onViewCreated binds the views and calls getData. On
 * success, getData stores the response in mContent and fills the views, with setOrderInfo filling
 * the amount rows; the tap handlers then read mContent. Paying runs gotoPay, then
 * CommonPayActivity under request code RESULT_CODE_PAY. A result of 1 opens
 * UnifiedPaySuccessActivity under RESULT_CODE_REFRESH, and its RESULT_OK reloads the order.
 * setStatus gets 2 before a fetch, 3 when content arrives and 4 when there is none.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.libs.utils.Str;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.GetOrderEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.UnifiedOrderEntity;

import java.util.ArrayList;
import java.util.List;

public class UnifiedOrderDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * All view fields are null until ButterKnife.inject runs in onViewCreated.
     */
    @InjectView(R.id.rl_goto)
    RelativeLayout rl_goto;
    @InjectView(R.id.tv_goto_detail)
    TextView tv_goto_detail;
    @InjectView(R.id.tv_order_name)
    TextView tv_order_name;
    @InjectView(R.id.tv_service_name)
    TextView tv_service_name;
    @InjectView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @InjectView(R.id.bt_goto_pay)
    Button bt_goto_pay;
    @InjectView(R.id.bt_goto_refund)
    Button bt_goto_refund;
    @InjectView(R.id.tv_order_num)
    TextView tv_order_num;
    @InjectView(R.id.tv_commit_time)
    TextView tv_commit_time;
    @InjectView(R.id.tv_pay_status)
    TextView tv_pay_status;
    @InjectView(R.id.rl_total)
    RelativeLayout rl_total;
    @InjectView(R.id.tv_total)
    TextView tv_total;
    @InjectView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @InjectView(R.id.tv_coupon)
    TextView tv_coupon;
    @InjectView(R.id.rl_hao_been)
    RelativeLayout rl_hao_been;
    @InjectView(R.id.tv_hao_been)
    TextView tv_hao_been;
    @InjectView(R.id.rl_yue)
    RelativeLayout rl_yue;
    @InjectView(R.id.tv_yue)
    TextView tv_yue;
    @InjectView(R.id.rl_actual_pay)
    RelativeLayout rl_actual_pay;
    @InjectView(R.id.tv_actual_pay)
    TextView tv_actual_pay;
    @InjectView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @InjectView(R.id.iv_feedback)
    ImageView ivFeedback;

    /**
     * Read once from the intent extra "orderId" and sent unchanged as the orderId parameter of
     * both requests.
     */
    private String orderId;
    /**
     * onActivityResult reloads for this request code whatever the result code is.
     */
    public static int REQUEST_CODE_MEDICAL_REPORT = 1;
    /**
     * Used as the request code when starting CommonPayActivity, so the payment result comes back
     * with requestCode 12.
     */
    public static int RESULT_CODE_PAY = 12;
    /**
     * Request code for UnifiedPaySuccessActivity, whose RESULT_OK answer triggers onReload.
     */
    public static int RESULT_CODE_REFRESH=14;
    /**
     * Shown while the pay data request runs; both callbacks dismiss it first.
     */
    private WaittingDialog waittingDialog;
    /**
     * Kept in a field so the dialog's own button handler can dismiss it.
     */
    private Dialog mDialog;
    /**
     * Null until a fetch returns content. A later failed fetch does not clear it, so the handlers
     * keep using the last loaded order.
     */
    private UnifiedOrderEntity.Content mContent;
    /**
     * Created on the first detail tap and then reused.
     */
    private OrderGoDetail orderGoDetail;
    @Override
    protected void onViewCreated(View view) {
        // Must come first, because the listener calls below read the injected fields.
        ButterKnife.inject(this);
        orderId = getIntent().getStringExtra("orderId");
        tv_goto_detail.setOnClickListener(this);
        bt_goto_pay.setOnClickListener(this);
        bt_goto_refund.setOnClickListener(this);
        waittingDialog = WaittingDialog.getDialog(this);
        ivFeedback.setOnClickListener(this);
        // Runs last, after the dialog and listeners exist, so a fast response finds everything set
        // up.
        getData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("订单详情");
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_unified_order_detail;
    }

    @Override
    public void onReload() {

        getData();
    }

    @Override
    public void onClick(View v) {
        // Before handling, wraps the tapped view in a list and passes it to MobileDispatcher with
        // this class's path, method name and signature.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/UnifiedOrderDetailActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tv_goto_detail:
                // Taps for which Utils.isFastClick returns true are ignored, as are taps before
                // mContent is loaded.
                if (!Utils.isFastClick()&&mContent!=null){
                    if (orderGoDetail==null){
                        orderGoDetail = new OrderGoDetail(this);
                    }
                    // getData hides rl_goto when orderParams is null, so this row is normally only
                    // reachable with params present.
                    orderGoDetail.goToDetail(mContent.orderType, mContent.orderParams);

                }
                break;
            case R.id.bt_goto_pay:
                if (!Utils.isFastClick()){
                    gotoPay();
                }
                break;
            case R.id.bt_goto_refund:
                if (!Utils.isFastClick()){
                    RouterFilter filter = new RouterFilter();
                    if(mContent!=null){
                        // Routes to the server-supplied refundDetailUrl with a fresh filter and -1
                        // as the last argument.
                        Router.go(this, filter, mContent.refundDetailUrl, -1);
                    }
                }

                break;
            case R.id.iv_feedback:
                // Checks the network with checkNetWork here, while gotoPay and getData use
                // isNetworkConnected.
                if (!Utils.isFastClick() && NetWorkUtils.checkNetWork()) {
                    FeedbackFlowActivity.startActivity(this, mContent.orderId);
                }
                break;
            default:
                break;
        }
    }

    //支付
    private void gotoPay() {
        // When offline, only a toast is shown: no dialog and no request.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            waittingDialog.showDialog();
            RequestBuilder builder = new RequestBuilder();
            builder.api("userpaycommon_getUnifiedOrderDetail4Pay");
            builder.put("orderId", orderId);
            builder.request(new RequestCallbackV3<GetOrderEntity>() {

                @Override
                public void onSuccess(APIRequest request, GetOrderEntity entity) {
                    waittingDialog.dismissDialog();
                    // A success with null content dismisses the dialog and shows nothing else.
                    if (entity.content != null) {
                        Intent it = new Intent(UnifiedOrderDetailActivity.this, CommonPayActivity.class);
                        it.putExtra("OrderNumber", entity.content.orderId);
                        it.putExtra("OrderName", entity.content.orderName);
                        it.putExtra("ServiceType", entity.content.orderType);
                        // The price string is parsed to a double with 0.00 passed as the default,
                        // so "12.50" becomes 12.5.
                        it.putExtra("TotalPayment", Str.toDouble(entity.content.price, 0.00));
                        it.putExtra("ClassName", entity.content.className);
                        // The request code 12 sends the result to the first branch of
                        // onActivityResult.
                        startActivityForResult(it, RESULT_CODE_PAY);
                    }
                }

                @Override
                public void onFailed(APIRequest request, int errorCode, String message) {
                    waittingDialog.dismissDialog();
                    // Only error code 2709 gets a one-button dialog whose button reloads the
                    // order; any other code just toasts the server message.
                    if(errorCode == 2709){
                        mDialog =DialogUtils.get1BtnDialog(UnifiedOrderDetailActivity.this, message, "", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/UnifiedOrderDetailActivity$1$1",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                // Dismisses before reloading, so the dialog does not stay over the
                                // screen while the order is fetched again.
                                mDialog.dismiss();
                                onReload();
                            }
                        });
                        mDialog.show();
                    }else{
                        ToastUtil.longShow(message);
                    }
                }

                @Override
                public Class<GetOrderEntity> getClazz() {
                    // Gives the request the class that the entity parameter of onSuccess is typed
                    // as.
                    return GetOrderEntity.class;
                }
            });
        }
    }

    private void getData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            // Offline: the status goes straight to 4 and no request is sent.
            setStatus(4);
        } else {
            // Status 2 is set before sending, and the callbacks replace it with 3 or 4.
            setStatus(2);
            RequestBuilder builder = new RequestBuilder();
            builder.api("patientorder_getUniteOrderDetail");
            builder.put("orderId", orderId);
            builder.request(new RequestCallbackV3<UnifiedOrderEntity>() {

                @Override
                public void onSuccess(APIRequest request, UnifiedOrderEntity entity) {
                    // A null content on success sets status 4 and leaves the views unfilled.
                    if (entity.content != null) {
                        // Stored before the views are filled, so a tap right after the status
                        // change sees the content.
                        mContent=entity.content;
                        setStatus(3);
                        // The row for opening the order detail is shown only when orderParams
                        // exist, since the tap handler passes them on.
                        if (entity.content.orderParams == null) {
                            rl_goto.setVisibility(View.GONE);
                        } else {
                            rl_goto.setVisibility(View.VISIBLE);
                        }
                        tv_order_name.setText(entity.content.orderName);
                        tv_service_name.setText(entity.content.serviceName);
                        tv_order_num.setText("订单编号：" + entity.content.orderId);
                        tv_commit_time.setText("提交时间：" + entity.content.orderTime);
                        tv_goto_detail.setText(entity.content.orderDetailButtonText);
                        // The constant is compared first, so a null status falls to the last
                        // branch. "waitpaid" shows only the pay button with transBtnTitle,
                        // "refund" shows only the refund button, and any other status hides the
                        // whole bottom bar.
                        if ("waitpaid".equals(entity.content.status)) {
                            tv_pay_status.setTextColor(getResources().getColor(R.color.color_fc8c28));
                            ll_bottom.setVisibility(View.VISIBLE);
                            bt_goto_pay.setText(entity.content.transBtnTitle);
                            bt_goto_pay.setVisibility(View.VISIBLE);
                            bt_goto_refund.setVisibility(View.GONE);
                        } else if ("refund".equals(entity.content.status)) {
                            tv_pay_status.setTextColor(getResources().getColor(R.color.color_6C799D));
                            ll_bottom.setVisibility(View.VISIBLE);
                            bt_goto_pay.setVisibility(View.GONE);
                            bt_goto_refund.setText(entity.content.transBtnTitle);
                            bt_goto_refund.setVisibility(View.VISIBLE);
                        } else {
                            tv_pay_status.setTextColor(getResources().getColor(R.color.color_6C799D));
                            ll_bottom.setVisibility(View.GONE);
                        }
                        tv_pay_status.setText(entity.content.statusDesc);
                        // Shown only while showGate is "1", so a reload hides it again otherwise.
                        if("1".equals(entity.content.showGate)){
                            ivFeedback.setVisibility(View.VISIBLE);
                        } else {
                            ivFeedback.setVisibility(View.GONE);
                        }
                        // Passes transInfos on even when it is null; setOrderInfo then hides all
                        // amount rows.
                        setOrderInfo(entity.content.transInfos);

                    } else {
                        setStatus(4);
                    }
                }

                @Override
                public void onFailed(APIRequest request, int errorCode, String message) {

                    // On failure only the status changes; views and mContent keep any earlier
                    // values.
                    setStatus(4);
                }

                @Override
                public Class<UnifiedOrderEntity> getClazz() {
                    return UnifiedOrderEntity.class;
                }
            });
        }
    }

    /**
     * Each amount row is shown only when its string is non-empty, and a null transInfos hides all
     * six. The total is also hidden for exactly "0", but "0.00" still shows as "¥0.00". Deductions
     * get a "-¥" prefix, so a coupon of "5" reads "-¥5".
     */
    private void setOrderInfo(UnifiedOrderEntity.TransInfos transInfos) {
        if (transInfos!=null){
            if (TextUtils.isEmpty(transInfos.totalAmount)||"0".equals(transInfos.totalAmount)){
                rl_total.setVisibility(View.GONE);
            }else{
                rl_total.setVisibility(View.VISIBLE);
                tv_total.setText("¥"+transInfos.totalAmount);
            }
            if (TextUtils.isEmpty(transInfos.coupon)){
                rl_coupon.setVisibility(View.GONE);
            }else{
                rl_coupon.setVisibility(View.VISIBLE);
                tv_coupon.setText("-¥"+transInfos.coupon);
            }
            if (TextUtils.isEmpty(transInfos.haoBeen)){
                rl_hao_been.setVisibility(View.GONE);
            }else{
                rl_hao_been.setVisibility(View.VISIBLE);
                tv_hao_been.setText("-¥"+transInfos.haoBeen);
            }
            if (TextUtils.isEmpty(transInfos.yue)){
                rl_yue.setVisibility(View.GONE);
            }else{
                rl_yue.setVisibility(View.VISIBLE);
                tv_yue.setText("-¥"+transInfos.yue);
            }
            if (TextUtils.isEmpty(transInfos.actualPayment)){
                rl_actual_pay.setVisibility(View.GONE);
            }else{
                rl_actual_pay.setVisibility(View.VISIBLE);
                tv_actual_pay.setText("¥"+transInfos.actualPayment);
            }
            if (TextUtils.isEmpty(transInfos.paymentTime)){
                tv_pay_time.setVisibility(View.GONE);
            }else{
                tv_pay_time.setVisibility(View.VISIBLE);
                tv_pay_time.setText("支付时间："+transInfos.paymentTime);
            }

        }else{
            rl_total.setVisibility(View.GONE);
            rl_coupon.setVisibility(View.GONE);
            rl_hao_been.setVisibility(View.GONE);
            rl_yue.setVisibility(View.GONE);
            rl_actual_pay.setVisibility(View.GONE);
            tv_pay_time.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the screen without asking for a result, passing the id as the "orderId" extra that
     * onViewCreated reads.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, UnifiedOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment success is the literal result code 1, not RESULT_OK. The success screen is
        // opened with "orderdetail" and "0", so its button only finishes it. Since it set
        // RESULT_OK at creation, this returns requestCode 14 with RESULT_OK, and the next check
        // reloads the order.
        if (RESULT_CODE_PAY == requestCode && 1 == resultCode) {
            UnifiedPaySuccessActivity.startActivity(this,RESULT_CODE_REFRESH, "orderdetail", "0");
        }
        if (RESULT_CODE_REFRESH==requestCode&&resultCode==RESULT_OK){
            onReload();
        }
        // Reloads for any result code on this request.
        if (REQUEST_CODE_MEDICAL_REPORT == requestCode) {
            onReload();
        }
    }
}
