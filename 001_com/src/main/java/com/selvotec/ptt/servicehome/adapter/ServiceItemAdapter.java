/*
 * Binds service entries to cells that show a text label with an icon above it, plus an optional
 * corner badge and a red dot. getView recycles cells through a ViewHolder. It then picks the icon
 * and badge state by matching each entry's serviceProjectKey against the key constants. An unknown
 * or null key leaves the cell with no icon, badge or dot. Because cells are reused, most branches
 * set both badge and dot visibility on every bind rather than relying on the layout's defaults.
 */
package com.selvotec.ptt.servicehome.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.servicehome.entity.ServiceEntity;

import java.util.List;

/**
 * getView reads serviceItemInfoList by position on every call, so whatever list the public field
 * holds at that moment is what gets drawn.
 */
public class ServiceItemAdapter extends BaseAdapter {
    /**
     * 首诊推荐:freeConsult，有问必答:telConsult，专家预约:booking，VIP极速诊所:vipConsult，优先预约:quickBooking。
     * 用药指导: useDrug，疾病日记: diseaseDiary，在线处方: onlineRecipe
     */
    public static final String FREE_CONSULT = "freeConsult";
    public static final String TEL_CONSULT = "telConsult";
    public static final String BOOKING = "booking";
    public static final String VIP_CONSULT = "vipConsult";
    public static final String QUICK_BOOKING = "quickBooking";
    public static final String UESR_DRUG = "useDrug";
    public static final String DISEASE_FIARY = "diseaseDiary";
    public static final String ONLINE_PRESCRIBE = "onlineRecipe";
    /**
     * Value of an entry's serviceRedPoint that turns the red dot on. It is compared with equals on
     * the constant, so null or any other string keeps the dot hidden.
     */
    public static final String SHOW_RED_POINT = "1";
    public static final String SHOW_AD_ICON = "1";

    /**
     * Entries shown one per cell. getCount calls size() on it, so it must be non-null there, while
     * getItem returns null when the list is null.
     */
    public List<ServiceEntity.ServiceItemInfo> serviceItemInfoList;
    public Context context;

    public ServiceItemAdapter(Context context, List<ServiceEntity.ServiceItemInfo> serviceItemInfoList) {
        this.context = context;
        this.serviceItemInfoList = serviceItemInfoList;
    }

    @Override
    public int getCount() {
        return serviceItemInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return serviceItemInfoList == null ? null : serviceItemInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order and shift when entries are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a cell's first use, inflate it and cache its three child views in the tag; later
        // binds reuse them without findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_service_item_layout, null);
            holder = new ViewHolder();
            holder.tvServiceName = (TextView) convertView.findViewById(R.id.service_name);
            holder.serviceRedPoint = (ImageView) convertView.findViewById(R.id.service_red_point);
            holder.adicon = (ImageView) convertView.findViewById(R.id.ad_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty serviceValue clears the text of a recycled cell.
        if (!TextUtils.isEmpty(serviceItemInfoList.get(position).serviceValue)) {
            holder.tvServiceName.setText(serviceItemInfoList.get(position).serviceValue);
        } else {
            holder.tvServiceName.setText("");
        }


        // Keys are compared constant-first, so a null serviceProjectKey falls through every branch
        // to the final else instead of throwing.
        if (FREE_CONSULT.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_consult);
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // set here to its minimum size; with no bounds the icon would not show at its size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            // Only the top slot is filled, which places the icon above the service name.
            holder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            // Visibility is set on every bind because a recycled cell may still show a badge or
            // dot from the key it had before.
            holder.adicon.setVisibility(View.GONE);
            holder.serviceRedPoint.setVisibility(View.GONE);

        } else if (TEL_CONSULT.equals(serviceItemInfoList.get(position).serviceProjectKey)) {

            Drawable drawable = context.getResources().getDrawable(R.drawable.bas_yizhen_service_enter_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            holder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            holder.adicon.setVisibility(View.GONE);
            holder.serviceRedPoint.setVisibility(View.GONE);
        } else if (BOOKING.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_order);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            holder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            // booking and quickBooking use the same badge image, while vipConsult uses a different
            // one.
            holder.adicon.setVisibility(View.VISIBLE);
            holder.adicon.setImageResource(R.drawable.biz_pediatrics_home_add_num_icon);
            holder.serviceRedPoint.setVisibility(View.GONE);
        } else if (VIP_CONSULT.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.biz_vip_index_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            holder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            holder.adicon.setImageResource(R.drawable.icon_home_hot);
            holder.adicon.setVisibility(View.VISIBLE);
            holder.serviceRedPoint.setVisibility(View.GONE);
        } else if (QUICK_BOOKING.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_child_appointment);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            holder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            holder.adicon.setVisibility(View.VISIBLE);
            holder.adicon.setImageResource(R.drawable.biz_pediatrics_home_add_num_icon);
            holder.serviceRedPoint.setVisibility(View.GONE);
        } else if (UESR_DRUG.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ptt_icon_usediary);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            holder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            holder.serviceRedPoint.setVisibility(View.GONE);
            holder.adicon.setVisibility(View.GONE);
            if (HelperFactory.getInstance().getGlobalHelper().getDiary()) {
                holder.serviceRedPoint.setVisibility(View.GONE);
            }
            // This test gives useDrug its final red-dot state: "1" shows it, and any other value
            // or null hides it, whatever was set just above.
            if (SHOW_RED_POINT.equals(serviceItemInfoList.get(position).serviceRedPoint)) {
                holder.serviceRedPoint.setVisibility(View.VISIBLE);
            } else {
                holder.serviceRedPoint.setVisibility(View.GONE);
            }
        } else if (DISEASE_FIARY.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.a_icon_diary);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            holder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            holder.adicon.setVisibility(View.GONE);
            holder.serviceRedPoint.setVisibility(View.GONE);

        } else if (ONLINE_PRESCRIBE.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.a_onlineprescribe_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            holder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            if (HelperFactory.getInstance().getGlobalHelper().getOnlinePrescribe()) {
                holder.adicon.setVisibility(View.GONE);
            }
            holder.serviceRedPoint.setVisibility(View.GONE);
        } else {
            // Clears any top icon a recycled cell still carries from another key, leaving only the
            // text.
            holder.tvServiceName.setCompoundDrawables(null, null, null, null);
            holder.adicon.setVisibility(View.GONE);
            holder.serviceRedPoint.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches the label, red dot and badge views of one cell; it is stored as the cell's tag.
     */
    static class ViewHolder {
        public TextView tvServiceName;
        public ImageView serviceRedPoint;
        public ImageView adicon;
    }


}
