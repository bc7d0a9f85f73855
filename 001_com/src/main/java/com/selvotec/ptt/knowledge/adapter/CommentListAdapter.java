/*
 * Shows one comment row with its time, user name and text. onViewCreated fills the view fields
 * through ButterKnife and must run before onDataBind. onDataBind copies three strings from the
 * comment entity. The divider and the two round image views are bound but never set here, so they
 * keep their layout defaults.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.ptt.knowledge.entity.AllCommentListResponseEntity;

/**
 * Description: 评价列表
 */
public class CommentListAdapter extends ListViewItem {
    @InjectView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.iv_head)
    RoundImageView ivHead;
    @InjectView(R.id.iv_doctor_head_background)
    RoundImageView ivHeadRound;

    @Override
    protected int getLayoutId() {
        return R.layout.comment_item;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object object, int position) {
        // A null item returns early and leaves the previous row contents in place.
        if (object == null) {
            return;
        }
        // The bound object must be a CommentEntity; any other class fails at this cast.
        AllCommentListResponseEntity.CommentEntity contentInfo = (AllCommentListResponseEntity.CommentEntity) object;
        tvCommentTime.setText(contentInfo.time);
        tvUserName.setText(contentInfo.userName);
        tvContent.setText(contentInfo.content);
    }
}
