/*
 * Implements a list row for loading earlier messages: it inflates card_item_load_previous, and
 * onViewCreated caches notice_tv. Each onDataBind hides that text whatever data or position is
 * passed.
 */
package com.selvotec.feedback.cards;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.feedback.activity.FeedbackFlowActivity;

public class ItemCardLoadPrevious extends ListViewItem {

    TextView notice_tv;
    private final FeedbackFlowActivity mActivity;

    public ItemCardLoadPrevious(FeedbackFlowActivity activity) {
        mActivity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_item_load_previous;
    }

    @Override
    protected void onViewCreated(View convertView) {
        notice_tv = (TextView) convertView.findViewById(R.id.notice_tv);
    }

    /**
     * @param data 内容数据
     */
    @Override
    protected void onDataBind(Object data, int position) {

        // Hidden on every bind, so a reused row never shows the notice.
        notice_tv.setVisibility(View.GONE);

    }
}
