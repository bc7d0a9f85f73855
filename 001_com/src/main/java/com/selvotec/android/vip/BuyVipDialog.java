package com.selvotec.android.vip;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.medicine.OnlineMedicineActivity;

/**
 * 开通VIP的确认框：商品价格、已开通人数和服务协议；确认后到 VipPhoneActivity 下单支付
 */
public class BuyVipDialog {

    public static Dialog getDialog(final Activity activity, final GetVipIntroEntity.Product product,
                                   final String agreementUrl, String orderCnt) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_buy_vip, null);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_buy_vip_price);
        TextView tvOrderCnt = (TextView) view.findViewById(R.id.tv_buy_vip_order_cnt);
        TextView tvAgreement = (TextView) view.findViewById(R.id.tv_buy_vip_agreement);
        TextView tvPay = (TextView) view.findViewById(R.id.tv_buy_vip_pay);
        if (product != null) {
            tvPrice.setText(String.format("%s%s", product.price, product.priceSuffix));
            tvPay.setText(product.buttonContent);
        }
        if (TextUtils.isEmpty(orderCnt)) {
            tvOrderCnt.setVisibility(View.GONE);
        } else {
            tvOrderCnt.setText(String.format("已有%s人开通", orderCnt));
        }
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(agreementUrl)) {
                    OnlineMedicineActivity.startActivity(activity, agreementUrl);
                }
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (product != null) {
                    VipPhoneActivity.startActivity(activity, product.productId, product.price);
                }
            }
        });
        dialog.setContentView(view);
        return dialog;
    }
}
