/*
 * Hosts the pay-type selection fragment and reports payment results to the screen that launched it
 * with startActivityForResult. Success sets PAT_SUCCESS, broadcasts PAY_RESULT with the order id
 * and finishes 500 ms later. Failures go to CommonPayResultOperatorImp, which init hands this
 * Activity and which calls back into onPaySuccess for an already-paid order. On each resume, if a
 * deposit order id has been set, the server is queried and a paid result also goes through
 * onPaySuccess. The static instance field points at the live Activity between init and onDestroy.
 */
package com.selvotec.biz.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.biz.pay.entity.UserPayCommonUniversalQueryEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

import java.util.ArrayList;
import java.util.List;

public class CommonSelectPayTypeActivity extends AbsBaseActivity implements IPayLogic.IPayResultOperator {
    public static CommonSelectPayTypeActivity instance;

    /**
     * Result codes the launcher sees: PAT_SUCCESS on payment success and PAY_ERROR from the
     * delayed error close in CommonPayResultOperatorImp, while the back arrow and back key return
     * 222.
     */
    public static int PAT_SUCCESS = 1;

    public static int PAY_ERROR = 2;



    /**
     * Request code used by startCommonSelectPayTypeActivity, so launchers match results against
     * it.
     */
    public static int COME_BACK_SIGN = 111;

    private CommonSelectPayTypeFragment commonSelectPayTypeFragment;
    /**
     * When true, the next onResume clears it and returns early, skipping the loading-dialog
     * dismissal and the status query that one time.
     */
    public boolean isAlipay = false;
    @InjectView(R.id.iv_back)
    ImageView ivBack;

    private String orderId;
    /**
     * Empty until setmDepositeOrderId is called; while it is empty, isPayReq does nothing.
     */
    private String mDepositeOrderId = "";
    /**
     * Public flag that onPaySuccess sets to false and onPayFailed sets back to true.
     */
    public boolean isClick = true;


    @Override
    protected int getLayoutID() {
        return R.layout.pha_select_pay_type_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        this.orderId = getIntent().getStringExtra("orderId");
        // Hands this Activity and the order id to the shared result operator, so its failure
        // dialogs and its already-paid path act on this screen.
        mIPayResultOperator = CommonPayResultOperatorImp.getInstance(orderId, this);
        // Static reference to the live screen, cleared again in onDestroy.
        instance = this;

        // Looked up from the layout; onActivityResult forwards every result to this fragment.
        commonSelectPayTypeFragment = (CommonSelectPayTypeFragment) getSupportFragmentManager().findFragmentById(R.id.common_select_pay_type_fragment);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/CommonSelectPayTypeActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                onBackPressed();
            }
        });
    }
    private IPayLogic.IPayResultOperator mIPayResultOperator;
    /**
     * Packs the order details into extras and starts this screen for a result under
     * COME_BACK_SIGN; of these extras, this class reads only orderId.
     */
    public static void startCommonSelectPayTypeActivity(Activity activity, double price, String orderId, SelectPayEntity selectPayEntity, String orderType, String serviceType) {
        Intent intent = new Intent(activity, CommonSelectPayTypeActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("orderId", orderId);
        intent.putExtra("selectPayEntity", selectPayEntity);
        intent.putExtra("orderType", orderType);
        intent.putExtra("serviceType", serviceType);
        activity.startActivityForResult(intent, COME_BACK_SIGN);
    }

	@Override
	public void onPaySuccess() {
        // Ignored once the Activity is finishing, that is, after the delayed finish has run; calls
        // within the 500 ms delay still run again.
        if (!isFinishing()) {
            isClick = false;
            setResult(PAT_SUCCESS);
            Intent intent = new Intent("com.selvotec.ACTION.PAY_RESULT");
            intent.setPackage(getPackageName());
            intent.putExtra("INT_RESULT", 1);
            intent.putExtra("STRING_RESULT", orderId);
            sendBroadcast(intent);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    finish();
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 500);
        }
	}

	@Override
	public void onPayFailed(int errorCode, String msg) {
        if (!isFinishing()) {
            isClick = true;
            // isClick is set back to true, then the error UI is left to the shared operator.
            mIPayResultOperator.onPayFailed(errorCode, msg);
        }
	}

    @Override
    public void onBackPressed() {
        // Back always ends with result code 222, which differs from PAT_SUCCESS and PAY_ERROR.
        setResult(222);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned result, whatever its request code, is passed to the fragment to verify,
        // even when data is null.
        commonSelectPayTypeFragment.verifyPay(data);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Exceptions from dismissing the loading dialog are swallowed so the status query below
        // still runs; the isAlipay early return skips that query as well.
        try {
            if (isAlipay) {
                isAlipay = false;
                return;
            }
            LoadingDialog.getLoadingDialogInstance().dismiss();
        }catch (Exception e){
            // pass
        }
        isPayReq();

    }

    public void setmDepositeOrderId(String depositeOrderId) {
        this.mDepositeOrderId = depositeOrderId;
    }

    public String getmDepositeOrderId(){
        return mDepositeOrderId;
    }

    /**
     * Asks the server for the deposit order's payment status. payResult "1" completes the payment
     * through onPaySuccess, and any other value is ignored. A missing body or a failed request
     * only shows a toast.
     */
    private void isPayReq() {
            if(!TextUtils.isEmpty(mDepositeOrderId)) {
                final RequestBuilder builder = new RequestBuilder();
                builder.put("userId", User.newInstance().getUserId() + "");
                builder.put("depositeOrderId", mDepositeOrderId);
                builder.api("userpaycommon_universalQuery");
                builder.request(new RequestCallbackV3<UserPayCommonUniversalQueryEntity>() {

                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull final UserPayCommonUniversalQueryEntity entity) {
                        if(entity != null && entity.content != null) {
                            if (TextUtils.equals("1", entity.content.payResult)) {
                                onPaySuccess();
                            }
                        }else{
                            ToastUtil.longShow("数据出错啦~");
                        }
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                        ToastUtil.longShow(message);
                    }

                    @NonNull
                    @Override
                    public Class getClazz() {
                        return UserPayCommonUniversalQueryEntity.class;
                    }
                });
            }
    }

}
