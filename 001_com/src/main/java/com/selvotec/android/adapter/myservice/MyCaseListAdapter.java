/*
 * Shows a user's case records. Entries with an "emptyLine" key become blank spacer views with
 * their own view type. Every other entry fills a row from new_item_mycase_list with the case id, a
 * status color, an optional doctor line, the price and an optional pay button. The view-type
 * methods and getConverView must use the same "emptyLine" test, or recycled views would be handed
 * to the wrong kind of row.
 */
package com.selvotec.android.adapter.myservice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class MyCaseListAdapter extends ListAdapter {

    /**
     * View type for spacer rows, kept inside the range that getViewTypeCount allows.
     */
    public static final int ITEM_VIEW_TYPE_LINE = 2;

    public MyCaseListAdapter(Activity activity, List<Object> entity,
                             PageEntity pageEntity) {
        super(activity, entity, pageEntity);

    }

    public int getViewTypeCount() {
        // Three types, so the spacer type 2 stays below the count as Android's adapter contract
        // requires.
        return 3;
    }

    public int getItemViewType(int position) {
        // Spacer rows always get a distinct type; the next-page row past the list keeps the base type.
        if (position < getList().size() && getEntity(position) != null
                && getEntity(position).containsKey("emptyLine")) {
            return ITEM_VIEW_TYPE_LINE;
        }

        return super.getItemViewType(position);
    }

    @Override
    protected View getConverView(int position, View converView, ViewGroup parent) {
        Map<String, Object> entity = getEntity(position);
        View view = null;
        // A spacer is always a fresh empty TextView, whatever view was passed in for reuse.
        if (entity != null && entity.containsKey("emptyLine")) {
            view = new TextView(getActivity());
        } else {
            if (converView == null) {
                converView = getActivity().getLayoutInflater().inflate(R.layout.new_item_mycase_list, null);
            }
            // With a null entity the inflated layout is returned unfilled. Otherwise id,
            // statusDesc, spaceId, hospitalName, price and needPay must be present, since each is
            // dereferenced.
            if (entity != null) {
                ((TextView) converView.findViewById(R.id.case_id)).setText(entity.get("id").toString());    //病例号
                String status = entity.get("statusDesc").toString();   //病例状态

                ((TextView) converView.findViewById(R.id.case_status)).setText(status);
                // Only these three exact statuses get orange, green or gray, and every other
                // status gets the default color.
                if (status.equals("未支付")) {
                    ((TextView) converView.findViewById(R.id.case_status)).setBackgroundColor(getActivity().getResources().getColor(R.color.service_orange));
                } else if (status.equals("已支付")) {
                    ((TextView) converView.findViewById(R.id.case_status)).setBackgroundColor(getActivity().getResources().getColor(R.color.service_green));
                } else if (status.equals("已退款")) {
                    ((TextView) converView.findViewById(R.id.case_status)).setBackgroundColor(getActivity().getResources().getColor(R.color.service_gray));
                } else {
                    ((TextView) converView.findViewById(R.id.case_status)).setBackgroundColor(getActivity().getResources().getColor(R.color.service_default_color));
                }

                // Only the String "0" hides the doctor line, so a numeric 0 would still show it.
                if (entity.get("spaceId").equals("0")) {
                    ((LinearLayout) converView.findViewById(R.id.case_doctor_layout)).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) converView.findViewById(R.id.case_doctor_layout)).setVisibility(View.VISIBLE);
                    ((TextView) converView.findViewById(R.id.case_doctor)).setText(entity.get("doctorName") + "（" + entity.get("hospitalName").toString() + entity.get("hospitalFacultyName") + "）");
                }

                ((TextView) converView.findViewById(R.id.case_money)).setText(entity.get("price").toString());   //金额
                // Only the String "1" shows the pay button and its divider line. The button is
                // then tagged with this row's position on every bind, because a recycled view may
                // still carry the position of another row.
                if (entity.get("needPay").equals("1")) {
                    converView.findViewById(R.id.line_layout).setVisibility(View.VISIBLE);
                    ((TextView) converView.findViewById(R.id.case_pay_btn)).setVisibility(View.VISIBLE);
                    ((TextView) converView.findViewById(R.id.case_pay_btn)).setTag(position);
                } else {
                    converView.findViewById(R.id.line_layout).setVisibility(View.GONE);
                    ((TextView) converView.findViewById(R.id.case_pay_btn)).setVisibility(View.GONE);
                }
            }
            view = converView;
        }

        return view;
    }
}
