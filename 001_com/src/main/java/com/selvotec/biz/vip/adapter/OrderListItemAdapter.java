/*
 * Fills one row of the VIP order list from an OrderListEntity.OrderList: the doctor photo, a red
 * hint marker, an optional price and duration line, and the doctor, status, hospital, patient and
 * time texts. getItemLayout supplies the row layout, and init binds the annotated fields to the
 * inflated view. bindData writes into those fields, so it needs init to have run on the same
 * instance first.
 */
package com.selvotec.biz.vip.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.reservation.vip.order.entity.OrderListEntity;

import org.apache.commons.lang.StringUtils;

public class OrderListItemAdapter extends AbsAdapterItem<OrderListEntity.OrderList> {
    /**
     * Label prefixes that bindData puts in front of the patient name and the appointment time.
     */
    public static final String PATIENT = "患者：";
    public static final String ORDER_TIME = "预约时间：";
    @InjectView(R.id.iv_doctor_head) ImageView doctorIcon;
    @InjectView(R.id.tv_doctor_name) TextView doctorName;
    @InjectView(R.id.tv_status) TextView orderStatus;
    @InjectView(R.id.tv_hospital_name) TextView hospital;
    @InjectView(R.id.tv_patient_name) TextView patientName;
    @InjectView(R.id.tv_diagnose_time) TextView orderTime;
    @InjectView(R.id.red_hint) ImageView redHint;
    @InjectView(R.id.ll_price_vip_order) LinearLayout llPriceVipOrder;
    @InjectView(R.id.tv_price) TextView tvPrice;
    @InjectView(R.id.tv_time) TextView tvTime;

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_vip_order_list;
    }

    @Override
    public void init(View contentView) {
        // Assigns every @InjectView field from contentView; until this runs the fields are null
        // and bindData would throw.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(OrderListEntity.OrderList orderList) {
        // A null entry is only logged, and the row keeps whatever its views showed before.
        if(orderList == null){
            UtilLog.e("orderList: myDoctorEntity is null");
            return;
        }
        // A blank icon URL sets the default head image at once; otherwise the image helper loads
        // the URL and is given the same default drawable.
        if (StringUtils.isBlank(orderList.icon)) {
            doctorIcon.setImageResource(R.drawable.ptt_doctor_head_default_no_sperate);
        }else {
            HelperFactory.getInstance().getImaghelper().load(orderList.icon, doctorIcon, R.drawable.ptt_doctor_head_default_no_sperate);
        }
        // Only the exact string "TRUE" shows the hint, because equals is case-sensitive; "true",
        // null or any other value hides it.
        if("TRUE".equals(orderList.isTip)){
            redHint.setVisibility(View.VISIBLE);
        }else{
            redHint.setVisibility(View.GONE);
        }

        /*
        * 展示价格和时长
        * */
        if (!TextUtils.isEmpty(orderList.price)&&!TextUtils.isEmpty(orderList.duration)) {
            // Price and duration are shown only together: price "200" and duration "15" give
            // "￥200" and "/15分钟", and if either one is null or empty the whole row is hidden.
            llPriceVipOrder.setVisibility(View.VISIBLE);
            tvPrice.setText("￥"+orderList.price);
            tvTime.setText("/" + orderList.duration+"分钟");

        } else {
            llPriceVipOrder.setVisibility(View.GONE);
        }

        // Blank values show as empty text, never as "null".
        doctorName.setText(isBlank(orderList.doctorName));
        orderStatus.setText(isBlank(orderList.status));
        // The two values are joined with a space, so when both are blank the text is a single
        // space.
        hospital.setText(isBlank(orderList.hospital) + " " + isBlank(orderList.department));
        patientName.setText(PATIENT + isBlank(orderList.patientName));
        orderTime.setText(ORDER_TIME + isBlank(orderList.orderTime));
    }

    /**
     * Turns null, empty or whitespace-only input into "" and returns any other string unchanged.
     */
    private String isBlank(String str) {
        if (StringUtils.isBlank(str))
            return "";
        else
            return str;
    }
}
