/*
 * Binds one comment entry to a list row. onViewCreated injects the views and styles the avatar
 * once. onDataBind then fills the avatar, name, time, star rating, comment text and tag chips for
 * each entry the list hands it. Every optional part is shown or hidden on each bind, because the
 * same row is reused for entries with and without that data.
 */
package com.selvotec.biz.remoteconsultation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.biz.remoteconsultation.entity.GetAdvisoryCommentListEntity;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

import java.util.List;

public class ItemRemoteEvaluation extends ListViewItem {

	@InjectView(R.id.riv_header)
	RoundImageView mIvHeader;

	@InjectView(R.id.tv_name)
	TextView mTvName;

	@InjectView(R.id.user_rating_star)
	RatingBar mUserRatingStar;

	@InjectView(R.id.tv_time)
	TextView mTvTime;

	@InjectView(R.id.user_flowlayout)
	TagFlowLayout mUserFlowlayout;

	@InjectView(R.id.tv_desc)
	TextView mTvDesc;

	private Context mContext;

	private LayoutInflater mInflate;

	/**
	 * Keeps the context for resources and an inflater for building tag chips later.
	 */
	public ItemRemoteEvaluation(Context context) {
		this.mContext = context;
		this.mInflate = LayoutInflater.from(mContext);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_remote_evaluation;
	}

	@Override
	protected void onViewCreated(View parentView) {
		ButterKnife.inject(this, parentView);
		// Radius 6 and a 0.5 border in the gray color are set once here; onDataBind then sets the
		// radius to 8 on every bind.
		mIvHeader.setRectAdius(6);
		mIvHeader.setPaintStyle(mContext.getResources().getColor(R.color.pre_gray_cccccc), 0.5f);
	}

	@Override
	protected void onDataBind(Object data, int position) {

		// The data must be a CommentInfo; the activity's list holds only those.
		GetAdvisoryCommentListEntity.CommentInfo itemData = (GetAdvisoryCommentListEntity.CommentInfo)data;

		//头像
		mIvHeader.setRectAdius(8);
		HelperFactory.getInstance().getImaghelper().load(itemData.headImgUrl, mIvHeader, R.drawable.ptt_patient_head_default_no_sperate);

		//姓名
		mTvName.setText(itemData.userName);
		mTvTime.setText(itemData.ctime);


		String userStar = itemData.star;
		if (TextUtils.isEmpty(userStar)) {
			mUserRatingStar.setVisibility(View.GONE);
		} else {
			mUserRatingStar.setVisibility(View.VISIBLE);
			// The star value must parse as a float; a non-numeric string makes Float.parseFloat
			// throw NumberFormatException.
			mUserRatingStar.setRating(Float.parseFloat(userStar));
		}

		String userEvaluate = itemData.comment;
		if (TextUtils.isEmpty(userEvaluate)) {
			mTvDesc.setVisibility(View.GONE);
		} else {
			mTvDesc.setVisibility(View.VISIBLE);
			mTvDesc.setText(userEvaluate);
		}

		setDataForUserFolwTag(itemData.tags);

	}

	private void setDataForUserFolwTag(final List<String> commentTagList) {
		if (commentTagList != null && commentTagList.size() > 0) {
			mUserFlowlayout.setVisibility(View.VISIBLE);
			mUserFlowlayout.setMaxShowLineNumber(Integer.MAX_VALUE);
			// A new TagAdapter is built on each bind over the given list. Each chip is a fresh
			// biz_normal_flowtag_item TextView, inflated with the flow layout as parent but with
			// attach set to false.
			mUserFlowlayout.setAdapter(new TagAdapter<String>(commentTagList) {
				@Override
				public View getView(FlowLayout parent, int position, String s) {
					TextView tv = (TextView) mInflate.inflate(R.layout.biz_normal_flowtag_item, mUserFlowlayout,
							false);
					tv.setText(s);
					return tv;
				}
			});
		} else {
			// The layout is hidden when there are no tags; the branch above shows it again for a
			// recycled row bound to an item that has tags.
			mUserFlowlayout.setVisibility(View.GONE);
		}
	}
}
