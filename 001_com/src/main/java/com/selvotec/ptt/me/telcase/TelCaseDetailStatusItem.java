/*
 * Binds one status step of the case to a list row: time, title, reminder, remark, status icon and
 * an optional rating area. init injects the annotated fields through ButterKnife, so it must run
 * before bindData. Each text view shows only for a non-blank value, the status code picks the icon
 * and text colors, and the remark appears only on the last row, using the position and total set
 * by the list fragment.
 */
package com.selvotec.ptt.me.telcase;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

import org.apache.commons.lang.StringUtils;

public class TelCaseDetailStatusItem extends AbsAdapterItem {

    @InjectView(R.id.tv_time)
    public TextView mTime;
    @InjectView(R.id.tv_title)
    public TextView mTitle;
    @InjectView(R.id.tv_reminder)
    public TextView mReminder;
    @InjectView(R.id.tv_remark)
    public TextView mRemark;
    @InjectView(R.id.iv_status)
    public ImageView mStatus;
    @InjectView(R.id.status_rating_layout)
    public RelativeLayout mStatus_rating_layout;
    @InjectView(R.id.status_content)
    public RelativeLayout mStatus_content;
    @InjectView(R.id.rating_star)
    public RatingBar mRating_star;
    @InjectView(R.id.status_rating_content)
    public TextView mStatus_rating_content;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_telcase_detail_status;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(Object obj) {
        // The adapter must pass a StatusInfoEntity; any other object throws ClassCastException.
        IntentionDetail.StatusInfoEntity data = (IntentionDetail.StatusInfoEntity) obj;
        if (StringUtils.isNotBlank(data.getTime())) {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(data.getTime());
        } else {
            // The text is cleared as well as hidden, so a reused row carries no value from the
            // step it showed before.
            mTime.setText("");
            mTime.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(data.getReminder())) {
            mReminder.setVisibility(View.VISIBLE);
            mReminder.setText(data.getReminder());
        } else {
            mReminder.setText("");
            mReminder.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(data.getTitle())) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(data.getTitle());
        } else {
            mTitle.setText("");
            mTitle.setVisibility(View.GONE);
        }

        // Status 0 gives a black title with grey details, 1 a lighter grey throughout, 2 a red
        // title; any other code leaves the icon and colors the row already had.
        switch (data.getStatus()) {
            case 0:
                mStatus.setImageResource(R.drawable.ptt_telcase_detail_status_ok);
                mTitle.setTextColor(Color.BLACK);
                mRemark.setTextColor(Color.parseColor("#646464"));
                mReminder.setTextColor(Color.parseColor("#646464"));
                break;
            case 1:
                mStatus.setImageResource(R.drawable.ptt_telcase_detail_status_uncomplete);
                mTitle.setTextColor(Color.parseColor("#969696"));
                mRemark.setTextColor(Color.parseColor("#969696"));
                mReminder.setTextColor(Color.parseColor("#969696"));
                break;
            case 2:
                mStatus.setImageResource(R.drawable.ptt_telcase_detail_status_refuse);
                mTitle.setTextColor(Color.parseColor("#fa151a"));
                mRemark.setTextColor(Color.parseColor("#646464"));
                mReminder.setTextColor(Color.parseColor("#646464"));
                break;
        }

        // With total 3 only position 2 shows the remark, and a blank remark hides it on every row.
        if (data.getPosition() == data.getTotal() - 1 && StringUtils.isNotBlank(data.getRemark())) {
            mRemark.setVisibility(View.VISIBLE);
            mRemark.setText(data.getRemark());
        } else {
            mRemark.setVisibility(View.GONE);
        }

        // The rating stars appear only for status 0 with a star value above 0, and reuse the
        // reminder text, or an empty string when it is blank.
        if (data.getStar() > 0 && data.getStatus() == 0) {
            mStatus_content.setVisibility(View.GONE);
            mStatus_rating_layout.setVisibility(View.VISIBLE);
            mRating_star.setRating(data.getStar());
            mStatus_rating_content.setText(StringUtils.isBlank(data.getReminder()) ? "" : data.getReminder());
        } else {
            mStatus_rating_layout.setVisibility(View.GONE);
            mStatus_content.setVisibility(View.GONE);
        }
    }
}
