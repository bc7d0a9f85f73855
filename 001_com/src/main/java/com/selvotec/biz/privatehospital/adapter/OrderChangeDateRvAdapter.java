/*
 * Shows appointment-change slots (GaiYueInfo) in a RecyclerView. Each row has the date and
 * session, the first-visit fee, an optional return-visit fee, the hospital, and an action button
 * whose click is passed to the OnItemClick set by setOnItemClick. Because holders are reused, VH
 * records the label text and button background the layout starts with, and onBindViewHolder
 * restores them for items that do not hide or grey those views. setData swaps in a new list and
 * refreshes all rows.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.Str;
import com.selvotec.biz.privatehospital.entity.OrderChangeDateEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderChangeDateRvAdapter extends RecyclerView.Adapter<OrderChangeDateRvAdapter.VH> {
    Context con;
    List<OrderChangeDateEntity.GaiYueInfo> data;
    private OnItemClick onItemClick;

    public OrderChangeDateRvAdapter(Context con) {
        this.con = con;
        // Starts empty, so getItemCount reports 0 until setData is called.
        data = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference; it must be non-null, because getItemCount reads its
     * size.
     */
    public void setData(List<OrderChangeDateEntity.GaiYueInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the RecyclerView's layout params apply and
        // the RecyclerView adds the view itself.
        return new VH(LayoutInflater.from(con).inflate(R.layout.item_order_gaiyue, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final OrderChangeDateEntity.GaiYueInfo entity = data.get(position);
        // A fee that is empty or exactly "0" gives the single "挂号费: " layout; for example, a
        // fuzhenFee of "15" instead shows the return-visit row as "15元".
        if (Str.isEmpty(entity.fuzhenFee) || "0".equals(entity.fuzhenFee)) {
            holder.tv_chuzhen_pre.setText("挂号费: ");
            // RecyclerView reuses holders, so the else branch puts the row and label back for items
            // that have a return-visit fee.
            holder.ll_fuzhen.setVisibility(View.GONE);
        } else {
            holder.tv_chuzhen_pre.setText(holder.chuzhenPreDefault);
            holder.ll_fuzhen.setVisibility(View.VISIBLE);
        }
        holder.tv_chuzhen.setText(entity.chuzhenFee + "元");
        // Set even when ll_fuzhen is hidden, so the text is already in place if a reused holder
        // shows it again.
        holder.tv_fuzhen.setText(entity.fuzhenFee + "元");
        // Same format as the schedule list: month, day, mTime and scheduleType joined with single
        // spaces.
        holder.tv_time.setText(entity.month + " " + entity.day + " " + entity.mTime + " " + entity.scheduleType);
        holder.tv_hospital.setText(entity.hospital);
        holder.tv_yuyue.setText(entity.btnStr);

        // A new listener on each bind replaces the one from the holder's previous item, so a click
        // always reports the entity now bound.
        holder.tv_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the clicked view, with this listener's class name, method name and
                // signature, to MobileDispatcher before the callback runs.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/privatehospital/adapter/OrderChangeDateRvAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Read at click time, so a listener set after binding still receives clicks.
                if (onItemClick != null) {
                    onItemClick.onClick(entity);
                }
            }
        });
        // With no ware id, or "0", the button is greyed and made not clickable; otherwise a reused
        // holder gets its original background back.
        if (Str.isEmpty(entity.registrWareId) || "0".equals(entity.registrWareId)) {
            holder.tv_yuyue.setBackgroundResource(R.drawable.shape_rect_b_c8c8c8_r_4dp);
            holder.tv_yuyue.setClickable(false);
        } else {
            holder.tv_yuyue.setBackgroundDrawable(holder.yuyueBgDefault);
        }

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // The size of whichever list setData last supplied.
        return data.size();
    }

    /**
     * Its fields are filled by ButterKnife in the constructor, then two layout defaults are saved
     * for restoring on reuse.
     */
    static final class VH extends RecyclerView.ViewHolder {

        @InjectView(R.id.ll_chuzhen)
        LinearLayout ll_chuzhen;
        @InjectView(R.id.ll_fuzhen)
        LinearLayout ll_fuzhen;
        @InjectView(R.id.tv_time)
        TextView tv_time;
        @InjectView(R.id.tv_chuzhen_pre)
        TextView tv_chuzhen_pre;
        @InjectView(R.id.tv_chuzhen)
        TextView tv_chuzhen;

        @InjectView(R.id.tv_fuzhen)
        TextView tv_fuzhen;

        @InjectView(R.id.tv_hospital)
        TextView tv_hospital;

        @InjectView(R.id.tv_yuyue)
        TextView tv_yuyue;

        /**
         * The label text the layout defines, captured before any bind can overwrite it with "挂号费:
         * ".
         */
        CharSequence chuzhenPreDefault;
        /**
         * The button's background as inflated, used to undo the grey background on reused holders.
         */
        Drawable yuyueBgDefault;

        public VH(View itemView) {
            super(itemView);
            // Must run before the next two lines, because the view fields are null until
            // injection.
            ButterKnife.inject(this, itemView);
            chuzhenPreDefault = tv_chuzhen_pre.getText();
            yuyueBgDefault = tv_yuyue.getBackground();
        }
    }

    public interface OnItemClick {
        /**
         * Receives the GaiYueInfo bound to the row whose button was clicked.
         */
        void onClick(OrderChangeDateEntity.GaiYueInfo entity);
    }
}
