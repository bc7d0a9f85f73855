/*
 * Shows a list of VIP service orders, one row per entry of the list passed to the constructor.
 * getView reuses a recycled row when it gets one, or inflates the row layout and keeps a
 * ButterKnife-bound ViewHolder in its tag. It then fills the text, an optional status image and
 * the enter-arrow styling from the entry at that position. Tapping a row reports the click to
 * MobileDispatcher, then routes to the entry's jumpUrl when its level is "18", or opens
 * MyVipServiceCardActivity when isSetFile is "1". The adapter keeps the caller's list itself, so
 * getCount and every bind read it as it is at that moment.
 */
package com.selvotec.android.vip.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.vip.MyVipServiceCardActivity;
import com.selvotec.android.vip.bean.MyVipServiceListResponseEntity;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter
{
    /**
     * Used to inflate rows and as the context for starting screens on a tap.
     */
    private Activity mActivity;

    /**
     * Entries shown in list order; a row's position indexes this list directly.
     */
    private List<MyVipServiceListResponseEntity.OrderInfoEntity> orderInfoEntityList;
    public OrderListAdapter(Activity mActivity, List<MyVipServiceListResponseEntity.OrderInfoEntity> orderInfoEntityList)
    {
        this.mActivity = mActivity;
        this.orderInfoEntityList = orderInfoEntityList;

    }

    @Override
    public int getCount()
    {
        return orderInfoEntityList.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id follows the slot, not the entry, if the list
        // changes.
        return position;
    }

    @Override
    public Object getItem(int position)
    {
        return orderInfoEntityList.get(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {

        ViewHolder viewHolder;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // stored in the tag. Otherwise the holder from that earlier inflate is reused, and the id
        // lookups are skipped.
        if (view == null)
        {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_vip_card_info, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) view.getTag();
        }

        // A new listener is set on every bind, so a recycled row acts on its current position and
        // not on the one it showed before.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Reports the click to the dispatcher before any navigation happens.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/vip/adapter/OrderListAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");

                // Level "18" wins: such an entry goes to jumpUrl even when isSetFile is "1". A
                // null level falls through to the isSetFile check, and when neither holds the tap
                // does nothing.
                if (null != orderInfoEntityList.get(position).level && "18".equals(orderInfoEntityList.get(position).level)){
                    RouterFilter filter = new RouterFilter();
                    filter.addAction("*", "*", "*");
                    Router.go(mActivity,filter,orderInfoEntityList.get(position).jumpUrl,-1);
                }
                else if ("1".equalsIgnoreCase(orderInfoEntityList.get(position).isSetFile)){
                    MyVipServiceCardActivity.startActivity(mActivity, orderInfoEntityList.get(position).memberOrderId);
                }

            }
        });
        viewHolder.tvPatientName.setText(orderInfoEntityList.get(position).patientName);
        // The labels are joined by plain string concatenation, so a null memberOrderId or
        // validTime shows as the text "null".
        viewHolder.tvVipNo.setText("NO：" + orderInfoEntityList.get(position).memberOrderId);
        viewHolder.tvVipDate.setText("有效期：" + orderInfoEntityList.get(position).validTime);
        viewHolder.tvVipTag.setText(orderInfoEntityList.get(position).product);

        // With no status image URL, the view is reset to the drawable and hidden, so a recycled
        // row does not keep the last entry's picture. Otherwise it is shown and the image helper
        // loads the URL, with the same drawable passed as its third argument.
        if(TextUtils.isEmpty(orderInfoEntityList.get(position).statusImg)) {
            viewHolder.ivShengxiao.setImageResource(R.drawable.a_shape_button_white);
            viewHolder.ivShengxiao.setVisibility(View.GONE);
        }else {
            viewHolder.ivShengxiao.setVisibility(View.VISIBLE);
            HelperFactory.getInstance().getImaghelper().load(orderInfoEntityList.get(position).statusImg,viewHolder.ivShengxiao,R.drawable.a_shape_button_white);
        }


        // isSetFile "1", compared without regard to case, gives black text and the vip arrow.
        // These are the same rows that open the card screen on a tap; any other value gets grey
        // text and the grey arrow.
        if ("1".equalsIgnoreCase(orderInfoEntityList.get(position).isSetFile)){
            viewHolder.tvEnterLookAll.setTextColor(Color.parseColor("#000000"));
            viewHolder.ivRithtArrow.setImageResource(R.drawable.vip_right_arrow);
        }else {
            viewHolder.tvEnterLookAll.setTextColor(Color.parseColor("#9b9b9b"));
            viewHolder.ivRithtArrow.setImageResource(R.drawable.right_arrow_dcdcdc);
        }
        return view;
    }

    /**
     * Holds the row's child views. Its constructor fills them through ButterKnife.inject, which
     * runs the generated injector above.
     */
    static class ViewHolder
    {
        @InjectView(R.id.tv_vip_tag)
        TextView tvVipTag;
        @InjectView(R.id.iv_shengxiao)
        ImageView ivShengxiao;
        @InjectView(R.id.tv_patient_name)
        TextView tvPatientName;
        @InjectView(R.id.tv_vip_no)
        TextView tvVipNo;
        @InjectView(R.id.tv_vip_date)
        TextView tvVipDate;
        @InjectView(R.id.view_line)
        View viewLine;
        @InjectView(R.id.tv_enter_look_all)
        TextView tvEnterLookAll;
        @InjectView(R.id.iv_right_arrow)
        ImageView ivRithtArrow;
        @InjectView(R.id.rl_enter)
        RelativeLayout rlEnter;
        @InjectView(R.id.rl_item)
        RelativeLayout rlItem;

        ViewHolder(View v)
        {
            ButterKnife.inject(this, v);
        }
    }
}
