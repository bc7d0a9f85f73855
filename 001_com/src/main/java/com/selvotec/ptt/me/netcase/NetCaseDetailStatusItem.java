package com.selvotec.ptt.me.netcase;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

import org.apache.commons.lang.StringUtils;

/**
 * One step of an online consultation's status timeline (a NetCaseProposalDetailInfo
 * StatusInfoEntity), drawn like the phone consultation's: status 0 done, 1 not yet, 2 refused;
 * the remark shows on the last step only.
 */
public class NetCaseDetailStatusItem extends AbsAdapterItem {

    private TextView mTime;
    private TextView mTitle;
    private TextView mReminder;
    private TextView mRemark;
    private ImageView mStatus;
    private View mStatusRatingLayout;
    private View mStatusContent;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_telcase_detail_status;
    }

    @Override
    public void init(View contentView) {
        mTime = (TextView) contentView.findViewById(R.id.tv_time);
        mTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mReminder = (TextView) contentView.findViewById(R.id.tv_reminder);
        mRemark = (TextView) contentView.findViewById(R.id.tv_remark);
        mStatus = (ImageView) contentView.findViewById(R.id.iv_status);
        mStatusRatingLayout = contentView.findViewById(R.id.status_rating_layout);
        mStatusContent = contentView.findViewById(R.id.status_content);
    }

    @Override
    public void bindData(Object obj) {
        NetCaseProposalDetailEntity.NetCaseProposalDetailInfo.StatusInfoEntity data =
                (NetCaseProposalDetailEntity.NetCaseProposalDetailInfo.StatusInfoEntity) obj;
        showText(mTime, data.getTime());
        showText(mReminder, data.getReminder());
        showText(mTitle, data.getTitle());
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
            default:
                break;
        }
        if (data.getPosition() == data.getTotal() - 1 && StringUtils.isNotBlank(data.getRemark())) {
            mRemark.setVisibility(View.VISIBLE);
            mRemark.setText(data.getRemark());
        } else {
            mRemark.setVisibility(View.GONE);
        }
        mStatusRatingLayout.setVisibility(View.GONE);
        mStatusContent.setVisibility(View.GONE);
    }

    private static void showText(TextView view, String text) {
        if (StringUtils.isNotBlank(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setText("");
            view.setVisibility(View.GONE);
        }
    }
}
