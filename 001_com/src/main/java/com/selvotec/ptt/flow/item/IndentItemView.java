package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.flow.adapter.IndentItemFlowLayouAdapter;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;

/**
 * Flow item for an order (view type "2"): post time, title, and the order's entries as tags.
 */
public class IndentItemView extends BaseItemView {

    private TextView mTvTime;
    private TextView mTvTitle;
    private FlowLayout mFlContent;

    public IndentItemView(Context context) {
        super(context);
        mTvTime = (TextView) findViewById(R.id.tv_indent_time);
        mTvTitle = (TextView) findViewById(R.id.tv_indent_title);
        mFlContent = (FlowLayout) findViewById(R.id.fl_indent_content);
    }

    @Override
    protected void initData(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        mTvTime.setText(contentEntity.getPostTime());
        mTvTitle.setText(contentEntity.getTitle());
        if (contentEntity.getContentList() != null) {
            mFlContent.setFlowLayoutAdapter(new IndentItemFlowLayouAdapter(mContext, contentEntity.getContentList()));
        }
    }

    @Override
    protected void setListener(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.ptt_flow_item_indent;
    }
}
