/*
 * Shows consultation services as rows of name and cost, styling each row by one of three states
 * derived from the service's isAvailable and isSelected flags. getView reuses rows through a
 * ViewHolder kept in the view tag. bindStateToView then picks the state, setViewState applies the
 * background and text colors, and setRecommendTagColor shows or hides the recommendation label.
 * The list passed to the constructor is kept as given, so a caller's later edits to it appear
 * after notifyDataSetChanged.
 */
package com.selvotec.biz.netconsult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.entity.NetConsultService;

import java.util.List;

public class NetConsultServiceAdapter extends BaseAdapter {
    /**
     * setViewState and setRecommendTagColor compare against these values to choose the row
     * styling.
     */
    public static final int STATE_NOT_CLICKABLE = 1;// 不可点击
    public static final int STATE_NORMAL = 2;// 可点击未选中
    public static final int STATE_SELECTED = 3;// 选中

    private Context mContext;
    private List<NetConsultService.Service> mServiceList;


    public NetConsultServiceAdapter(Context mContext, List<NetConsultService.Service> mServiceList) {
        this.mContext = mContext;
        this.mServiceList = mServiceList;
    }

    @Override
    public int getCount() {
        return mServiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mServiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated against the parent but not attached, so its layout params come
            // from the parent. The holder caches the four lookups so recycled rows skip
            // findViewById.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_net_consult_service, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.llService = getViewById(convertView, R.id.ll_service);
            viewHolder.tvServiceName = getViewById(convertView, R.id.tv_service_name);
            viewHolder.tvServicePrice = getViewById(convertView, R.id.tv_service_price);
            viewHolder.ivRecommendTag = getViewById(convertView, R.id.iv_net_consult_recommened_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NetConsultService.Service service = mServiceList.get(position);
        // Each bind restyles the whole row, because a recycled view still carries the previous
        // service's colors.
        bindStateToView(viewHolder, service);
        viewHolder.tvServiceName.setText(service.name);
        viewHolder.tvServicePrice.setText(service.cost);
        return convertView;
    }

    private void bindStateToView(ViewHolder viewHolder, NetConsultService.Service service) {
        int viewState;
        // Availability is checked first, so a service that is unavailable and also flagged
        // selected still gets STATE_NOT_CLICKABLE.
        if (!service.isAvailable) {
            viewState = STATE_NOT_CLICKABLE;
            setViewState(viewHolder, viewState, service);
            return;
        }
        if (service.isSelected) {
            viewState = STATE_SELECTED;
            setViewState(viewHolder, viewState, service);
            return;
        }
        setViewState(viewHolder, STATE_NORMAL, service);
    }

    private void setViewState(ViewHolder viewHolder, int viewState, NetConsultService.Service service) {
        // Each case sets the same three properties, so no style leaks between states on recycled
        // rows. The default case leaves them untouched.
        switch (viewState) {
            case STATE_NOT_CLICKABLE:
                viewHolder.llService.setBackgroundResource(R.drawable.biz_doctor_service_product_unselected);
                viewHolder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.common_split_line));
                viewHolder.tvServicePrice.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                break;
            case STATE_NORMAL:
                viewHolder.llService.setBackgroundResource(R.drawable.biz_doctor_service_product_unselected);
                viewHolder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.gray_ninesix));
                viewHolder.tvServicePrice.setTextColor(mContext.getResources().getColor(R.color.gray_ninesix));
                break;
            case STATE_SELECTED:
                viewHolder.llService.setBackgroundResource(R.drawable.biz_doctor_service_product_selected);
                viewHolder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.common_title_bg));
                viewHolder.tvServicePrice.setTextColor(mContext.getResources().getColor(R.color.common_title_bg));
                break;
            default:
                break;
        }
        setRecommendTagColor(viewHolder, viewState, service);
    }

    private void setRecommendTagColor(ViewHolder viewHolder, int viewState, NetConsultService.Service service) {
        // Only the exact string "0" hides the label. Null or any other value shows it, because
        // calling equals on the constant handles null. A shown label takes the title color when
        // selected and gray in both other states.
        if ("0".equals(service.recomSign)) {
            viewHolder.ivRecommendTag.setVisibility(View.GONE);
        } else {
            viewHolder.ivRecommendTag.setVisibility(View.VISIBLE);
            if (viewState == STATE_SELECTED) {
                viewHolder.ivRecommendTag.setTextColor(mContext.getResources().getColor(R.color.common_title_bg));
            } else {
                viewHolder.ivRecommendTag.setTextColor(mContext.getResources().getColor(R.color.gray_ninesix));
            }
        }
    }

    /**
     * This is an unchecked cast whose target type is inferred from the assignment. A mismatched
     * view type fails with ClassCastException at the caller's assignment, not here.
     */
    public <T extends View> T getViewById(View viewGroup, int viewId) {
        return (T) viewGroup.findViewById(viewId);
    }

    static class ViewHolder {
        LinearLayout llService;
        TextView tvServiceName;
        TextView tvServicePrice;
        TextView ivRecommendTag;
    }
}
