/*
 * Lets the user pick one of two payment types, or leave for bank payment. The choice is kept in
 * mPayType as "1" or "2", with the selected and unselected icons swapped to match, and the host
 * reads it back through getPayType. The bank option finishes a host TelOrderPayActivity and opens
 * the bank list with the host's id, its id type and the flag set through setShowRedPackAdvert.
 */
package com.selvotec.biz.telorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.activity.phone.PhonePayActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付类型
 */
public class SelectPayTypeFragment extends AbsBaseFragment implements View.OnClickListener {
    /**
     * Starts at "2". init treats every value other than "1" as the "2" state when drawing the
     * icons.
     */
    private String mPayType = "2";//支付类型，1:支付宝，2：微信
    @InjectView(R.id.iv_wx_pay_select_status)
    ImageView ivWxPaySelector;
    @InjectView(R.id.iv_ali_pay_select_status)
    ImageView ivAliPaySelector;
    /**
     * Set by the host and only forwarded to the bank-list launch.
     */
    private boolean isShowRedPackAdvert;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come before the icon calls below, because ivWxPaySelector and
        // ivAliPaySelector stay null until it runs.
        ButterKnife.inject(this, contentView);
        if ("1".equals(mPayType)) {
            setIvUnSelected(ivWxPaySelector);
            setIvSelected(ivAliPaySelector);
        } else {
            setIvUnSelected(ivAliPaySelector);
            setIvSelected(ivWxPaySelector);
        }
        // FRAGMENT_STATUS_SUCCESS is passed as-is to the base class status.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_select_pay_type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.ll_wx_pay, R.id.ll_ali_pay, R.id.ll_bank})
    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // The view and a descriptor are passed to MobileDispatcher.monitorListener before the
        // switch.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/SelectPayTypeFragment", "onClick", "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.ll_wx_pay:
                mPayType = "2";
                setIvUnSelected(ivAliPaySelector);
                setIvSelected(ivWxPaySelector);
                break;
            case R.id.ll_ali_pay:
                mPayType = "1";
                setIvUnSelected(ivWxPaySelector);
                setIvSelected(ivAliPaySelector);
                break;
            case R.id.ll_bank:
                UmengUtil.umengClick(getActivity(), "UmengEventTelPayOffLine");
                // Under any other host, a bank click only records the UmengUtil event and does
                // nothing else.
                if (getActivity() instanceof TelOrderPayActivity) {
                    TelOrderPayActivity telOrderPayActivity = (TelOrderPayActivity) getActivity();
                    String id = telOrderPayActivity.getId();
                    int mIdType = telOrderPayActivity.getIdType();
                    // The host is finished before the launch, so the bank list is started from the
                    // application's top activity instead of the finishing host.
                    getActivity().finish();
                    PhonePayActivity.startBankListActivity(SelvotecApplication.getInstance().getTopActivity(), id, mIdType, isShowRedPackAdvert);
                }
                break;
        }
    }

    public void setShowRedPackAdvert(boolean showRedPackAdvert) {
        isShowRedPackAdvert = showRedPackAdvert;
    }

    public String getPayType() {
        return mPayType;
    }

    /**
     * The selected state is only an image swap; mPayType is the actual record of the choice.
     */
    private void setIvSelected(ImageView iv) {
        iv.setImageResource(R.drawable.biz_selected_icon);
    }

    private void setIvUnSelected(ImageView iv) {
        iv.setImageResource(R.drawable.biz_unselected_icon);
    }
}
