/*
 * Draws one row of a doctor's service list from a ServiceEntity.ServiceInfo. init runs once per
 * row view and caches the child views. bindData then fills them and can be called again with other
 * data when the row is reused. Each binding sets the service icon from the open flag and shows or
 * hides the evaluation tags. It sets the name, order status icon and colour, order value, location
 * row and order time, and blanks or hides any view whose value is empty. A null ServiceInfo
 * changes nothing, so the row keeps whatever it showed before.
 */
package com.selvotec.prehospital.doctorhome;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.prehospital.base.components.flowlayout.TextFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views of a single row; bindData writes only to the fields that init filled.
 */
public class ServiceListAdapter extends AbsAdapterItem<ServiceEntity.ServiceInfo> {
    public TextView tvServiceName;
    public TextView locationName;
    public ImageView orderStatusIcon;
    public TextView tvOrderValue;
    public TextView orderTime;
    public TextFlowLayout voteList;
    public ImageView serviceIcon;
    public LinearLayout llLocationInfo;
    //加号
    public static final String SERVICE_JIAHAO = "1";
    //vip陪诊
    public static final String SERVICE_VIP = "2";
    //儿童陪诊
    public static final String SERVICE_PEDIATRICS = "3";
    //代挂号
    public static final String SERVICE_REGISTRATION = "4";

    @Override
    public int getItemLayout() {
        return R.layout.biz_service_list_item;
    }

    /**
     * Must run before bindData. Every view field is null until this lookup.
     */
    @Override
    public void init(View rootView) {
        tvServiceName = (TextView) rootView.findViewById(R.id.service_name);
        locationName = (TextView) rootView.findViewById(R.id.location_name);
        voteList = (TextFlowLayout) rootView.findViewById(R.id.disease_vote_list);
        orderStatusIcon = (ImageView) rootView.findViewById(R.id.order_status_icon);
        tvOrderValue = (TextView) rootView.findViewById(R.id.order_value);
        orderTime = (TextView) rootView.findViewById(R.id.order_time);
        serviceIcon = (ImageView) rootView.findViewById(R.id.service_icon);
        llLocationInfo = (LinearLayout) rootView.findViewById(R.id.ll_location_info);
    }

    /**
     * Views are reused across rows, so an empty name, order value or time is cleared and the order
     * icon is cleared before the row's own key sets it.
     */
    @Override
    public void bindData(ServiceEntity.ServiceInfo serviceInfo) {
        if (serviceInfo != null) {
            // Only the exact value "0" shows the not-open icon. Any other value, including null,
            // shows the arrow.
            if("0".equals(serviceInfo.isOpenService)) {
                serviceIcon.setImageResource(R.drawable.service_no_open_icon);
            } else {
                serviceIcon.setImageResource(R.drawable.a_icon_item_arrow_prompt);
            }
            // A null or empty evaluation list hides the whole tag area, so a reused row shows no
            // old tags.
            if(serviceInfo.evaluateList == null || serviceInfo.evaluateList.size() == 0) {
                voteList.setVisibility(View.GONE);
            } else {
                List<Spanned> data = new ArrayList<>();
                int length = serviceInfo.evaluateList.size();
                for (int i = 0; i < length; i++) {
                    // Each entry is wrapped in a grey font tag and parsed as HTML, so the tags
                    // render in #646464.
                    data.add(Html.fromHtml("<font color='#646464'>" + serviceInfo.evaluateList.get(i)
                            + "</font>"));
                }
                voteList.setVisibility(View.VISIBLE);
                // Removes the tag views left from the row's earlier binding before the new data is
                // set.
                voteList.removeAllViews();
                voteList.setSpannedData(R.layout.biz_evaluate_item, data);
            }
            if(!TextUtils.isEmpty(serviceInfo.serviceName)) {
                tvServiceName.setText(serviceInfo.serviceName);
            } else {
                tvServiceName.setText("");
            }

            orderStatusIcon.setImageDrawable(null);
            if(!TextUtils.isEmpty(serviceInfo.orderKey)) {
                // Key "1" means orderable and "2" means not orderable. Any other key shows no
                // icon and leaves the colour unchanged.
                if("1".equals(serviceInfo.orderKey)) {
                    orderStatusIcon.setImageResource(R.drawable.service_can_order);
                    tvOrderValue.setTextColor(Color.parseColor("#ff8c28"));
                } else if ("2".equals(serviceInfo.orderKey)) {
                    orderStatusIcon.setImageResource(R.drawable.service_no_order);
                    tvOrderValue.setTextColor(Color.parseColor("#969696"));
                }
            }
            if (!TextUtils.isEmpty(serviceInfo.orderValue)) {
                tvOrderValue.setText(serviceInfo.orderValue);
            } else {
                tvOrderValue.setText("");
            }
            // An empty location hides the whole location block, not just its text, so the row gets
            // shorter.
            if(!TextUtils.isEmpty(serviceInfo.location)) {
                llLocationInfo.setVisibility(View.VISIBLE);
                locationName.setText(serviceInfo.location);
            } else {
                llLocationInfo.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(serviceInfo.orderTime)) {
                orderTime.setText(serviceInfo.orderTime);
            } else {
                orderTime.setText("");
            }
        }
    }

}
