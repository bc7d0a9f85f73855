/*
 * Lists the steps of one VIP order's progress from an OrderStatusEntity, one row per statusInfo
 * entry. Each row shows a title, a time, and a circle that depends on the step's status code. It
 * also shows either a description or a star rating, and a connector line on every row except the
 * last. Rows are recycled through a ViewHolder kept in the view's tag, so a reused row is first
 * reset to default visibility, colors and circle before the current step is applied. A failed step
 * also sets the static OrderStatusEntity.ORDER_STATUS_FAIL flag.
 */
package com.selvotec.biz.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.reservation.vip.order.entity.OrderStatusEntity;

import org.apache.commons.lang.StringUtils;

public class OrderStatusAdapter extends BaseAdapter {

	private Context mContext = null;
	private OrderStatusEntity orderStatusEntity = null;
	private boolean isRating = false;

	/**
	 * Leaves the entity null, so getCount reports 0 rows.
	 */
	public OrderStatusAdapter() {
	}

	public OrderStatusAdapter(Context context, OrderStatusEntity orderStatusEntity, boolean isReting) {
		mContext = context;
		this.orderStatusEntity = orderStatusEntity;
		this.isRating = isReting;
	}

	@Override
	public int getCount() {
		// Returns 0 unless the entity, its content and statusInfo are all non-null, so a list that
		// follows getCount never asks getView for a row in those cases.
		if (orderStatusEntity != null && orderStatusEntity.content != null && orderStatusEntity.content.statusInfo != null)
			return orderStatusEntity.content.statusInfo.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Steps are not exposed as items, so getItem always returns null and getItemId always
		// returns 0.
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder; // 提高ListView练习速度 减少findViewById次数
		// A new row inflates the layout and caches its child views in a ViewHolder stored with
		// setTag, so later reuse skips findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_item_vip_order_status, null);
			viewHolder.order_status = (TextView) convertView.findViewById(R.id.order_status);
			viewHolder.order_time = (TextView) convertView.findViewById(R.id.order_time);
			viewHolder.order_status_content = (TextView) convertView.findViewById(R.id.order_status_content);
			viewHolder.split_line = convertView.findViewById(R.id.split_line);
			viewHolder.order_status_circle = (ImageView) convertView.findViewById(R.id.order_status_circle);
			viewHolder.order_rating_layout = (RelativeLayout) convertView.findViewById(R.id.order_status_rating_layout);
			viewHolder.order_ratingStar = (RatingBar) convertView.findViewById(R.id.rating_star);
			viewHolder.order_rating_content = (TextView) convertView.findViewById(R.id.order_status_rating_content);
			viewHolder.order_status_below_layout = convertView.findViewById(R.id.order_status_below_layout);
			viewHolder.order_status_content_below_layout = convertView.findViewById(R.id.order_status_content_below_layout);
			convertView.setTag(viewHolder);
		} else{
			// A recycled row still carries the previous step's line, circle, rating, below layouts
			// and title color; these lines restore them so that only the checks below decide the
			// new look.
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.split_line.setVisibility(View.VISIBLE);
			viewHolder.order_status_circle.setBackgroundResource(R.drawable.biz_order_detail_uncompleted);
			viewHolder.order_rating_layout.setVisibility(View.GONE);
			viewHolder.order_status_below_layout.setVisibility(View.GONE);
			viewHolder.order_status_content_below_layout.setVisibility(View.GONE);
			viewHolder.order_status.setTextColor(Color.parseColor("#000000"));
			// The flag is static, so it is shared by every adapter instance; reusing any row
			// clears it, and it becomes true again only when a bound row has status "2".
			OrderStatusEntity.ORDER_STATUS_FAIL = false;
		}
		if (orderStatusEntity.content.statusInfo != null) {
			// Only the last step hides its connector line.
			if (position == orderStatusEntity.content.statusInfo.size() - 1)
				viewHolder.split_line.setVisibility(View.GONE);
			/**0为未完成，1为已完成，2为失败*/
			if ("0".equals(orderStatusEntity.content.statusInfo.get(position).status)){
				// Code "0" greys the title and shows the uncompleted circle, "1" shows the
				// completed circle, and "2" shows the failed circle. Any other code leaves the
				// circle as it already is.
				viewHolder.order_status.setTextColor(Color.parseColor("#646464"));
				viewHolder.order_status_circle.setBackgroundResource(R.drawable.biz_order_detail_uncompleted);
			}
			if ("1".equals(orderStatusEntity.content.statusInfo.get(position).status)){
				viewHolder.order_status_circle.setBackgroundResource(R.drawable.biz_order_detail_complete);
			}
			if ("2".equals(orderStatusEntity.content.statusInfo.get(position).status)){
				viewHolder.order_status_circle.setBackgroundResource(R.drawable.biz_order_detail_fail);
				OrderStatusEntity.ORDER_STATUS_FAIL = true;
			}

			viewHolder.order_status.setText(isBlank(orderStatusEntity.content.statusInfo.get(position).item));
			viewHolder.order_time.setText(isBlank(orderStatusEntity.content.statusInfo.get(position).time));
			// Each step must carry a non-null desc object. A blank description hides the text and
			// shows order_status_below_layout; otherwise the text is shown together with
			// order_status_content_below_layout.
			if (StringUtils.isBlank(orderStatusEntity.content.statusInfo.get(position).desc.desc)) {
				viewHolder.order_status_content.setVisibility(View.GONE);
				viewHolder.order_status_below_layout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.order_status_content.setVisibility(View.VISIBLE);
				viewHolder.order_status_content.setText(isBlank(orderStatusEntity.content.statusInfo.get(position).desc.desc));
				viewHolder.order_status_below_layout.setVisibility(View.GONE);
				viewHolder.order_status_content_below_layout.setVisibility(View.VISIBLE);
			}
			String rartingResult = orderStatusEntity.content.statusInfo.get(position).desc.score;
			// A non-empty score replaces the description text with the rating block, and the
			// description moves into the rating text. The score must parse as a float: "4.5" gives
			// 4.5 stars, while a non-numeric value throws NumberFormatException.
			if (rartingResult != null && !"".equals(rartingResult)) {
				viewHolder.order_status_content.setVisibility(View.GONE);
				viewHolder.order_rating_layout.setVisibility(View.VISIBLE);
				viewHolder.order_ratingStar.setRating(Float.parseFloat(rartingResult));
				viewHolder.order_rating_content.setText(isBlank(orderStatusEntity.content.statusInfo.get(position).desc.desc));
			}
		}
		return convertView;
	}

	/**
	 * Turns null, empty or whitespace-only input into "" so that no row shows "null".
	 */
	private String isBlank(String str) {
		if (StringUtils.isBlank(str))
			return "";
		else
			return str;
	}

	/**
	 * Holds one row's child views, found once when the row is inflated and reused each time the
	 * row is recycled.
	 */
	private static class ViewHolder {
		TextView order_status;
		TextView order_time;
		TextView order_status_content;
		View split_line;
		ImageView order_status_circle;
		RelativeLayout order_rating_layout;
		RatingBar order_ratingStar;
		TextView order_rating_content;
		View order_status_below_layout;
		View order_status_content_below_layout;
	}
}
