/*
 * Shows how much medical insurance paid, the order total and the cash still owed, then lets the
 * user settle or abandon the remainder. The pay button queues a WaitPayJudgetAPI check for the
 * order, and checkSuccess reads its isCanUse answer. That answer either shows a timeout dialog
 * that cancels back to the caller or reports success. Giving up, through the button or the back
 * key, first shows a confirmation dialog. Outcomes reach FdSignActivity as the EventBus strings
 * YB_SUCCESS or Balance_give_up, or as a RESULT_CANCELED result.
 */
package com.selvotec.biz.pay.fenvonex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.biz.pay.api.WaitPayJudgetAPI;
import com.selvotec.biz.pay.entity.CanUseYbEntity;
import com.selvotec.biz.vip.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 医保部分支付成功后，提示支付剩余金额
 */
public class FenvoNexSuccessActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_has_payed)
    TextView tvHasPayed;
    @InjectView(R.id.tv_all_pay)
    TextView tvAllPay;
    @InjectView(R.id.tv_require_pay)
    TextView tvRequirePay;
    @InjectView(R.id.btn_no_pay)
    Button btnNoPay;
    @InjectView(R.id.btn_need_pay)
    Button btnNeedPay;

    private String mIDC;
    private String mJsId;
    private String mOrderId;
    private Dialog mTimeOutDialog;
    private Dialog mGiveUPPayDialog;
    private String mHid;

    @Override
    protected int getLayoutID() {
        return R.layout.fd_activity_pay_success;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        Intent intent = getIntent();
        mHid = getString(R.string.fdsdk_app_id);
        // These extras are put in by startActivityForResult, so the cid, jsid and orderId keys
        // must match it.
        mIDC = getIntent().getStringExtra("cid");
        mJsId = getIntent().getStringExtra("jsid");
        mOrderId = getIntent().getStringExtra("orderId");
        // needPay fills both the required-pay label, rendered as HTML, and the right button's
        // caption.
        tvHasPayed.setText(String.format(getString(R.string.fd_pay_success_payed), intent.getStringExtra("payed")));
        tvAllPay.setText(String.format(getString(R.string.fd_pay_success_all_pay), intent.getStringExtra("allPay")));
        tvRequirePay.setText(Html.fromHtml(getResources().getString(R.string.fd_pay_success_require_pay, intent.getStringExtra("needPay"))));
        btnNeedPay.setText(String.format(getString(R.string.fd_pay_success_btn_right), intent.getStringExtra("needPay")));

        //继续支付
        btnNeedPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/fenvonex/FenvoNexSuccessActivity$1", "onClick", "onClick(Landroid/view/View;)V");
                // Without a network connection the tap does nothing and no check is queued.
                if (NetWorkUtils.checkNetWork()) {
                    // The request carries the order id, and the global helper's class name is
                    // passed as its last argument.
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new WaitPayJudgetAPI(null, FenvoNexSuccessActivity.this, mOrderId, HelperFactory.getInstance().getGlobalHelper().getClassName()));
                }
            }
        });
        //放弃支付
        btnNoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/fenvonex/FenvoNexSuccessActivity$2", "onClick", "onClick(Landroid/view/View;)V");
                showDialog();
            }
        });
    }

    /**
     * 查询余额是否可用的成功回调
     */
    public void checkSuccess(CanUseYbEntity canUseYbEntity) {
        // An empty isCanUse, or any value other than 1 and 2, leaves the screen as it is.
        if (StringUtils.isNotEmpty(canUseYbEntity.getIsCanUse())) {
            if (canUseYbEntity.getIsCanUse().equals("1")) {//无法使用余额，提示去订单重新支付
                String title = "";
                String content = "因较长时间没有支付余额，医保费用已退回医保中心，请从订单详情重新支付";
                // The dialog's single button dismisses it, returns RESULT_CANCELED and finishes,
                // and FdSignActivity's onActivityResult then cancels itself too.
                mTimeOutDialog = DialogUtils.get1BtnDialog(this, title, content, "查看订单详情", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/fenvonex/FenvoNexSuccessActivity$3", "onClick", "onClick(Landroid/view/View;)V");
                        mTimeOutDialog.dismiss();
                        setResult(Activity.RESULT_CANCELED);
                        FenvoNexSuccessActivity.this.finish();
                    }
                });
                mTimeOutDialog.show();
            } else if (canUseYbEntity.getIsCanUse().equals("2")) {//可以使用余额，返回成功结果
                // The result is set before finish so FdSignActivity receives RESULT_OK, and the
                // posted YB_SUCCESS string also makes FdSignActivity's onEvent set RESULT_OK and
                // finish.
                this.setResult(Activity.RESULT_OK);
                EventBus.getDefault().post(new String("YB_SUCCESS"));
                FenvoNexSuccessActivity.this.finish();
            }
        }
    }

    public void checkError(int errorCode, String error) {
    }

    /**
     * The left button keeps the user here. The right button posts Balance_give_up, which
     * FdSignActivity's onEvent turns into result 302, and then closes this screen without setting
     * a result of its own.
     */
    private void showDialog() {
        String title = "您要放弃支付吗？";
        String content = "放弃支付后，医保已支付部分会退款到医保中心；\n" + "放弃支付后，您也可以到订单列表再支付";
        mGiveUPPayDialog = DialogUtils.get2BtnDialog(this, title, content, "继续支付", "放弃支付", new DialogUtils.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                mGiveUPPayDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                EventBus.getDefault().post(new String("Balance_give_up"));
                mGiveUPPayDialog.dismiss();
                FenvoNexSuccessActivity.this.finish();
            }
        });
        mGiveUPPayDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            // Returning true consumes back, so the key never closes the screen directly; it only
            // opens the give-up dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The parameter order differs from the extras order. FdSignActivity passes the insurance-paid
     * total, order id, fee total, cash due, ID number and jsid, with request code 303.
     */
    public static void startActivityForResult(Activity activity, String payed, String orderId, String allPay, String needPay, String cid, String jsid, int code) {
        Intent intent = new Intent(activity, FenvoNexSuccessActivity.class);
        intent.putExtra("payed", payed);
        intent.putExtra("allPay", allPay);
        intent.putExtra("needPay", needPay);
        intent.putExtra("cid", cid);
        intent.putExtra("jsid", jsid);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, code);
    }
}
