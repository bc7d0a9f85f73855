/*
 * Adapts a list of telephone-consultation pay products to selectable tiles. Each row shows the
 * product name, a price-per-duration line and an optional top title. The row is then styled as
 * unavailable, selected or unselected from the product's own flags. Rows are recycled through a
 * ViewHolder in the view tag, so every branch sets all the colours and the background it uses, and
 * a reused row keeps none of the previous product's styling.
 */
package com.selvotec.biz.netconsult.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.entity.DocAndTelProductEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.StrokeTextView;

import java.util.List;

public class TelCaseServiceAdapter extends BaseAdapter{

    private Context mContext;
    private List<DocAndTelProductEntity.PayProduct> mServiceList;

    public TelCaseServiceAdapter(Context mContext, List<DocAndTelProductEntity.PayProduct> list) {
        this.mContext = mContext;
        this.mServiceList = list;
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

        ViewHolder viewHolder = null;

        // Only new rows are inflated, and their four child views are cached in a ViewHolder;
        // recycled rows reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tel_case_service, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.llService = (LinearLayout) getViewById(convertView, R.id.ll_service);
            viewHolder.tvServiceName = (TextView) getViewById(convertView, R.id.tv_service_name);
            viewHolder.tvServicePrice = (TextView) getViewById(convertView, R.id.tv_service_price);
            viewHolder.tvTopTitle = (StrokeTextView) getViewById(convertView, R.id.tv_top_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DocAndTelProductEntity.PayProduct service = mServiceList.get(position);
        viewHolder.tvServiceName.setText(service.name);
        // Price and duration are joined into one line; a price of "30" and a durationNumber of
        // "15" give "30元/15分钟".
        viewHolder.tvServicePrice.setText(service.price + "元/" + service.durationNumber + "分钟");
        //topTitle
        if(TextUtils.isEmpty(service.topTitle)){
            // An empty top title hides the label, and a non-empty one shows it; both cases set
            // visibility, so recycled rows are corrected.
            viewHolder.tvTopTitle.setVisibility(View.GONE);
        }else{
            viewHolder.tvTopTitle.setVisibility(View.VISIBLE);
            viewHolder.tvTopTitle.setText(service.topTitle);
        }

        // Availability is checked first: a product that cannot be chosen is drawn gray whatever
        // its isSelect value is.
        if(!service.isCanChoose()){ //不可点击
            viewHolder.llService.setBackgroundResource(R.drawable.shape_fillet_graysolid);
            viewHolder.tvTopTitle.setTextColor(0xffa0a0a0);
            viewHolder.tvServiceName.setTextColor(0xffc8c8c8);
            viewHolder.tvServicePrice.setTextColor(0xffc8c8c8);
        } else {
            // Among choosable products only isSelect equal to "1" counts as selected; null or any
            // other value falls to the unselected style.
            if("1".equals(service.isSelect)){//被选中
                viewHolder.llService.setBackgroundResource(R.drawable.biz_doctor_service_product_selected);
                viewHolder.tvServiceName.setTextColor(0xff46a0f0);
                viewHolder.tvServicePrice.setTextColor(0xff46a0f0);
                viewHolder.tvTopTitle.setTextColor(0xff46a0f0);
            }else{ //未选中
                viewHolder.llService.setBackgroundResource(R.drawable.biz_doctor_service_product_unselected);
                viewHolder.tvServiceName.setTextColor(0xff4e4e4e);
                viewHolder.tvServicePrice.setTextColor(0xff646464);
                viewHolder.tvTopTitle.setTextColor(0xff4e4e4e);
            }
        }
        return convertView;
    }

    public static final int STATE_NOT_CLICKABLE = 1;
    public static final int STATE_NORMAL = 2;
    public static final int STATE_SELECTED = 3;


    /**
     * Same unchecked generic lookup as in the refund adapter: the assignment or cast at the call
     * site decides T.
     */
    public <T extends View> T getViewById(View viewGroup, int viewId) {
        return (T) viewGroup.findViewById(viewId);
    }

    /**
     * Static, so holders do not keep a reference to the adapter; the fields are filled once per
     * inflated row.
     */
    static class ViewHolder {

        LinearLayout llService;
        TextView tvServiceName;
        TextView tvServicePrice;
        StrokeTextView tvTopTitle;
    }
}
