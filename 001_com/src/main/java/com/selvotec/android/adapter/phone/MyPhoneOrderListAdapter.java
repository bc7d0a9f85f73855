/*
 * Lists phone orders. Each row shows the map's "sn" as the order number, "doctorName" with
 * "hospital" in parentheses as the subtitle, and "status" as the state. The view comes from the
 * parent class. The page, section and bare hooks are empty and return null.
 */
package com.selvotec.android.adapter.phone;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;

import java.util.List;
import java.util.Map;

public class MyPhoneOrderListAdapter extends ListAdapter {

    private Map<String, Object> myPhoneOrder;

    public MyPhoneOrderListAdapter(Activity activity, List<Object> list, int listItemResourceId,
                                   PageEntity pageEntity, String url, boolean forwardSectionVisibility) {
        super(activity, list, listItemResourceId, pageEntity, url,
                forwardSectionVisibility);
    }

    @Override
    public void onPageItem(AbaseAdapter.PageItem pageItem) {
    }

    @Override
    public void onBareItem(AbaseAdapter.BareItem bareItem) {
    }

    @Override
    public void onSectionItem(AbaseAdapter.SectionItem sectionItem) {
    }

    @Override
    protected View getPageConvertView(int position) {
        return null;
    }

    @Override
    protected View getSectionConvertView(int position) {
        return null;
    }

    @Override
    protected View getBareConvertView(int position) {
        return null;
    }

    @Override
    protected View getConverView(int position, View convertView, ViewGroup parent) {
        // Each item must be a Map. "sn", "doctorName" and "status" go through toString, so a
        // missing one throws. "hospital" is concatenated directly, so a missing value shows as
        // "A(null)".
        myPhoneOrder = (Map<String, Object>) getItem(position);

        /**
         * 0.订单号
         * 1.医生
         * 2.状态
         */
        ((TextView) convertView.findViewById(R.id.tv_phone_order_title)).setText("订单号:" + myPhoneOrder.get("sn").toString());
        ((TextView) convertView.findViewById(R.id.tv_phone_order_subtitle))
                .setText(myPhoneOrder.get("doctorName").toString()
                        + "(" + myPhoneOrder.get("hospital") + ")");
        ((TextView) convertView.findViewById(R.id.tv_phone_order_state))
                .setText(myPhoneOrder.get("status").toString());
        return convertView;
    }
}
