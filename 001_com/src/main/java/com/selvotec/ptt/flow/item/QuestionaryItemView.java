/*
 * Binds a pre-consultation flow entry. It shows the post time, renders the content list as
 * clickable HTML text, and builds one link row per linkTo entry. Each link opens its URL through
 * FlowDetailHyperlinkIntentHelper, using the top activity at click time. setListener is empty, so
 * all the wiring happens inside initData.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.utils.FlowDetailHyperlinkIntentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 预问诊item
 */

public class QuestionaryItemView extends BaseItemView {
    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;
    @InjectView(R.id.item_flow_questionary_content)
    TextView itemFlowQuestionaryContent;
    @InjectView(R.id.rl_link_to_content)
    RelativeLayout rlLinkToContent;
    @InjectView(R.id.ll_link_to_content)
    LinearLayout itemFlowQuestionaryLl;
    @InjectView(R.id.ll_flow)
    LinearLayout itemLlFlow;

    /**
     * Holds the entity from the most recent initData call.
     */
    private ContentEntity contentEntity;

    public QuestionaryItemView(Context context) {
        super(context);
    }

    @Override
    protected void setListener(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
    }

    @Override
    protected void initData(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        this.contentEntity = contentEntity;
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        // The content list is joined into one string by FlowDetailHelper.getContent. That string
        // is then turned into clickable HTML against the top activity, the common entity and this
        // entry.
        itemFlowQuestionaryContent.setText(FlowDetailHelper.getClickableHtml(HelperFactory.getInstance().getTopActivity(), itemCommonEntity, FlowDetailHelper.getContent(contentEntity.getContentList()), contentEntity));
        addLinkTo(contentEntity,itemCommonEntity);
        // toString on the rendered text drops its spans, so the copy window gets plain text.
        FlowDetailHelper.showCopyWindow(itemLlFlow, itemFlowQuestionaryContent.getText().toString());
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.ptt_item_flow_questionary;
    }


    /**
     * If data is null or has no links, the whole link area is hidden and nothing is added.
     * Otherwise old children are removed first, so rebinding a recycled row does not duplicate
     * links. Example: two linkTo entries give two TextViews, in list order.
     */
    private void addLinkTo(final ContentEntity data, final ItemCommonEntity itemCommonEntity) {
        if (null == data || data.getLinkTo() == null || data.getLinkTo().size() <= 0) {
            rlLinkToContent.setVisibility(View.GONE);
            return;
        } else {
            itemFlowQuestionaryLl.removeAllViews();
            rlLinkToContent.setVisibility(View.VISIBLE);
        }
        int LinkToCount = data.getLinkTo().size();
        for (int i = 0; i < LinkToCount; i++) {
            final ContentEntity.LinkToEntity linkTodata = data.getLinkTo().get(i);
            // The view is inflated without a parent and cast to TextView, so the root of
            // ptt_view_flow_link must be a TextView.
            TextView tv_link = (TextView) View.inflate(mContext, R.layout.ptt_view_flow_link, null);
            tv_link.setText(linkTodata.getName());
            tv_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/QuestionaryItemView$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // A new helper is built on each click with the current top activity, so the
                    // link opens from whatever activity is on top at that time.
                    FlowDetailHyperlinkIntentHelper hyperlinkIntentHelper = new FlowDetailHyperlinkIntentHelper(HelperFactory.getInstance().getTopActivity(),itemCommonEntity,data);
                    hyperlinkIntentHelper.gotoIntent(linkTodata.getUrl());
                }
            });
            itemFlowQuestionaryLl.addView(tv_link);
        }
    }
}
