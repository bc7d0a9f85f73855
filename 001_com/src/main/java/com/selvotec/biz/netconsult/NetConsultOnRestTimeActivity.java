/*
 * Shows the non-working-hours notice for a consultation. It requests the step list and accepting
 * hours, then lays the steps out as equal-width numbered columns and lets the user go on or
 * decline. Both buttons usually end in submit(), which hands the intent extras to
 * NetConsultSubmitHelper. Its success callback records orderId and intentionId, and allSuccess
 * picks the next screen from isCancelClicked, isOnlyFree() and the order kind. Telephone orders
 * that need payment fetch cashier data and open CommonPayActivity, and onActivityResult routes by
 * the payment result. When from equals FROM_HOME_TOP_SPEED, the buttons open a tip screen or close
 * the page instead of submitting.
 */
package com.selvotec.biz.netconsult;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.NetConsultSubmitData;
import com.selvotec.biz.netconsult.entity.NetconsultSubmitSuccessEntity;
import com.selvotec.biz.netconsult.entity.RestTimeMsgEntity;
import com.selvotec.biz.netconsult.entity.TelCaseSubmitSuccessEntity;
import com.selvotec.biz.netconsult.entity.TelOrderCommonPayEntity;
import com.selvotec.biz.netconsult.utils.NetConsultSubmitHelper;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 非工作时间展示界面
 */
