/*
 * Binds one evaluation into a list row. init caches the name, time, rating bar and expandable text
 * views. bindData fills them and installs a listener that styles the expand/collapse button for
 * each state.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.entity.MoreCommentListEntity;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

public class CommentListAdapter extends AbsAdapterItem<MoreCommentListEntity.Evaluation> {

    private BaseExpandableTextView expandContent;
    private RatingBar rbShow;
    private TextView tvName, tvTime;

    @Override
    public int getItemLayout() {
        return R.layout.biz_vip_detail_adapter_comment;
    }

    @Override
    public void init(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_name);
        rbShow = (RatingBar) view.findViewById(R.id.rb_show);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        expandContent = (BaseExpandableTextView) view.findViewById(R.id.expand_content);
    }

    @Override
    public void bindData(MoreCommentListEntity.Evaluation evaluation) {
        tvName.setText(evaluation.name);
        tvTime.setText(evaluation.time);
        // Float.parseFloat throws on a null or non-numeric score, and nothing here catches it, so
        // score must be a number string such as "4.5".
        rbShow.setRating(Float.parseFloat(evaluation.score));
        // Newlines are removed so the text runs as one paragraph; a blank evaluation shows as
        // empty.
        expandContent.setText(StringUtils.isBlank(evaluation.evaluation) ? "" : evaluation.evaluation.replace("\n", ""));
        // A new listener is set on every bind, replacing the one left on a recycled view.
        expandContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
            @Override
            public void setCloseClickDrawable(TextView mCollapsedStatusButton) {
                mCollapsedStatusButton.setText("展开全部");
                mCollapsedStatusButton.setTextColor(Color.BLACK);
                Drawable nav_up = HelperFactory.getInstance().getContext().getResources()
                        .getDrawable(R.drawable.ptt_icon_open);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first; without them the icon would not show.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                mCollapsedStatusButton.setCompoundDrawables(null,null,nav_up,null);
            }

            @Override
            public void setOpenClickDrawable(TextView mCollapsedStatusButton) {
                // The expanded state mirrors the collapsed one, using "收起全部", color 0xff46a0f0 and
                // the close icon.
                mCollapsedStatusButton.setText("收起全部");
                mCollapsedStatusButton.setTextColor(0xff46a0f0);
                Drawable nav_up = HelperFactory.getInstance().getContext().getResources()
                        .getDrawable(R.drawable.ptt_icon_close);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                mCollapsedStatusButton.setCompoundDrawables(null,null,nav_up,null);
            }
        });
    }

}
