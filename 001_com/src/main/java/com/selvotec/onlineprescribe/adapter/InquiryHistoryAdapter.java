/*
 * Binds one inquiry history entry to a list row: the illness description on top, patient name and
 * age joined by two spaces below, and the row's divider hidden on every bind.
 */
package com.selvotec.onlineprescribe.adapter;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.onlineprescribe.entity.InquiryHistoryEntity;

public class InquiryHistoryAdapter extends AbsAdapterItem<InquiryHistoryEntity.HistoryQueryEntity>
{
    private TextView mDescribeInquiry;
    private TextView mNameAndAge;
    private View line;

    @Override
    public int getItemLayout()
    {

        return R.layout.onlineprescribe_inquiry_history_item;
    }

    @Override
    public void init(View contentView)
    {
        // init must run before bindData, which uses all three views.
        mDescribeInquiry = (TextView) contentView.findViewById(R.id.describe_inquiry);
        mNameAndAge = (TextView) contentView.findViewById(R.id.name_and_age);
        line = contentView.findViewById(R.id.line);
    }

    @Override
    public void bindData(InquiryHistoryEntity.HistoryQueryEntity entity)
    {
        line.setVisibility(View.GONE);
        mDescribeInquiry.setText(entity.illnessDesc);
        mNameAndAge.setText(entity.patientName + "  " + entity.patientAge);
    }
}