public class NetConsultOnRestTimeActivity extends BaseActivity implements View.OnClickListener ,
        NetConsultSubmitHelper.OnSubmitSuccessCallback{
    /**
     * Intent extra keys. The remaining extras are written and read with literal keys, so
     * startActivity and getExtras must stay in step.
     */
    private static final String KEY_IS_HAVE_FREE = "KEY_IS_HAVE_FREE";
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    private static final String KEY_DOCTOR_ID = "KEY_DOCTOR_ID";
    private LinearLayout layoutStep;
    private TextView tvWorkTime;
    private TextView btnNextStep;
    private TextView btnNoSubmit;
    /**
     * isHaveFree and productId together decide isOnlyFree(); a productId that is null, empty or
     * "0" means no paid product was chosen.
     */
    private boolean isHaveFree;
    private String productId;
    private String doctorId;
    private LayoutInflater layoutInflater;
    /**
     * Id returned by getDateRequest. onRequestSuccess compares against it so that only this
     * response fills the step view.
     */
    private long getDataRequestId;
    private Dialog dialogFreeCancel;
    public static final String FROM_HOME_TOP_SPEED = "homeTopSpeed"; // 极速问诊入口
    private String from; // 极速问诊, 有病历提交
    private String availableClickFrom;// 名医工作室非工作时间点击下一步
    private NetConsultSubmitData mSubmitData;
    private String doctorTeamHotId;
    private String doctorName;// 医生姓名
    private boolean isCancelClicked; // 是否是点击了底部不提交的按钮
    /**
     * orderId and intentionId are stored by onSubmitSuccess, so onActivityResult and
     * startSuccessActivity can still use them after the pay screen returns.
     */
    private String orderId;
    private String intentionId;

    //名医工作室非工作点击下一步
    public static void startActivity(Context context, boolean isHaveFree, String productId,
                                     String doctorId, String availableClickFrom,String doctorTeamHotId,NetConsultSubmitData submitData,String doctorName) {
        // Full entry point: every value submit() needs travels in the intent, including the
        // serializable submit data that getExtras casts back.
        Intent intent = new Intent(context, NetConsultOnRestTimeActivity.class);
        intent.putExtra(KEY_IS_HAVE_FREE, isHaveFree);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        intent.putExtra(KEY_DOCTOR_ID, doctorId);
        intent.putExtra("availableClickFrom",availableClickFrom);
        intent.putExtra("doctorTeamId",doctorTeamHotId);
        intent.putExtra("submitData",submitData);
        intent.putExtra("doctorName",doctorName);
        context.startActivity(intent);
    }

    /**
     * Sets only from. getExtras then leaves isHaveFree false and the other fields null, and when
     * from equals FROM_HOME_TOP_SPEED, onClick branches away before submit() is reached.
     */
    public static void startActivity(Context context, String from) {
        Intent intent = new Intent(context, NetConsultOnRestTimeActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_consult_on_rest_time;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("极速问诊");
    }

    @Override
    protected void onViewCreated(View v) {
        // The inflater is created before getDateRequest so that getStepItemView can use it once
        // the response arrives.
        layoutInflater = LayoutInflater.from(this);
        // Extras are read before the listeners are wired and the request is sent, since onClick
        // and submit read these fields.
        getExtras();
        layoutStep = (LinearLayout) findViewById(R.id.layoutStep);
        tvWorkTime = (TextView) findViewById(R.id.tvWorkTime);

        btnNextStep = (TextView) findViewById(R.id.btnNextStep);
        btnNextStep.setOnClickListener(this);

        btnNoSubmit = (TextView) findViewById(R.id.btnNoSubmit);
        btnNoSubmit.setOnClickListener(this);

        getDateRequest();
    }

    private void getExtras() {
        Intent intent = getIntent();
        isHaveFree = intent.getBooleanExtra(KEY_IS_HAVE_FREE, false);
        productId = intent.getStringExtra(KEY_PRODUCT_ID);
        doctorId = intent.getStringExtra(KEY_DOCTOR_ID);
        from = intent.getStringExtra("from");
        availableClickFrom = intent.getStringExtra("availableClickFrom");
        doctorTeamHotId = intent.getStringExtra("doctorTeamId");
        mSubmitData = (NetConsultSubmitData) intent.getSerializableExtra("submitData");
        doctorName = intent.getStringExtra("doctorName");
    }

    private void getDateRequest() {
        // setStatus(2) here, 3 on success and 4 on failure switch the base activity's page state;
        // onReload repeats this same request.
        setStatus(2);
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("netcase_unWorkTimeMsg4SpeedNetCase");
        builder.clazz(RestTimeMsgEntity.class);
        getDataRequestId = builder.request();
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity response) {
        setStatus(3);
        // Status is set for any response, but only the one whose id matches getDataRequestId is
        // cast to RestTimeMsgEntity and shown.
        if (getDataRequestId == requestId) {
            setViewContent((RestTimeMsgEntity) response);
        }
    }

    private void setViewContent(RestTimeMsgEntity response) {
        RestTimeMsgEntity.Content content = response.content;
        setStepView(content.stepsArray);
        tvWorkTime.setText(content.acceptTime);
    }

    /**
     * 设置步骤视图
     *
     * @param stepsArray
     */
    private void setStepView(ArrayList<String> stepsArray) {
        // Each step becomes one column of width 0 and weight 1, so the columns share the row
        // equally; with three steps, each gets a third. Shown numbers start at 1, so index 0
        // becomes step 1.
        int size = stepsArray.size();
        for (int i = 0; i < size; i++) {
            String stepName = stepsArray.get(i);
            View stepView = getStepItemView(i + 1, stepName);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            stepView.setLayoutParams(params);
            layoutStep.addView(stepView);
        }
    }

    private View getStepItemView(int stepNumber, String stepName) {
        // Inflated with a null parent, so the item's own root layout params are not applied;
        // setStepView sets them instead.
        View stepView = layoutInflater.inflate(R.layout.item_net_consult_on_rest, null);
        TextView tvStepNum = (TextView) stepView.findViewById(R.id.tvStepNum);
        tvStepNum.setText(String.valueOf(stepNumber));
        TextView tvStepName = (TextView) stepView.findViewById(R.id.tvStepName);
        tvStepName.setText(stepName);
        return stepView;
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity response) {
        // Status 4 is set, then the base class result is passed through unchanged.
        setStatus(4);
        return super.onRequestFailed(requestId, request, response);
    }

    @Override
    public void onReload() {
        getDateRequest();
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetConsultOnRestTimeActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.btnNextStep:
                // isCancelClicked is recorded before submitting because allSuccess reads it later
                // to choose between the order pages and the success or pay flow.
                isCancelClicked = false;
                if (FROM_HOME_TOP_SPEED.equals(from)) {
                    //极速问诊提交前提示
                    TopSpeedConsultTipActivity.startActivity(this);
                    return;
                }
                submit();
                break;
            case R.id.btnNoSubmit:
                isCancelClicked = true;
                // From the home entry nothing has been submitted, so declining just closes the
                // page.
                if (FROM_HOME_TOP_SPEED.equals(from)) {
                    finish();
                    return;
                }
                // Declining a free-only consultation asks for confirmation first. With a paid
                // product, declining still submits, and allSuccess then opens the order pages.
                if (isOnlyFree()) {
                    showFreeCancelDialog();
                } else {
                    submit();
                }
                break;
        }
    }

    private void showFreeCancelDialog() {
        // The dialog is stored in a field so the button callbacks, which run after it is shown,
        // can close it.
        dialogFreeCancel = DialogUtils.get2BtnDialog(this, "若不提交，您填写的病历将丢失，确定继续吗？", "再想想", "确定", new DialogUtils.OnBtnClickListener() {
            @Override
            public void onRightClick() {
                if (dialogFreeCancel != null && dialogFreeCancel.isShowing()) {
                    dialogFreeCancel.cancel();
                }
                // Confirming opens HomeActivity with target_activity 65537; this activity is not
                // finished here.
                Intent intent = new Intent();
                intent.setClass(NetConsultOnRestTimeActivity.this, HomeActivity.class);
                intent.putExtra("target_activity", 65537);
                startActivity(intent);
            }

            @Override
            public void onLeftClick() {
                if (dialogFreeCancel != null && dialogFreeCancel.isShowing()) {
                    dialogFreeCancel.cancel();
                }
            }
        });
        dialogFreeCancel.show();
    }

    /**
     * 跳回我的好大夫页面并展开全部订单
     */
    private void openHomeMe() {
        // Used by allSuccess on the declined path. HomeActivity opens with target_activity 22 and
        // isOrderList true, and the order screens started right after it stack on top.
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        startActivity(intent);
    }

    private void submit() {
        // A new helper is built for each submit with the current extras, and this activity is
        // registered as its callback so results return through onSubmitSuccess. mSubmitData is
        // dereferenced here, so it must come from the full startActivity.
        NetConsultSubmitHelper helper =
                new NetConsultSubmitHelper(this, isHaveFree, doctorId, productId, availableClickFrom, mSubmitData.sourceForm
                        , doctorTeamHotId, mSubmitData);
        helper.setOnSubmitSuccessCallback(this);
        helper.startSubmit();
    }

    /**
     * 电话、图文提交成功的回调
     * @param submitSuccessEntity
     */
    @Override
    public void onSubmitSuccess(ResponseEntity submitSuccessEntity) {
        // Only these two success types are handled; any other entity leaves the page as it is.
        // Both store the ids in fields first, then pass tel or net to pick the detail and payment
        // path.
        if(submitSuccessEntity instanceof TelCaseSubmitSuccessEntity){ // 电话
            TelCaseSubmitSuccessEntity tel = (TelCaseSubmitSuccessEntity)submitSuccessEntity;
            orderId = tel.content.orderId;
            intentionId = tel.content.intentionId;
            allSuccess(tel.content.orderId,tel.content.intentionId,"tel");
        }
        if(submitSuccessEntity instanceof NetconsultSubmitSuccessEntity){ // 图文
            NetconsultSubmitSuccessEntity net = (NetconsultSubmitSuccessEntity)submitSuccessEntity;
            orderId = net.content.orderId;
            intentionId = net.content.intentionId;
            allSuccess(net.content.orderId,net.content.intentionId,"net");
        }
    }

    /**
     * 提交成功的处理逻辑
     * @param orderId
     * @param intentId
     */
    private void allSuccess(String orderId,String intentId,String isNet) {
        // Both ids must be non-blank; otherwise an error toast is shown and the page stays open.
        if(!StringUtils.isBlank(orderId) && !StringUtils.isBlank(intentId)){
            // Declined path: the order list, integrated orders and matching order detail start in
            // that order, so the detail ends up on top, and then this page closes.
            if(isCancelClicked){
                openHomeMe();
                MyOrderIntegrateV2Activity.startActivity(this, "");
                if("net".equals(isNet)){
                    TuwenOrderDetailActivity.startActivity(this, orderId, "TeamCaseOrder");
                }else{
                    TelOrderDetailActivityV3.startActivity(this, orderId, intentId);
                }
                finish();
            } else {
                if(isOnlyFree()){
                    // Free-only: show the success screen, close this page, and broadcast
                    // selvotec/consult_finish through LocalBroadcastManager to receivers in the
                    // app.
                    SubmitSuccessActivity.startActivity(this, "NetCase", doctorName, orderId, intentId,true);
                    finish();
                    //发送消息
                    LocalBroadcastManager localBroadcastManager= LocalBroadcastManager.getInstance(this);
                    localBroadcastManager.sendBroadcast(new Intent("selvotec/consult_finish"));
                } else {
                    // Paid net orders go to NetConsultCallCheckStandActivity. Paid telephone
                    // orders show a loading dialog and fetch cashier data first.
                    if("net".equals(isNet)){
                        NetConsultCallCheckStandActivity.startActivityFromQuick(this, orderId, intentId);
                    }else{
                        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(),null,false);
                        fetchPayData(orderId);
                    }
                }
            }
        } else {
            ToastUtil.shortShow(R.string.error_server_or_net);
        }
    }

    /**
     * 发起支付请求
     * @param orderId 订单Id
     */
    private void fetchPayData(String orderId) {
        // The loading dialog opened in allSuccess is dismissed as soon as a reply arrives,
        // whatever it holds. Only a non-null entity with content and errorCode 0 opens
        // CommonPayActivity, under request code 0x101, which onActivityResult checks.
        new BaseRequest.Builder()
                .api("telorder_getTelPurchaseOrderCashierParams")
                .put("purchaseOrderId",orderId)
                .clazz(TelOrderCommonPayEntity.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        LoadingDialog.getLoadingDialogInstance().dismiss();
                        TelOrderCommonPayEntity tocp = (TelOrderCommonPayEntity) entity;
                        if (tocp != null && tocp.content!=null && tocp.errorCode == 0) {
                            Intent intent = new Intent(NetConsultOnRestTimeActivity.this, CommonPayActivity.class);
                            intent.putExtra("OrderNumber", tocp.content.totalOrderId);
                            intent.putExtra("OrderName", tocp.content.orderName);
                            intent.putExtra("ServiceType", tocp.content.orderType);
                            intent.putExtra("TotalPayment", Double.valueOf(tocp.content.price));
                            intent.putExtra("PayTime", Long.valueOf(tocp.content.maxPayTime));
                            intent.putExtra("ClassName", tocp.content.className);
                            intent.putExtra("Instruction", tocp.content.remind);
                            intent.putExtra("doctorPic", tocp.content.headerImage);
                            intent.putExtra("doctorName", tocp.content.doctorName);
                            intent.putExtra("helpPatientCount", tocp.content.helpers);
                            intent.putExtra("effectPreCent", tocp.content.effect);
                            intent.putExtra("attitudePreCent", tocp.content.attitude);
                            intent.putExtra("evaluateNum", tocp.content.numbers);
                            startActivityForResult(intent, 0x101);
                        }else {
                            ToastUtil.shortShow("支付数据异常");
                        }
                    }
                });
    }

    /**
     * 处理支付完成后的逻辑
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 1 leads to the success screen. Any other code opens the order list,
        // integrated orders and the telephone order detail from the stored ids, since only the
        // telephone path reaches payment.
        if (requestCode==0x101){
            if (resultCode==1) {
                //支付成功
                //支付成功后进入SubmitSuccessActivity
                startSuccessActivity();
            }else {
                //支付失败
                Intent intent=new Intent();
                intent.setClass(this,HomeActivity.class);
                intent.putExtra("target_activity",22);
                intent.putExtra("isOrderList", true);
                startActivity(intent);
                MyOrderIntegrateV2Activity.startActivity(this, "");
                TelOrderDetailActivityV3.startActivity(this, orderId, intentionId);
            }
        }
        // The page finishes after every result, whatever the request code.
        finish();
    }
    private void startSuccessActivity() {
        // This local from shadows the field, so the success screen receives mSubmitData.sourceForm
        // instead.
        String from = mSubmitData.sourceForm;
        SubmitSuccessActivity.startActivity(NetConsultOnRestTimeActivity.this, from, doctorName, orderId, intentionId,false, true);
    }
    /**
     * 只选取了免费且未选择付费服务
     *
     * @return true 只选取免费 false 除免费外还有选择的付费服务
     */
    private boolean isOnlyFree() {
        // For example, isHaveFree true with productId "0", empty or null gives true; productId
        // "12" gives false, and so does isHaveFree false.
        boolean isProductIdEmpty = TextUtils.isEmpty(productId) || TextUtils.equals("0", productId);
        return isHaveFree && isProductIdEmpty;

    }

}
