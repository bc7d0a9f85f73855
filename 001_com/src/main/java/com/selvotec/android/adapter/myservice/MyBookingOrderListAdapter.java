/*
 * Shows a user's booking orders. Entries with an "emptyLine" key become blank spacer views with
 * their own view type. Every other entry fills a row from new_item_mybookingorder_list with the
 * order id, a status colored by its group, an optional doctor line, the schedule and an optional
 * confirmation time. The view-type methods and getConverView must agree on the same "emptyLine"
 * test, so that a spacer view is never handed back for a booking row.
 */
package com.selvotec.android.adapter.myservice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class MyBookingOrderListAdapter extends ListAdapter {

    /**
     * View type for spacer rows; getViewTypeCount leaves room for it.
     */
    public static final int ITEM_VIEW_TYPE_LINE = 2;

    public MyBookingOrderListAdapter(Activity activity, List<Object> entity,
                                     PageEntity pageEntity) {
        super(activity, entity, pageEntity);

    }

    public int getViewTypeCount() {
        // Android requires every type returned by getItemViewType to lie between 0 and this count
        // minus one, so 3 admits the spacer type 2.
        return 3;
    }

    public int getItemViewType(int position) {
        // A spacer row always gets its own type, so its plain view is never reused for a booking row;
        // the next-page row past the list keeps the base type.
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
        // A spacer gets a new empty TextView each time, and the recycled view is not used.
        if (entity != null && entity.containsKey("emptyLine")) {
            view = new TextView(getActivity());
        } else {
            if (converView == null) {
                converView = getActivity().getLayoutInflater().inflate(R.layout.new_item_mybookingorder_list, null);
            }
            // With a null entity the inflated row is returned unfilled. Otherwise id, statusDesc,
            // spaceId, hospitalName, schedule and confirmTime must all be present, since each is
            // dereferenced.
            if (entity != null) {
                ((TextView) converView.findViewById(R.id.order_id)).setText(entity.get("id").toString()); // 约号
                String status = entity.get("statusDesc").toString();  //预约状态

                ((TextView) converView.findViewById(R.id.order_status)).setText(status);
                // Statuses map to four background colors by exact string match: pending states
                // orange, successful ones green, cancelled, refused, expired or missed ones gray,
                // and any other text the default color.
                if (status.equals("等待审核") || status.equals("等待就诊中") || status.equals("联系管理员") || status.equals("等待回访")) {
                    ((TextView) converView.findViewById(R.id.order_status)).setBackgroundColor(getActivity().getResources().getColor(R.color.service_orange));
                } else if (status.equals("预约成功") || status.equals("申请预约凭证成功") || status.equals("就诊完成")) {
                    ((TextView) converView.findViewById(R.id.order_status)).setBackgroundColor(getActivity().getResources().getColor(R.color.service_green));
                } else if (status.equals("用户取消") || status.equals("管理员取消") || status.equals("管理员拒绝") || status.equals("医生拒绝") || status.equals("医生取消") || status.equals("过期") || status.equals("爽约")) {
                    ((TextView) converView.findViewById(R.id.order_status)).setBackgroundColor(getActivity().getResources().getColor(R.color.service_gray));
                } else {
                    ((TextView) converView.findViewById(R.id.order_status)).setBackgroundColor(getActivity().getResources().getColor(R.color.service_default_color));
                }

                // Only the String "0" hides the doctor line and its label. Any other value shows
                // the doctor name followed by the hospital and faculty in full-width parentheses.
                if (entity.get("spaceId").equals("0")) {
                    converView.findViewById(R.id.order_doctor_layout).setVisibility(View.GONE);
                    converView.findViewById(R.id.textView8).setVisibility(View.GONE);
                } else {
                    converView.findViewById(R.id.order_doctor_layout).setVisibility(View.VISIBLE);
                    converView.findViewById(R.id.textView8).setVisibility(View.VISIBLE);
                    ((TextView) converView.findViewById(R.id.order_doctor)).setText(entity.get("doctorName") + "（" + entity.get("hospitalName").toString() + entity.get("hospitalFacultyName") + "）");
                }
                ((TextView) converView.findViewById(R.id.order_time)).setText(entity.get("schedule").toString());

                // Only an empty string hides the confirmation row and its label; any other value
                // is shown.
                if (!entity.get("confirmTime").equals("")) {
                    converView.findViewById(R.id.confirm_layout).setVisibility(View.VISIBLE);
                    converView.findViewById(R.id.textView9).setVisibility(View.VISIBLE);
                    ((TextView) converView.findViewById(R.id.order_confirmTime)).setText(entity.get("confirmTime").toString()); //确认时间
                } else {
                    converView.findViewById(R.id.confirm_layout).setVisibility(View.GONE);
                    converView.findViewById(R.id.textView9).setVisibility(View.GONE);
                }

            }
            view = converView;
        }

        return view;
    }
}
