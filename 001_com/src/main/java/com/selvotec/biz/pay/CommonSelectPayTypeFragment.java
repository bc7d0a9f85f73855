package com.selvotec.biz.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

/**
 * 选择支付方式: the rest of the order (the price the intent gives) is paid by Alipay, WeChat or
 * UnionPay, as the user picks; CommonPayLogic asks the server for the chosen channel's order.
 */
public class CommonSelectPayTypeFragment extends AbsBaseFragment implements View.OnClickListener {
    private static final int PAY_TYPE_ALIPAY = 1;
    private static final int PAY_TYPE_WECHAT = 2;
    private static final int PAY_TYPE_UNION = 4;

    private SelectPayEntity mSelectPayEntity;
    private CommonPayLogic mPayLogic;
    private TextView mTvAlipay;
    private TextView mTvWechat;
    private TextView mTvUnion;
    private int mPayType = PAY_TYPE_ALIPAY;

    @Override
    protected int getContentLayout() {
        return R.layout.pha_select_pay_type_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        Intent intent = getActivity().getIntent();
        mSelectPayEntity = (SelectPayEntity) intent.getSerializableExtra("selectPayEntity");
        ((TextView) contentView.findViewById(R.id.tv_pay_price)).setText(
                String.format("￥%.2f", intent.getDoubleExtra("price", 0)));
        mTvAlipay = (TextView) contentView.findViewById(R.id.tv_pay_alipay);
        mTvWechat = (TextView) contentView.findViewById(R.id.tv_pay_wechat);
        mTvUnion = (TextView) contentView.findViewById(R.id.tv_pay_union);
        mTvAlipay.setOnClickListener(this);
        mTvWechat.setOnClickListener(this);
        mTvUnion.setOnClickListener(this);
        contentView.findViewById(R.id.btn_pay).setOnClickListener(this);
        selectPayType(PAY_TYPE_ALIPAY);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void selectPayType(int payType) {
        mPayType = payType;
        mTvAlipay.setSelected(payType == PAY_TYPE_ALIPAY);
        mTvWechat.setSelected(payType == PAY_TYPE_WECHAT);
        mTvUnion.setSelected(payType == PAY_TYPE_UNION);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_alipay:
                selectPayType(PAY_TYPE_ALIPAY);
                break;
            case R.id.tv_pay_wechat:
                selectPayType(PAY_TYPE_WECHAT);
                break;
            case R.id.tv_pay_union:
                selectPayType(PAY_TYPE_UNION);
                break;
            case R.id.btn_pay:
                pay();
                break;
            default:
                break;
        }
    }

    private void pay() {
        CommonSelectPayTypeActivity activity = (CommonSelectPayTypeActivity) getActivity();
        if (mSelectPayEntity == null || !activity.isClick) {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        mSelectPayEntity.setPayType(mPayType);
        LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), getString(R.string.pay_now));
        mPayLogic = new CommonPayLogic(activity);
        mPayLogic.pay(mSelectPayEntity);
    }

    /**
     * Hands a payment app's result (UnionPay answers through onActivityResult) to the channel that
     * was paid with.
     */
    public void verifyPay(Intent data) {
        if (mPayLogic != null && mPayLogic.getPayHandler() != null) {
            mPayLogic.getPayHandler().verify(data);
        }
    }
}
