/*
 * Supplies a list of CouponEntity items to an Android list view, inflating one coupon row per item
 * and filling in its title, validity text, usage detail, value and availability styling. Rows are
 * recycled. A new row has its child views looked up once into a ViewHolder, which is stored as the
 * view's tag, and later calls read that holder back. Because a recycled row keeps whatever the
 * previous item set, every visibility, text, size and colour is set on both branches of each
 * check.
 */
package com.selvotec.biz.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.coupon.entity.CouponEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so the adapter shares it. getData
     * returns that same reference, and changes made through it show up in the counts and rows the
     * adapter reports.
     */
    private List<CouponEntity> dataList = new ArrayList<>();

    private Context context;

    public CouponListAdapter(Context context, List<CouponEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id does not stay with an item when the list changes.
        return position;
    }

    public List<CouponEntity> getData() {
        return dataList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder itemViewHolder = null;
        if (convertView == null) {
            // This runs only for a brand-new row. The holder does its findViewById lookups once
            // and is kept as the tag for later reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_coupon_item_coupun_list, null);
            itemViewHolder = new ViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = ((ViewHolder) convertView.getTag());
        }

        //是否过期
        if (TextUtils.isEmpty(dataList.get(position).cornerTitle)) {
            itemViewHolder.ivOutdateTag.setVisibility(View.GONE);
        } else {
            itemViewHolder.ivOutdateTag.setVisibility(View.VISIBLE);
        }

        //优惠券标题
        itemViewHolder.tvCouponTitle.setText(dataList.get(position).title);

        //有效期
        if (TextUtils.isEmpty(dataList.get(position).timeNotice)) {
            // The note is cleared explicitly so a recycled row does not keep the previous coupon's
            // note. A non-empty note such as "abc" becomes "(abc)".
            itemViewHolder.tvCouponDateTip.setText("");
        } else {
            itemViewHolder.tvCouponDateTip.setText("(" + dataList.get(position).timeNotice + ")");
        }

        itemViewHolder.tvCouponDate.setText(dataList.get(position).time);

        //使用条件
        itemViewHolder.tvCouponDetail.setText(dataList.get(position).detail);

        //优惠券价值金额
        itemViewHolder.tvCouponMoney.setText(dataList.get(position).youHuiQuanValue);
        // Type "3" swaps the money tag for the ZheKou tip. The type "4" check below runs
        // afterwards and can override this, so the order of the two checks matters.
        if ("3".equalsIgnoreCase(dataList.get(position).youHuiQuanType)) {
            itemViewHolder.tvMoneyTag.setVisibility(View.GONE);
            itemViewHolder.tvCouponZheKouTip.setVisibility(View.VISIBLE);

        } else {
            itemViewHolder.tvMoneyTag.setVisibility(View.VISIBLE);
            itemViewHolder.tvCouponZheKouTip.setVisibility(View.GONE);
        }


        // Type "4" hides both tags and replaces the value text with a fixed label at 24sp; every
        // other type, including "3", gets 34sp. For example, type "3" ends with the tag hidden,
        // the tip shown and 34sp, while type "1" ends with the tag shown, the tip hidden and 34sp.
        if ("4".equalsIgnoreCase(dataList.get(position).youHuiQuanType)) {
            itemViewHolder.tvMoneyTag.setVisibility(View.GONE);
            itemViewHolder.tvCouponZheKouTip.setVisibility(View.GONE);
            itemViewHolder.tvCouponMoney.setText("免单");
            itemViewHolder.tvCouponMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else {
            itemViewHolder.tvCouponMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);

        }


        //可用不可用

        if ("1".equalsIgnoreCase(dataList.get(position).youHuiQuanFlag)) {
            itemViewHolder.tvCouponTitle.setTextColor(Color.parseColor("#000000"));
            itemViewHolder.tvCouponDetail.setTextColor(Color.parseColor("#000000"));
            itemViewHolder.tvCouponDate.setTextColor(Color.parseColor("#646464"));
            itemViewHolder.rlRight.setBackgroundResource(R.color.color_biz_coupon_outdate_enable_bg);

        } else {

            itemViewHolder.tvCouponTitle.setTextColor(Color.parseColor("#c8c8c8"));
            itemViewHolder.tvCouponDetail.setTextColor(Color.parseColor("#c8c8c8"));
            itemViewHolder.tvCouponDate.setTextColor(Color.parseColor("#c8c8c8"));
            itemViewHolder.rlRight.setBackgroundResource(R.color.color_biz_coupon_outdate_unenable_bg);
        }


        return convertView;
    }

    static class ViewHolder {
        public ImageView ivOutdateTag;
        public TextView tvCouponTitle;
        public TextView tvCouponDetail;
        public TextView tvCouponDate;
        public TextView tvCouponDateTip;
        public TextView tvCouponMoney;
        public TextView tvCouponZheKouTip;
        public TextView tvMoneyTag;

        public RelativeLayout rlRight;

        public ViewHolder(View itemView) {
            ivOutdateTag = ((ImageView) itemView.findViewById(R.id.iv_outdate_tag));
            tvCouponTitle = ((TextView) itemView.findViewById(R.id.coupon_title));
            tvCouponDetail = ((TextView) itemView.findViewById(R.id.tv_coupon_detail));
            tvCouponDate = ((TextView) itemView.findViewById(R.id.coupon_date));
            tvCouponDateTip = ((TextView) itemView.findViewById(R.id.coupon_date_tip));
            tvCouponMoney = ((TextView) itemView.findViewById(R.id.tv_coupon_money));
            tvCouponZheKouTip = ((TextView) itemView.findViewById(R.id.tv_coupon_zhekou_tip));

            tvMoneyTag = ((TextView) itemView.findViewById(R.id.tv_money_tag));

            rlRight = ((RelativeLayout) itemView.findViewById(R.id.rl_right));

        }
    }
}
