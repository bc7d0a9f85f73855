/*
 * Shows one tab's coupons. The parent passes a coupon list and a selectable flag in the arguments,
 * and init either fills the ListView through CouponListAdapter or shows the empty layout. When
 * selection is enabled, tapping a usable coupon returns it to the hosting activity as RESULT_OK
 * under "coupon" and closes that activity. Both branches set the success status on
 * AbsBaseFragment.
 */
package com.selvotec.biz.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.coupon.adapter.CouponListAdapter;
import com.selvotec.biz.coupon.entity.CouponEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends AbsBaseFragment {
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.list_empty_layout)
    RelativeLayout listEmptyLayout;
    /**
     * Read from the arguments; the list reacts to taps only when this is true.
     */
    private boolean isCanSelect;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Without an attached activity, nothing is bound or shown.
        if (getActivity() != null) {
            ButterKnife.inject(this, contentView);
            // Without arguments, the views keep their layout defaults and no status is set.
            if (getArguments() != null) {
                ArrayList<CouponEntity> data = getArguments().getParcelableArrayList("data");
                // An empty list is handled like a missing one and shows the empty layout, for
                // example an expired tab with zero coupons.
                if (data != null && data.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    listEmptyLayout.setVisibility(View.GONE);
                    isCanSelect = getArguments().getBoolean("isCouponCanSelect", false);
                    if (data == null) {
                        UtilLog.e("bx", "data==null");
                    } else {
                        UtilLog.e("bx", "data==" + data.size());
                    }
                    // The adapter is final so the click listener can read its data at the tapped
                    // position.
                    final CouponListAdapter adapter = new CouponListAdapter(getActivity(), data);
                    listview.setAdapter(adapter);

                    if (isCanSelect) {
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                List<Object> list = new ArrayList<>();
                                list.add(parent);
                                list.add(view);
                                list.add(Integer.valueOf(position));
                                list.add(Long.valueOf(id));
                                MobileDispatcher.monitorListener(list, "com/selvotec/biz/coupon/CouponListFragment$1",
                                        "onItemClick",
                                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                                // Guards against a detached activity and against a position beyond
                                // the adapter's data.
                                if (getActivity() != null && adapter.getData() != null && adapter.getData().size() > position) {
                                    // Only an entry whose youHuiQuanFlag is "1" is returned; a tap
                                    // on any other entry is ignored.
                                    if ("1".equalsIgnoreCase(adapter.getData().get(position).youHuiQuanFlag)) {//可用
                                        Intent intent = new Intent();
                                        // The entry is cast to Parcelable so the intent can carry
                                        // it, which requires CouponEntity to remain Parcelable.
                                        intent.putExtra("coupon", (Parcelable) adapter.getData().get(position));
                                        // The result is set on the hosting activity, so it reaches
                                        // whoever started CouponActivity for a result.
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        getActivity().finish();

                                    }
                                }
                            }
                        });
                    }
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                } else {
                    listEmptyLayout.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

                }

            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_cpupon_fragment_coupon_list_child;
    }

    @Override
    protected int getEmptyLayout() {
        return super.getEmptyLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed.
        ButterKnife.reset(this);
    }
}
