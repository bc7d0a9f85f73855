/*
 * Shows a text post on the right side of the consultation flow: init binds postTime and content
 * through ButterKnife, then bindData fills them from a Posts entry.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;

/**
 * 右文本处理
 * 
 *
 */
public class RightContentFlowItem extends AbsAdapterItem<Posts> {
	/**
	 * Fields are package-private because the injector class assigns them directly.
	 */
	@InjectView(R.id.tv_post_time)
	TextView postTime;
	@InjectView(R.id.id_content)
	TextView content;

	@Override
	public int getItemLayout() {
		return R.layout.consultation_item_right_content;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(Posts posts) {
		// A null or empty dateTime hides the time label with GONE so it takes no space; both
		// branches set visibility, so the result never depends on an earlier bindData call.
		if (TextUtils.isEmpty(posts.dateTime))
			postTime.setVisibility(View.GONE);
		else {
			postTime.setVisibility(View.VISIBLE);
			postTime.setText(posts.dateTime);
		}
		content.setText(posts.content);
	}

}
