/*
 * Fills a grid or list of service entries, each shown as a name with an icon above it and two
 * optional badges. getView inflates or reuses a row through a ViewHolder kept in the view's tag.
 * It sets the name from serviceValue, then matches serviceProjectKey against the key constants to
 * choose the top icon and badge state. Only the "useDrug" entry reads the red-dot flag from the
 * item. A key that matches none of the constants leaves the icon and both badges untouched.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter;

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

public class ServiceItemAdapter extends BaseAdapter {

    /**
     * Values compared with each item's serviceProjectKey by equals, so the match is case-sensitive
     * and a null key matches nothing.
     */
    public static final String BOOKING = "booking";
    public static final String FREE_CONSULT = "freeConsult";
    public static final String TEL_CONSULT = "telConsult";
    public static final String VIP_CONSULT = "vipConsult";
    public static final String ONLINE_PRESCRIBE = "onlineRecipe";
    public static final String UESR_DRUG = "useDrug";
    public static final String DISEASE_FIARY = "diseaseDiary";
    public static final String QUICK_BOOKING = "quickBooking";

    public static final String SHOW_AD_ICON = "1";
    /**
     * An item's serviceRedPoint string must equal "1" for its red dot to show.
     */
    public static final String SHOW_RED_POINT = "1";

    public Context context;
    /**
     * The list must be non-null whenever the adapter is attached, because getCount and getView
     * read it without a check.
     */
    public List<ServiceEntity.ServiceItemInfo> serviceItemInfoList;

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
        // Returns null rather than throwing when the list itself is null.
        return serviceItemInfoList == null ? null : serviceItemInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Cached child views of one row: the badge image, the name text and the red-dot image.
     */
    static class ViewHolder {
        public ImageView adicon;
        public TextView tvServiceName;
        public ImageView serviceRedPoint;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent and tagged with a new holder, so later recycled rows skip
            // the findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.biz_service_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.tvServiceName = (TextView) view.findViewById(R.id.service_name);
            viewHolder.serviceRedPoint = (ImageView) view.findViewById(R.id.service_red_point);
            viewHolder.adicon = (ImageView) view.findViewById(R.id.ad_icon);
            view.setTag(viewHolder);
        } else {
            // A recycled view is reused as is; its holder comes from the tag set when it was
            // inflated.
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //1.设置名字
        if (!TextUtils.isEmpty(serviceItemInfoList.get(position).serviceValue)) {
            // An empty or null name leaves the previous text in place.
            viewHolder.tvServiceName.setText(serviceItemInfoList.get(position).serviceValue);
        }

        //2.设置图标
        if (FREE_CONSULT.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_consult);
            // setCompoundDrawables draws by the drawable's bounds, so they are set to its minimum
            // width and height first; a drawable with no bounds would draw at zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            viewHolder.adicon.setVisibility(View.GONE);
            // Free consult shows neither badge.
            viewHolder.serviceRedPoint.setVisibility(View.GONE);
        } else if (TEL_CONSULT.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.bas_yizhen_service_enter_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            viewHolder.adicon.setVisibility(View.GONE);
            viewHolder.serviceRedPoint.setVisibility(View.GONE);
        } else if (BOOKING.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_order);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            // Booking and quick booking show the same add-number badge image.
            viewHolder.adicon.setVisibility(View.VISIBLE);
            viewHolder.adicon.setImageResource(R.drawable.biz_pediatrics_home_add_num_icon);
            viewHolder.serviceRedPoint.setVisibility(View.GONE);
        } else if (VIP_CONSULT.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.biz_vip_index_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            // VIP consult shows the hot badge.
            viewHolder.adicon.setImageResource(R.drawable.icon_home_hot);
            viewHolder.adicon.setVisibility(View.VISIBLE);
            viewHolder.serviceRedPoint.setVisibility(View.GONE);
        } else if (QUICK_BOOKING.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_child_appointment);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            viewHolder.adicon.setVisibility(View.VISIBLE);
            viewHolder.adicon.setImageResource(R.drawable.biz_pediatrics_home_add_num_icon);
            viewHolder.serviceRedPoint.setVisibility(View.GONE);
        } else if (UESR_DRUG.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ptt_icon_usediary);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            viewHolder.serviceRedPoint.setVisibility(View.GONE);
            viewHolder.adicon.setVisibility(View.GONE);
            if (HelperFactory.getInstance().getGlobalHelper().getDiary()) {
                viewHolder.serviceRedPoint.setVisibility(View.GONE);
            }
            // Shows the red dot only when serviceRedPoint equals "1"; any other value, including
            // null, hides it, and this check decides the final visibility for this entry.
            if (SHOW_RED_POINT.equals(serviceItemInfoList.get(position).serviceRedPoint)) {
                viewHolder.serviceRedPoint.setVisibility(View.VISIBLE);
            } else {
                viewHolder.serviceRedPoint.setVisibility(View.GONE);
            }
        } else if (DISEASE_FIARY.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.a_icon_diary);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            // Disease diary shows neither badge.
            viewHolder.adicon.setVisibility(View.GONE);
            viewHolder.serviceRedPoint.setVisibility(View.GONE);
        } else if (ONLINE_PRESCRIBE.equals(serviceItemInfoList.get(position).serviceProjectKey)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.a_onlineprescribe_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvServiceName.setCompoundDrawables(null, drawable, null, null);
            // Online prescribe shows neither badge.
            viewHolder.adicon.setVisibility(View.GONE);
            viewHolder.serviceRedPoint.setVisibility(View.GONE);
        }

        // The returned view is either the newly inflated row or the recycled one, now bound to
        // this position.
        return view;
    }
}
