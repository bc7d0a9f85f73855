/*
 * Shows a paged list of service orders, binds each order to a recycled row, and lets unpaid phone,
 * image-text and video consultations be paid from the row. The owning activity feeds pages in
 * through setData, addData and clear, and keeps the page counter and no-more-data flag here for
 * its own paging. A pay tap reads the order stored on the button, asks the server for the order's
 * payment summary, then opens the payment screen for a result. Loading indicators, analytics
 * events and the last paid order type are reported back to the activity along the way.
 */
package com.selvotec.biz.servicepage.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.servicepage.entity.ServicePageOrderEntity;
import com.selvotec.onlineprescribe.entity.GetOrderPayMsgEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseAdapter {
    private MyOrderActivity activity;
    /**
     * Owned list that the adapter fills by copying the caller's elements, so later changes to a
     * caller's list do not reach the adapter.
     */
    private final ArrayList<ServicePageOrderEntity.OrderInfo> data;

    private LayoutInflater inflater;

    /**
     * 当前的第几页
     */
    private int pageId = 0;

    /**
     * 是否显示暂无更多数据
     */
    private boolean isNoMoreData = false;

    public OrderAdapter(MyOrderActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.data = new ArrayList<>();
    }

    public boolean isNoMoreData() {
        return this.isNoMoreData;
    }

    public void setIsNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    /**
     * Starts paging over, clearing the end-of-data flag too; clear resets only the page counter.
     */
    public void resetPageId() {
        pageId = 0;
        isNoMoreData = false;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * Replaces the whole list and invalidates the view, whereas addData appends and only signals a
     * change.
     */
    public void setData(ArrayList<ServicePageOrderEntity.OrderInfo> data) {
        if (!this.data.isEmpty()) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetInvalidated();
    }

    public void addData(ArrayList<ServicePageOrderEntity.OrderInfo> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(ServicePageOrderEntity.OrderInfo data) {
        this.data.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public ServicePageOrderEntity.OrderInfo getItem(int position) {
        ServicePageOrderEntity.OrderInfo item = null;
        if (data != null) {
            int size = data.size();
            if (position >= 0 && position < size) {
                item = data.get(position);
            }
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null parent means the inflater applies no parent layout params to the row root;
            // the holder is built once per new row and reused through the view's tag.
            convertView = inflater.inflate(
                    R.layout.biz_item_service_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServicePageOrderEntity.OrderInfo order = getItem(position);
        holder.tvOrderType.setText(order.orderType);
        // Prices already containing the yuan character are shown as-is; otherwise the currency
        // sign is prefixed, so "30" shows as "￥30" and "30元" stays "30元".
        if (order.price.indexOf("元") == -1){
            holder.tvPrice.setText("￥"+order.price);
        }else {
            holder.tvPrice.setText(order.price);
        }
        holder.tvUnit.setText("/" + order.unit);
        // Cancelled orders are drawn in opaque grey; every other state gets orange state and price
        // text and black type and doctor name, and both branches set all four colours because rows
        // are recycled.
        if (TextUtils.equals("已取消", order.orderState)) {
            holder.tvState.setTextColor(0xFF646464);
            holder.tvPrice.setTextColor(0xFF646464);
            holder.tvOrderType.setTextColor(0xFF646464);
            holder.tvDoctorName.setTextColor(0xFF646464);
        } else {
            holder.tvState.setTextColor(0xFFFF8C28);
            holder.tvPrice.setTextColor(0xFFFF8C28);
            holder.tvOrderType.setTextColor(0xFF000000);
            holder.tvDoctorName.setTextColor(0xFF000000);
        }
        holder.tvState.setText(order.orderState);
        HelperFactory.getInstance().getImaghelper().load(order.headImgUrl, holder.ivDoctorFace, R.drawable.icon_default_doctor_head);
        // Names longer than four chars are cut to four plus an ellipsis, e.g. a six-char name
        // keeps its first four; length counts UTF-16 chars.
        if (order.doctorName.length() > 4) {
            holder.tvDoctorName.setText(order.doctorName.substring(0, 4) + "...");
        } else {
            holder.tvDoctorName.setText(order.doctorName);
        }
        holder.tvHospitalDepartment.setText(order.hospitalName + " " + order.facultyName);

        if (order.patientName.length() > 4) {
            holder.tvPatientName.setText("患者：" + order.patientName.substring(0, 4) + "...");
        } else {
            holder.tvPatientName.setText("患者：" + order.patientName);
        }

        holder.tvOrderCreateTime.setText("下单时间：" + order.orderTime);

        // A label that is empty or only whitespace hides the tag view and blanks its text, so a
        // recycled row never shows a previous order's tag.
        if (!TextUtils.isEmpty(order.labelText) && !TextUtils.isEmpty(order.labelText.trim())) {
            holder.tvOrderTag.setVisibility(View.VISIBLE);
            holder.tvOrderTag.setText(order.labelText);
        } else {
            holder.tvOrderTag.setVisibility(View.GONE);
            holder.tvOrderTag.setText("");
        }

        // The row's order rides on the button so the single shared listener can tell which order
        // was tapped; it is reset on every bind because the button may belong to a recycled row.
        holder.btnPay.setTag(order);

        if (order.isShowPayBtn()) {
            holder.btnPay.setVisibility(View.VISIBLE);
        } else {
            holder.btnPay.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 点击付费
     */
    private View.OnClickListener onPayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // The clicked view and this listener's class and method descriptors are handed to
            // MobileDispatcher before the tap is handled.
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/OrderAdapter$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            Object tag = v.getTag();
            if (tag != null && tag instanceof ServicePageOrderEntity.OrderInfo) {
                ServicePageOrderEntity.OrderInfo info = (ServicePageOrderEntity.OrderInfo) tag;

                // A missing or non-numeric bizTypeNumber leaves type at 0, which falls to default
                // and does nothing; only types 6, 7 and 8 log their own analytics event and go on
                // to payment.
                int type = 0;
                try {
                    type = Integer.parseInt(info.bizTypeNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                switch (type) {
                    case 6:
                        UmengUtil.umengClick(activity, "app_fuwudianhuazhifu");
                        gotoCheckstand(info);
                        break;
                    case 7:
                        UmengUtil.umengClick(activity, "app_fuwutuwenzhifu");
                        gotoCheckstand(info);
                        break;
                    case 8:
                        UmengUtil.umengClick(activity, "app_fuwushipinzhifu");
                        gotoCheckstand(info);
                        break;
                    default:
                        break;
                }

            }
        }
    };

    class ViewHolder {
        @InjectView(R.id.tv_order_type)
        TextView tvOrderType;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_unit)
        TextView tvUnit;
        @InjectView(R.id.tv_order_state)
        TextView tvState;
        @InjectView(R.id.iv_doctor_face)
        ImageView ivDoctorFace;
        @InjectView(R.id.tv_doctor_name)
        TextView tvDoctorName;
        @InjectView(R.id.tv_hospital)
        TextView tvHospitalDepartment;
        @InjectView(R.id.tv_patient_name)
        TextView tvPatientName;
        @InjectView(R.id.tv_order_create_time)
        TextView tvOrderCreateTime;
        @InjectView(R.id.tv_order_tag)
        TextView tvOrderTag;
        @InjectView(R.id.btn_pay)
        View btnPay;

        public ViewHolder(View view){
            ButterKnife.inject(this, view);
            // ButterKnife must inject first, since btnPay is null until then.
            btnPay.setOnClickListener(onPayClick);
        }
    }

    /**
     * Empties the list and resets the page counter but leaves the no-more-data flag as it was.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
        pageId = 0;
        notifyDataSetInvalidated();
    }

    private void gotoCheckstand(ServicePageOrderEntity.OrderInfo orderInfo) {
        // The loading indicator is shown before the network check, so the offline branch must hide
        // it again.
        activity.showLoading();
        if (!NetWorkUtils.isNetworkConnected()) {
            activity.hiddenLoading();
            ToastUtil.longShow(R.string.no_internet);
        } else {
            BaseAPI baseAPI = new BaseAPI(new AbsAPIRequest() {

                @Override
                public String getApi() {
                    // Requests the payment summary for one order, identified by the current user's
                    // id and this order's id.
                    return "patientrecipe_orderAbstract";
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", "" + User.newInstance().getUserId());
                    map.put("orderId", orderInfo.orderId);
                    return map;
                }
            }, new AbsAPIResponse<GetOrderPayMsgEntity>() {
                @Override
                public void onSuccess(GetOrderPayMsgEntity responseData) {
                    activity.hiddenLoading();
                    // The indicator is hidden first, then payment opens only while the activity is
                    // still running and the response carries content.
                    if (activity != null && !activity.isFinishing() && responseData != null && responseData.content != null)
                        gotoPay(responseData);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    activity.hiddenLoading();
                    ToastUtil.longShow(msg);
                }

                @Override
                public Class<GetOrderPayMsgEntity> getClazz() {
                    return GetOrderPayMsgEntity.class;
                }
            });
            // The request is queued and this method returns at once; the order type below is
            // stored before any response arrives, whether or not the request later succeeds.
            HelperFactory.getInstance().getAPIHelper().putAPI(baseAPI);

            int lastPayOrderType = orderInfo.getOrderType();
            activity.setLastPayOrderType(lastPayOrderType);
        }
    }


    private void gotoPay(GetOrderPayMsgEntity mAbstractEntity) {
        // Quick-clinic and quick-medicine summaries, matched ignoring case, mark the activity's
        // origin as simple_clinic before the payment screen opens.
        if ("quickClinic".equalsIgnoreCase(mAbstractEntity.getContent().subType) || "quickMedicine".equalsIgnoreCase(mAbstractEntity.getContent().subType)) {
            activity.setFrom("simple_clinic");
        }
        Intent intent = new Intent(activity, CommonPayActivity.class);
        intent.putExtra("OrderNumber", mAbstractEntity.content.totalOrderId);// 编号//唯一单号
        intent.putExtra("OrderName", mAbstractEntity.content.getOrderName());// 订单名称//如：电话咨询
        intent.putExtra("ServiceType", mAbstractEntity.content.getOrderType());// 订单服务类型(目前处理6,7,8即电话，图文和视频)
        intent.putExtra("DrName", mAbstractEntity.content.doctorName);// 医生姓名
        // Unparsable amounts and pay-time limits fall back to zero, so a price of "abc" is sent as
        // 0.0.
        intent.putExtra("TotalPayment", stringParseDouble(mAbstractEntity.content.price));// 总计支付
        intent.putExtra("PayTime", stringParseLong(mAbstractEntity.content.getMaxPayTime()));// 付款时效

        intent.putExtra("ClassName", mAbstractEntity.content.className);
        intent.putExtra("Instruction", mAbstractEntity.content.getRemind());
        // Started for a result so the activity is called back with request code 101 when payment
        // ends.
        activity.startActivityForResult(intent,101);
    }

    private long stringParseLong(String string){
        // Non-numeric text, including null, makes parseLong throw NumberFormatException, which is
        // swallowed, so the result is 0; "600" gives 600.
        long longNum = 0;
        try{
            longNum = Long.parseLong(string);
        }catch(NumberFormatException e){

        }
        return longNum;
    }

    private double stringParseDouble(String string){
        // Text that parseDouble rejects with NumberFormatException gives 0.0; "12.5" gives 12.5.
        double doubleNum = 0.0;
        try{
            doubleNum = Double.parseDouble(string);
        }catch(NumberFormatException e){

        }
        return doubleNum;
    }
}
