/*
 * Fills one gift-record row from a PresentEntity.Order: a head image, the user name, the gift
 * title, the time and a marker shown for orders the current user sent. init binds the five view
 * fields through ButterKnife and must come before bindData.
 */
package com.selvotec.biz.present.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.entity.PresentEntity;

public class PresentOrderAdapterItem extends AbsAdapterItem<PresentEntity.Order>
{
	@InjectView(R.id.iv_patient_head)
	ImageView ivPatientHead;

	@InjectView(R.id.tv_patient_name)
	TextView tvPatientName;

	@InjectView(R.id.tv_giving_time)
	TextView tvGivingTime;

	@InjectView(R.id.tv_present_name)
	TextView tvPresentName;

	@InjectView(R.id.tv_i_sent)
	TextView tvISent;

	@Override
	public int getItemLayout()
	{
		return R.layout.item_biz_present_record;
	}

	@Override
	public void init(View contentView)
	{
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(final PresentEntity.Order order)
	{
		// A null order returns early, so the row keeps showing its previous contents.
		if (order == null)
		{
			return;
		}

		// An empty or null image URL sets the default head drawable directly; otherwise the loader
		// gets that drawable as its fallback.
		if (TextUtils.isEmpty(order.imageUrl))
			ivPatientHead
					.setImageResource(R.drawable.icon_list_default_patient_head);
		else
			HelperFactory
					.getInstance()
					.getImaghelper()
					.load(order.imageUrl,
							ivPatientHead,
							R.drawable.icon_list_default_patient_head);
		tvPatientName.setText(order.userName);
		tvPresentName.setText(order.title);
		// GONE is used instead of INVISIBLE, so the marker takes no space when isMySend is false.
		tvISent.setVisibility(order.isMySend() ? View.VISIBLE : View.GONE);
		//App 暂时没做时间格式按照后台给
		tvGivingTime.setText((order.ctime));
	}

}
