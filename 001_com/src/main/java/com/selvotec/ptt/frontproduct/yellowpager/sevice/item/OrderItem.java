/*
 * Binds one order entry to a list row. getLayoutId supplies item_my_order, onViewCreated injects
 * the five TextViews, and onDataBind fills them from an AllOderDataEntity.OrderListBean. Each text
 * field is shown only when its value is non-empty and hidden otherwise, so a reused row never
 * keeps stale text visible. The status color depends on the status description, and the activity
 * from the constructor supplies the color resources.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.AllOderDataEntity;

public class OrderItem extends ListViewItem{

    @InjectView(R.id.tv_order_type)
    public TextView mTvOrderType;
    @InjectView(2131303931)
    public TextView tv_status;
    @InjectView(2131302823)
    public TextView mTvDoctorName;
    @InjectView(R.id.tv_commit_time)
    public TextView mTvCommitTime;
    @InjectView(R.id.tv_order_price)
    public TextView mTvOrderPrice;
    private Activity mActivity;

    public OrderItem(Activity activity){
        mActivity = activity;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_my_order;
    }



    @Override
    protected void onViewCreated(View view) {
        // This has to run before onDataBind, which writes to every injected field.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object model, int position) {

        // A null model leaves the row as the previous bind left it. Any other model must be an
        // OrderListBean, or the cast throws ClassCastException.
        if(model != null){
            AllOderDataEntity.OrderListBean entity = (AllOderDataEntity.OrderListBean) model;
            if(!TextUtils.isEmpty(entity.title)){
                mTvOrderType.setText(entity.title);
                mTvOrderType.setVisibility(View.VISIBLE);
            }
            else{
                mTvOrderType.setVisibility(View.GONE);
            }
            // The status "待支付" gets the orange color, and every other value, including null, gets
            // gray. The color is set even when the status line is then hidden.
            if("待支付".equals(entity.statusDesc)) {
                tv_status.setTextColor(mActivity.getResources().getColor(R.color.common_ff8c28));
            }else {
                tv_status.setTextColor(mActivity.getResources().getColor(R.color.color_969696));
            }

            if(!TextUtils.isEmpty(entity.statusDesc)){
                tv_status.setText(entity.statusDesc);
                tv_status.setVisibility(View.VISIBLE);
            }
            else{
                tv_status.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(entity.serviceName)){
                mTvDoctorName.setText(entity.serviceName);
                mTvDoctorName.setVisibility(View.VISIBLE);
            }
            else{
                mTvDoctorName.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(entity.orderPrice)){
                // A fixed label is prefixed to the price. For example, orderPrice "99.00" is shown
                // as 订单金额：99.00.
                mTvOrderPrice.setText("订单金额：" + entity.orderPrice);
                mTvOrderPrice.setVisibility(View.VISIBLE);
            }
            else{
                mTvOrderPrice.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(entity.orderTime)){
                // The submit time gets its own fixed label in the same way, and is shown only when
                // orderTime is non-empty.
                mTvCommitTime.setText("提交时间：" + entity.orderTime);
                mTvCommitTime.setVisibility(View.VISIBLE);
            }
            else{
                mTvCommitTime.setVisibility(View.GONE);
            }
        }

    }
}
