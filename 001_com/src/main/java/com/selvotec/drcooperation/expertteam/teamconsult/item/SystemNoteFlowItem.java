/*
 * Renders a system note row: init looks up the time and content TextViews by id, and bindData
 * writes dateTime and content into them.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;

public class SystemNoteFlowItem extends AbsAdapterItem<Posts> {
	private TextView tvPostTime;
	private TextView tvNoteContent;

	@Override
	public int getItemLayout() {
		return R.layout.item_system_note_flow;
	}

	@Override
	public void init(View contentView) {
		tvPostTime = (TextView) contentView.findViewById(R.id.tv_post_time);
		tvNoteContent = (TextView) contentView.findViewById(R.id.tv_note_content);
	}

	@Override
	public void bindData(Posts posts) {
		// Unlike the right-side items, the time label is never hidden here, so an empty dateTime
		// just leaves it blank.
		tvPostTime.setText(posts.dateTime);
		tvNoteContent.setText(posts.content);
	}

}
