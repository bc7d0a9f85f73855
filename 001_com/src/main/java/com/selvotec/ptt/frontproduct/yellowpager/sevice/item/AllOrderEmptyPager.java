/*
 * Status page shown when there are no orders, with a button that opens MyOrderActivity.
 * getLayoutId names the empty-state layout. onCreateView wires the button on the view it is given.
 * showLoading places this page in a container through the base class display method.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.statuspage.StatusPage;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 暂无订单
 */
public class AllOrderEmptyPager extends StatusPage{


    private Activity mActivity;
    private Button mBtLookHistoryOrder;
    public AllOrderEmptyPager(Activity activity){

        mActivity = activity;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_all_order_empty;
    }

    @Override
    protected void onCreateView(View view) {

        // A clickable root consumes touches, so taps on the empty page do not reach views
        // underneath it in the container.
        view.setClickable(true);
        mBtLookHistoryOrder = (Button) view.findViewById(R.id.bt_look_history_order);
        mBtLookHistoryOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/item/AllOrderEmptyPager$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Uses the activity passed to the constructor as the context for starting the
                // order screen.
                MyOrderActivity.startActivity(mActivity);

            }
        });
    }

    @Override
    protected void onDestroyView() {

    }

    /**
     * Despite its name, this shows the empty page, not a loading indicator, inside viewGroup.
     */
    public void showLoading(ViewGroup viewGroup) {
        display(viewGroup, this);
    }

}
