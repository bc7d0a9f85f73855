/*
 * Binds one MoreCommentListEntity.Evaluation to a comment row within the AbsAdapterItem scheme.
 * getItemLayout names the layout, init looks up the name, time, rating and expandable-text views
 * once, and bindData fills them for each comment. bindData also installs a listener that restyles
 * the expand/collapse toggle of the BaseExpandableTextView as its state changes. init has to run
 * before bindData, because bindData writes to the views init stores.
 */
package com.selvotec.biz.vip.doctor.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.reservation.vip.doctor.entity.MoreCommentListEntity;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

import org.apache.commons.lang.StringUtils;

public class CommentListAdapter extends AbsAdapterItem<MoreCommentListEntity.Evaluation> {

    private TextView tvName;
    private TextView tvTime;
    private RatingBar rbShow;
    private BaseExpandableTextView expandContent;

    @Override
    public int getItemLayout() {
        return R.layout.biz_vip_detail_adapter_comment;
    }

    @Override
    public void init(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_name);
        rbShow = (RatingBar) view.findViewById(R.id.rb_show);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        expandContent = (BaseExpandableTextView) view
                .findViewById(R.id.expand_content);
    }

    @Override
    public void bindData(MoreCommentListEntity.Evaluation evaluation) {
        tvName.setText(evaluation.name);
        tvTime.setText(evaluation.time);
        // The score string goes through Float.parseFloat, so a null score throws
        // NullPointerException and a non-numeric one throws NumberFormatException.
        rbShow.setRating(Float.parseFloat(evaluation.score));
        // Blank text becomes an empty string. Otherwise line breaks are removed, so the comment
        // reaches the expandable view as one unbroken paragraph.
        expandContent.setText(StringUtils.isBlank(evaluation.evaluation) ? "" : evaluation.evaluation.replace("\n", ""));

        // A new listener is set on every bind and replaces the one left by any earlier comment
        // shown in this row.
        expandContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
            @Override
            public void setCloseClickDrawable(View convertView) {
                TextView btn = (TextView) convertView;
                btn.setText("展开全部");
                btn.setTextColor(0xff000000);
                Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_open);
                // setCompoundDrawables draws a Drawable only within its bounds, so the bounds are
                // first set to the icon's own minimum size.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                btn.setCompoundDrawables(null, null, nav_up, null);
            }

            @Override
            public void setOpenClickDrawable(View convertView) {
                TextView btn = (TextView) convertView;
                btn.setText("收起全部");
                btn.setTextColor(0xff46a0f0);
                Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_close);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                btn.setCompoundDrawables(null, null, nav_up, null);
            }
        });
    }
}
