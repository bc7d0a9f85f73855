/*
 * Binds one prescription order to a list row: doctor, hospital and department, patient, status,
 * order type, price and time, plus a read or unread icon. init injects the views through
 * ButterKnife, so it must run before bindData. Tapping the row opens OrderDetailActivity for the
 * order's recipeTotalOrderId, started from the activity passed to the constructor.
 */
package com.selvotec.onlineprescribe.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.onlineprescribe.activity.OrderDetailActivity;
import com.selvotec.onlineprescribe.entity.GetOrderListResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class MyPrescribeListAdapterItem extends
        AbsAdapterItem<GetOrderListResponseEntity.OrderListResponseEntity.RecipeListEntity> {
    @InjectView(R.id.tv_doc_name)
    TextView tvDocName;
    @InjectView(R.id.tv_doc_position)
    TextView tvDocPosition;
    @InjectView(R.id.tv_state)
    TextView tvState;
    @InjectView(R.id.tv_hospitial)
    TextView tvHospitial;
    @InjectView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_order_type)
    TextView tvOrderType;
    @InjectView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    @InjectView(R.id.ll_item)
    LinearLayout llItem;
    @InjectView(R.id.iv_read_tag)
    ImageView ivReadTag;

    /**
     * Activity used as the context for starting the order detail screen.
     */
    private Activity mContent;

    public MyPrescribeListAdapterItem(Activity content) {
        super();
        mContent = content;
    }

    @Override
    public int getItemLayout() {
        return R.layout.online_precribe_list_item;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(
            GetOrderListResponseEntity.OrderListResponseEntity.RecipeListEntity onLinePrecribeEntity) {
        tvDocName.setText(onLinePrecribeEntity.doctorName);
        tvDocPosition.setText(onLinePrecribeEntity.doctorGrade);
        tvHospitial.setText(onLinePrecribeEntity.hospitalName + "  " + onLinePrecribeEntity.facultyName);
        tvPatientName.setText("患者：" + onLinePrecribeEntity.patientName);
        tvState.setText(onLinePrecribeEntity.status);
        // The type label is followed by "+处方" (plus prescription); an unknown type gets null from
        // getOrderTypeString and shows as "null+处方".
        tvOrderType.setText(getOrderTypeString(onLinePrecribeEntity.type) + "+处方");
        tvOrderPrice.setText(onLinePrecribeEntity.price + "元");
        tvOrderTime.setText(onLinePrecribeEntity.ctime);
        // Copied into a final local so the click listener opens the order this row was last bound
        // to.
        final String orderId = onLinePrecribeEntity.recipeTotalOrderId;
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/adapter/MyPrescribeListAdapterItem$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                OrderDetailActivity.startActivity(mContent, orderId);
            }
        });
        tvState.setText(onLinePrecribeEntity.status);
        // "1" marks an unread order and shows the unread icon; any other value, null included,
        // shows the read icon.
        if ("1".equalsIgnoreCase(onLinePrecribeEntity.isRed)) { // 1 未读
            ivReadTag
                    .setImageResource(R.drawable.onlineprecribe_enforcement_no_read_icon);
        } else {
            ivReadTag
                    .setImageResource(R.drawable.onlineprecribe_enforcement_read_icon);
        }

    }

    /**
     * Maps "1" to text consultation, "2" to phone and text consultation, and "3" to video
     * consultation, ignoring case; any other value, null included, returns null.
     */
    private String getOrderTypeString(String type) {
        String result = null;
        if ("1".equalsIgnoreCase(type)) {
            result = "图文问诊";
        } else if ("2".equalsIgnoreCase(type)) {
            result = "电话、图文问诊";
        } else if ("3".equalsIgnoreCase(type)) {
            result = "视频问诊";
        }
        return result;
    }
}
