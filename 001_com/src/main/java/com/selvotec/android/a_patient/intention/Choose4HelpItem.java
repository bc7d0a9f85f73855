package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.activity.AbsAdapterItem;

/**
 * 提交意向后“您现在的情况”列表的一行：显示该方向的说明
 */
public class Choose4HelpItem extends AbsAdapterItem<GetHelpForIntentionEntity.ForwardInfo> {
    private TextView mTvContent;

    @Override
    public int getItemLayout() {
        return R.layout.a_item_pop_simple;
    }

    @Override
    public void init(View itemView) {
        mTvContent = (TextView) itemView.findViewById(R.id.tv_pop_content);
    }

    @Override
    public void bindData(GetHelpForIntentionEntity.ForwardInfo forwardInfo) {
        mTvContent.setText(forwardInfo.desc);
    }
}
