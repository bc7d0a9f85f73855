/*
 * Shows a popup with two actions, pay and call, on a transparent background; the button texts and
 * the description come from the fragment arguments. onCreateView binds the three clickable rows.
 * It then runs getData, which copies the argument bundle into fields, and setView, which writes
 * those fields to the views, chooses a description and decides whether the call row appears.
 * Clicks on the call and pay rows go to the QuicknessDialogInterface set by the host. A click on
 * the outer cancel row logs an analytics event and dismisses the dialog found under the
 * QUICKNESSCONSULTDIALOG tag.
 */
package com.selvotec.biz.telorder;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 活动一开始弹出的对话框
 */
public class QuicknessConsultDialog extends DialogFragment implements View.OnClickListener, OnclickCallback, AdapterView.OnItemClickListener {

    /**
     * The host must add this dialog under this tag, because dismissDialog looks it up by this
     * exact string; under any other tag the cancel row only logs its event.
     */
    public static final String QUICKNESSCONSULTDIALOG = "QuicknessConsultDialog";
    /**
     * Receives the pay and call clicks. It must be set through the setter before either row is
     * tapped, because onClick calls it without a null check.
     */
    private QuicknessDialogInterface quicknessDialogInterface;
    private TextView mTextCall;
    private TextView mTextPay;
    private TextView mTextDesc; //描述
    private RelativeLayout mRlCancel; //外层布局
    private RelativeLayout mRlPay;
    private RelativeLayout mRlCall;

    /**
     * Filled from the arguments by getData and shown by setView; canTelBeforePay decides which of
     * the two description texts is used.
     */
    String payHintBtn;
    String telHintBtn;
    boolean canTelBeforePay;
    String canTelHintDesc;
    String canNotTelHintDesc;

    public QuicknessDialogInterface getQuicknessDialogInterface() {
        return quicknessDialogInterface;
    }

    public void setQuicknessDialogInterface(QuicknessDialogInterface quicknessDialogInterface) {
        this.quicknessDialogInterface = quicknessDialogInterface;
    }

    /**
     * Returns a new dialog with no arguments. Callers must still call setArguments with the keys
     * getData reads, or getData fails on a null bundle.
     */
    public static QuicknessConsultDialog getInstance() {
        QuicknessConsultDialog fragmentDialog = new QuicknessConsultDialog();
        return fragmentDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true); //空白处可以点击取消
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
        View view = inflater.inflate(R.layout.biz_quickness_consult, container);

        mTextCall = (TextView) view.findViewById(R.id.biz_quickness_after_call);
        mTextPay = (TextView) view.findViewById(R.id.biz_quickness_pay);
        mTextDesc = (TextView) view.findViewById(R.id.biz_quickness_pay_hint_desc);

        mRlCall = (RelativeLayout) view.findViewById(R.id.biz_rl_quickness_after_call);
        mRlPay = (RelativeLayout) view.findViewById(R.id.biz_rl_quickness_pay);
        mRlCancel = (RelativeLayout) view.findViewById(R.id.biz_rl_quickness_cancel);
        mRlCall.setOnClickListener(this);
        mRlPay.setOnClickListener(this);
        mRlCancel.setOnClickListener(this);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0)); //去掉默认的灰色背景
        // getData must run before setView, because setView only copies the fields that getData
        // fills. Both run after the findViewById calls so the views already exist.
        getData();
        setView();
        return view;
    }

    /**
     * Reads five keys from the argument bundle. A missing string key yields null, and a missing
     * canTelBeforePay yields false, which hides the call row.
     */
    public void getData() {
        Bundle bundle = getArguments();
        telHintBtn = bundle.getString("telHintBtn");
        payHintBtn = bundle.getString("payHintBtn");
        canTelHintDesc = bundle.getString("canTelHintDesc");
        canNotTelHintDesc = bundle.getString("canNotTelHintDesc");
        canTelBeforePay = bundle.getBoolean("canTelBeforePay");
    }

    /**
     * Sets both button texts, then branches on canTelBeforePay. True logs SpeedHomeShowPay with
     * the value two, shows canTelHintDesc and shows the call row. False logs the value one, shows
     * canNotTelHintDesc and removes the call row from the layout with GONE.
     */
    public void setView() {
        mTextCall.setText(telHintBtn);
        mTextPay.setText(payHintBtn);
        if (canTelBeforePay) {
            HashMap<String, String> hm = new HashMap();
            hm.put("SpeedHomeShowPay", "two");
            MobclickAgent.onEvent(getActivity(), "SpeedHomeShowPay", hm);

            mTextDesc.setText(canTelHintDesc);
            mRlCall.setVisibility(View.VISIBLE);
        } else {
            HashMap<String, String> hm = new HashMap();
            hm.put("SpeedHomeShowPay", "one");
            MobclickAgent.onEvent(getActivity(), "SpeedHomeShowPay", hm);

            mTextDesc.setText(canNotTelHintDesc);
            mRlCall.setVisibility(View.GONE);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Provides the dialog with the health_confirm_dialog style; getDialog() in onCreateView
        // returns this dialog, so the transparent background is applied to its window.
        Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view to MobileDispatcher.monitorListener, along with this class path,
        // the method name and its signature, before the click is handled.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/QuicknessConsultDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        // Ids that are not listed fall through without any action.
        switch (v.getId()) {
            case R.id.biz_rl_quickness_after_call: //付完号后打电话
                quicknessDialogInterface.clickRight(); //点击电话后走的方法
                break;
            case R.id.biz_rl_quickness_pay: //继续专注通话
                quicknessDialogInterface.clickLeft();
                break;
            case R.id.biz_rl_quickness_cancel: //关闭弹出框
                dismissDialog();
                break;
        }
    }

    /**
     * 销毁对话框
     */
    public void dismissDialog() {
        // Logs SpeedHomePay with type cancel before the lookup, so the event is sent even when no
        // dialog is found under the tag.
        HashMap<String, String> hm = new HashMap();
        hm.put("type", "cancel");
        MobclickAgent.onEvent(getActivity(), "SpeedHomePay", hm);

        Fragment prev = getFragmentManager().findFragmentByTag(QUICKNESSCONSULTDIALOG);
        if (prev != null) {
            DialogFragment df = (DialogFragment) prev;
            df.dismiss();
        }
    }

    @Override
    public void onlickCallback(String str) {
        ToastUtil.customRectangleShow(str);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only reports the four arguments to monitorListener; no item action follows.
        List<Object> list = new ArrayList<>();
        list.add(adapterView);
        list.add(view);
        list.add(Integer.valueOf(i));
        list.add(Long.valueOf(l));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/QuicknessConsultDialog", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
    }
}
