/*
 * Renders one comment in a list. The row's view is inflated from comment_item, and its children
 * are bound to the annotated fields once the view is created. Each bind then copies the comment's
 * time, user name and text into those fields.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.knowledge.entity.AllCommentListResponseEntity;

public class CommentListAdapter extends ListViewItem {
    @InjectView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_comment_content)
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
        // Fills the @InjectView fields from the inflated row; onDataBind depends on this having
        // run first.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object o, int position) {
        // A null item leaves whatever text the row showed before. Any non-null item must be a
        // CommentEntity, or the cast throws.
        if (o != null) {
            AllCommentListResponseEntity.CommentEntity contentInfo = (AllCommentListResponseEntity.CommentEntity) o;
            tvCommentTime.setText(contentInfo.time);
            tvUserName.setText(contentInfo.userName);
            tvContent.setText(contentInfo.content);
        }
    }



}
