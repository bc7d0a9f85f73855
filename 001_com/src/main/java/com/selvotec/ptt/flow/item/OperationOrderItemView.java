/*
 * Shows an operation order entry in a flow list with its post time, HTML-formatted content and a
 * redirect label. initData builds the content from the entity's content list through getContent
 * and takes the label from the first link. setListener makes the whole container open the surgery
 * order detail, but only when the entity has at least one link.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OperationOrderItemView extends BaseItemView {
    @InjectView(R.id.item_flow_time_tv)
    TextView       mItemFlowTimeTv;
    @InjectView(R.id.tv_content)
    TextView       mTvContent;
    @InjectView(R.id.tv_redirect)
    TextView       mTvRedirect;
    @InjectView(R.id.layout_container)
    LinearLayout   mLayoutContainer;

    public OperationOrderItemView(Context context) {
        super(context);
    }

    public OperationOrderItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity commonEntity) {
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        // getContent returns an HTML fragment, which Html.fromHtml turns into styled text.
        mTvContent.setText(Html.fromHtml(getContent(contentEntity.getContentList())));
        List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linkTos = contentEntity.getLinkTo();
        // Only the first link supplies the redirect label; without links the label is cleared.
        if (linkTos!=null&&linkTos.size()>0) {
            FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkTo = linkTos.get(0);
            mTvRedirect.setText(linkTo.getName());
        } else {
            mTvRedirect.setText("");
        }
    }

    /**
     * Joins each item's title and content, each pair followed by "<br/>", then cuts the final
     * five-character "<br/>". For example, ("A","x") and ("B","y") give "Ax<br/>By<br/>", which
     * becomes "Ax<br/>By". A null or empty list yields "".
     */
    private String getContent(final List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> contentList) {
        if (contentList == null) {
            return "";
        }
        final StringBuffer sb = new StringBuffer();
        for (int i = 0, len = contentList.size(); i < len; i++) {
            sb.append(contentList.get(i).getTitle());
            sb.append(contentList.get(i).getContent()).append("<br/>");
        }
        String result = "";
        // An empty list leaves the buffer empty, so this check fails and result stays "".
        if (sb.toString().endsWith("<br/>")) {
            result = sb.replace(sb.length() - 5, sb.length(), "").toString();
        }
        return result;
    }

    /**
     * The link list only gates the click. Navigation uses the entity's post id, not anything
     * inside the link.
     */
    @Override
    protected void setListener(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity commonEntity) {
        mLayoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/OperationOrderItemView$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linkTo = contentEntity.getLinkTo();

                if (linkTo == null || linkTo.size() == 0) {
                    return;
                }
                // The analytics event fires only when navigation actually happens.
                UmengUtil.umengClick(getContext(), "sliuorder_click");
                SurgeryOrderDetailActivity.startActivity(HelperFactory.getInstance().getTopActivity(),
                        contentEntity.getPostId());
            }
        });
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_operation_order;
    }
}
