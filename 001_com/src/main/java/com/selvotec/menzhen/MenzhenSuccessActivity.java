/*
 * Shows the result page after a clinic registration is paid or a case record is submitted, with
 * every text coming from the server. The launching screen passes an order id, an order type and a
 * page type. onViewCreated reads them, binds the views and requests the page content.
 * refreshTemplateView applies that content and keeps orderInfo for the two buttons. The
 * order-detail button and the back key both build a stack of home, order list and order detail
 * screens, then finish this one. The waiting-room button opens the waiting room on top of home.
 */
package com.selvotec.menzhen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.menzhen.entity.ClinicPaySuccessEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * desc 门诊成功页面
 */
public class MenzhenSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * TYPE_PAY and TYPE_SUBMIT are values for the pageType argument of startActivity, which is
     * sent as the request's type field.
     */
    public static final String TYPE_PAY = "RegistrationSuccess";
    public static final String TYPE_SUBMIT = "CommitBingLiSuccess";
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";
    private static final String KEY_PAGE_TYPE = "KEY_PAGE_TYPE";

    private TitleBarLayout.TitleBar titlebar;
    private TextView tvStatus;
    private TextView tvMenzhenInfo;
    private TextView tvDesc;
    private TextView tvGoOrderDetail;
    private TextView tvGoWaitingRoom;

    private Dialog loadingDialog;

    private String orderId;
    private String orderType;
    private String pageType;

    /**
     * Set from the response in refreshTemplateView. It stays null until content arrives, or when
     * the server leaves it out, and both button paths check for that.
     */
    private ClinicPaySuccessEntity.OrderInfo orderInfo;

    public static void startActivity(Activity activity, String orderId, String orderType, String pageType) {
        Intent starter = new Intent(activity, MenzhenSuccessActivity.class);
        starter.putExtra(KEY_ORDER_ID, orderId);
        starter.putExtra(KEY_ORDER_TYPE, orderType);
        starter.putExtra(KEY_PAGE_TYPE, pageType);
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menzhen_success;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titlebar = titleBar;
    }

    @Override
    protected void onViewCreated(View view) {
        // Status 2 is set and the extras are read before the request, because the request sends
        // orderId, orderType and pageType.
        setStatus(2);
        getExtras();
        loadingDialog = DialogUtils.getWaitDialog(this);

        tvStatus = findViewById(R.id.tv_status);
        tvMenzhenInfo = findViewById(R.id.tv_menzhen_info);
        tvDesc = findViewById(R.id.tv_desc);
        tvGoOrderDetail = findViewById(R.id.tv_go_order_detail);
        tvGoWaitingRoom = findViewById(R.id.tv_go_waiting_room);

        tvGoOrderDetail.setOnClickListener(this);
        tvGoWaitingRoom.setOnClickListener(this);

        requestSuccessInfo();
    }

    private void getExtras() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(KEY_ORDER_ID);
        orderType = intent.getStringExtra(KEY_ORDER_TYPE);
        pageType = intent.getStringExtra(KEY_PAGE_TYPE);
    }

    private void requestSuccessInfo() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("onlineregistration_successPage");
        builder.put("type", pageType);
        builder.put("orderId", orderId);
        builder.put("orderType", orderType);

        builder.request(new RequestCallbackV3<ClinicPaySuccessEntity>() {
            @Override
            public void onSuccess(APIRequest apiRequest, ClinicPaySuccessEntity response) {
                hideLoading();
                // A response without content sets status 4, so nothing is drawn and orderInfo
                // stays as it was.
                if (response.content != null) {
                    setStatus(3);
                    refreshTemplateView(response);
                } else {
                    setStatus(4);
                }
            }

            @Override
            public void onFailed(APIRequest apiRequest, int code, String error) {
                // On failure the server's error text is shown as a long toast.
                hideLoading();
                setStatus(4);
                ToastUtil.longShow(error);
            }

            @Override
            public Class<ClinicPaySuccessEntity> getClazz() {
                return ClinicPaySuccessEntity.class;
            }
        });
    }

    private void refreshTemplateView(ClinicPaySuccessEntity response) {
        ClinicPaySuccessEntity.Content content = response.content;
        orderInfo = content.orderInfo;

        // An empty page title sets an empty title rather than keeping the one already there.
        if (!TextUtils.isEmpty(content.pageTitle)) {
            titlebar.setTitle(content.pageTitle);
        } else {
            titlebar.setTitle("");
        }

        // Each optional text from here on follows the same rule: a non-empty value is shown, and
        // an empty or null one hides its view with GONE so it takes no space.
        if (!TextUtils.isEmpty(content.title)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(content.title);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content.tips)) {
            tvMenzhenInfo.setVisibility(View.VISIBLE);
            tvMenzhenInfo.setText(content.tips);
        } else {
            tvMenzhenInfo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content.tipCopyWrite)) {
            tvDesc.setVisibility(View.VISIBLE);
            // tipCopyWrite is parsed as HTML, so any markup in it is rendered rather than shown as
            // plain text.
            tvDesc.setText(Html.fromHtml(content.tipCopyWrite));
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content.btnName)) {
            tvGoOrderDetail.setVisibility(View.VISIBLE);
            tvGoOrderDetail.setText(content.btnName);
        } else {
            tvGoOrderDetail.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content.btnWaitName)) {
            tvGoWaitingRoom.setVisibility(View.VISIBLE);
            tvGoWaitingRoom.setText(content.btnWaitName);
        } else {
            tvGoWaitingRoom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Every click first passes the clicked view to MobileDispatcher.monitorListener, along
        // with this class, the method name and the method descriptor, before it is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/MenzhenSuccessActivity", "onClick",
                "onClick(Landroid/view/View;)V");

        switch (v.getId()) {
            case R.id.tv_go_order_detail:
                gotoOrderDetail();
                break;

            case R.id.tv_go_waiting_room:
                // Without an order id from the response, the waiting-room button does nothing.
                if (orderInfo != null && !TextUtils.isEmpty(orderInfo.orderId)) {
                    // Home is started first and the waiting room after it, so the waiting room
                    // ends up on top and back leads to home, which was started with
                    // target_activity 65537.
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("target_activity", 65537);
                    startActivity(intent);
                    MenzhenWaitingRoomActivity.startActivity(this, orderInfo.orderId, orderInfo.orderType);
                }
                break;

            default:
                break;
        }
    }

    private void gotoOrderDetail() {
        // Evaluated before any screen is launched. It is true when a MyOrderActivity is already
        // open or when the global helper reports a non-empty new-order value.
        boolean isOldBackMytravel = BaseApplication.hasActivity("MyOrderActivity") || StringUtils.isNotEmpty(HelperFactory.getInstance().getGlobalHelper().getNewMyOrder());

        // 回到首页带订单列表
        Intent intent = new Intent(this, HomeActivity.class);
        // Each startActivity below stacks on the one before, so the user lands on the last screen
        // started and back walks down through the order lists to home.
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        startActivity(intent);

        // 进入新版我的行程列表
        MyOrderIntegrateV2Activity.startActivity(this, "");

        // 如果原来是旧版我的行程返回进入旧版我的行程
        if (isOldBackMytravel) {
            // The old order list is added only when isOldBackMytravel is true, so back from the
            // detail reaches it before the new list.
            MyOrderActivity.startActivity(this);
        }

        if (orderInfo != null) {
            // The detail screen is started last, and only when orderInfo is set. Without it the
            // user ends on the order list.
            MenzhenOrderDetailActivity.startActivity(this, orderInfo.basicOrderId, orderInfo.orderId, orderInfo.orderType);
        }
        // Finishing removes this page, so back from the stacked screens never returns here.
        finish();
    }

    /**
     * Creates the dialog if needed and shows it only when it is not already visible, so repeated
     * calls do not stack dialogs.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Cancels the dialog only while it is showing. Calling this when nothing is shown does
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onReload() {
        // Reload repeats the first load: it sets status 2, then sends the same request with the
        // same extras.
        setStatus(2);
        requestSuccessInfo();
    }

    @Override
    protected void onBackKeyPressed() {
        // Back runs the same navigation as the order-detail button, so leaving this page always
        // goes to the order screens rather than the previous screen.
        gotoOrderDetail();
    }
}
