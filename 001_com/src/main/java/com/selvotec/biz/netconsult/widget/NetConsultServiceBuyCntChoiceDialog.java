/*
 * A dialog fragment for choosing how many units of a consultation service to buy, from 1 to 50,
 * with a running total. newInstance stores the service's cost string in the arguments, and
 * onCreate inflates and binds the view. onCreateDialog parses a unit price from the cost and fills
 * the view, and onStart stretches the window to screen width at the bottom. Confirm hands the
 * chosen count to the target fragment before dismissing.
 */
package com.selvotec.biz.netconsult.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.netconsult.entity.NetConsultService;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetConsultServiceBuyCntChoiceDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Extra key under which sendResult puts the chosen count, as a string.
     */
    public final static String PRODUCT_CNT = "productCnt";
    public static final String NET_CONSULT_SERVICE_COST = "net_consult_service_cost";
    private final String CURRENCY_SYMBOL = "元";
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.tv_service_intro)
    TextView tvServiceIntro;
    @InjectView(R.id.ib_cnt_reduce)
    ImageButton ibCntReduce;
    @InjectView(R.id.tv_cnt)
    TextView tvCnt;
    @InjectView(R.id.ib_cnt_add)
    ImageButton ibCntAdd;
    /**
     * Chosen count, kept between 1 and 50 by onClick.
     */
    private int productCnt = 1;
    /**
     * Whole-number unit price parsed from cost. It stays 0 when the cost has no digits, so every
     * total then shows 0.
     */
    private int unitCost;
    private String cost;
    private View view;

    public NetConsultServiceBuyCntChoiceDialog() {
    }

    public static NetConsultServiceBuyCntChoiceDialog newInstance(final NetConsultService.Service service) {
        Bundle bundle = new Bundle();
        bundle.putString(NET_CONSULT_SERVICE_COST, service.cost);
        NetConsultServiceBuyCntChoiceDialog newChoiceDialog = new NetConsultServiceBuyCntChoiceDialog();
        newChoiceDialog.setArguments(bundle);
        return newChoiceDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating and binding happen here rather than in onCreateDialog, so the bound fields
        // already exist when onCreateDialog calls initView.
        view = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.biz_fragment_net_consult_service_buy_cnt_choice_dialog, null, false);
        ButterKnife.inject(this, view);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        cost = getArguments().getString(NET_CONSULT_SERVICE_COST);
        if (cost == null) {
            // Without a cost argument no dialog is built; the fragment then stops showing as a
            // dialog, so the dialog steps after this and onStart have no dialog to use.
            setShowsDialog(false);
            return null;
        }
        // Only the part before the first '/' is searched, and only its first run of digits is
        // used. "30元/次" gives split[0] "30元" and a unitCost of 30; "12.5" would give 12.
        String[] split = cost.split("/");
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(split[0]);
        if (matcher.find()) {
            unitCost = Integer.valueOf(matcher.group());
        }
        initView();
        Dialog dialog = new Dialog(getActivity(), R.style.FloatDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    private void initView() {
        tvServiceIntro.setText(cost);
        setPurchaseProductInfo();
    }

    protected <T extends View> T getViewById(View viewGroup, int viewId) {
        return ((T) viewGroup.findViewById(viewId));
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when onCreateDialog built no dialog because the cost was missing, so
        // the window setup is skipped.
        if (getDialog() == null) {
            return;
        }
        Activity activity = getActivity();
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.alpha = 1.0f;    //设置本身透明度
        getDialog().getWindow().setAttributes(p);     //设置生效
        // The dialog_down animation and bottom gravity place the full-width window against the
        // bottom edge of the screen.
        getDialog().getWindow().setWindowAnimations(R.style.dialog_down);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    @OnClick({R.id.ib_cnt_reduce, R.id.ib_cnt_add, R.id.ib_close, R.id.tv_confirm})
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/widget/NetConsultServiceBuyCntChoiceDialog",
                "onClick", "onClick(Landroid/view/View;)V");
        // The count stays between 1 and 50. At 49, add gives 50 and add stays enabled. Pressing
        // add again leaves 50 and disables it, and any later reduce enables it again. Reduce works
        // the same way at 1. Close dismisses with no result.
        switch (v.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.ib_cnt_add:
                if (productCnt < 50) {
                    productCnt += 1;
                    if (productCnt > 1) {
                        ibCntReduce.setEnabled(true);
                    }
                    setPurchaseProductInfo();
                } else {
                    ibCntAdd.setEnabled(false);
                }
                break;
            case R.id.ib_cnt_reduce:

                if (productCnt > 1) {
                    productCnt -= 1;
                    if (productCnt < 50) {
                        ibCntAdd.setEnabled(true);
                    }
                    setPurchaseProductInfo();
                } else {
                    ibCntReduce.setEnabled(false);
                }
                break;
            case R.id.tv_confirm:
                sendResult();
                dismiss();
                break;
        }
    }

    private void sendResult() {
        // Calls the target fragment's onActivityResult directly, with RESULT_OK and the count as a
        // string. If no target fragment was set, confirm only dismisses.
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra(PRODUCT_CNT, String.valueOf(productCnt));
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    private void setPurchaseProductInfo() {
        tvCnt.setText(String.valueOf(productCnt));
        // Total is unitCost times count followed by the currency symbol, e.g. 30 × 3 shows "90元".
        tvTotalPrice.setText(unitCost * productCnt + CURRENCY_SYMBOL);
    }
}
