/*
 * Renders one business entry of a flow timeline: post time, a title with an icon chosen by entry
 * type, clickable rich content, a privacy notice, attachments, related links and, for guide flows,
 * an order-detail button. initData drives everything. It first stores the entry and common data in
 * fields, because the content and link helpers read those fields rather than parameters, and then
 * calls the setters in a fixed order. Each visibility this class controls is set on every bind, so
 * a reused view keeps no earlier entry's state. setListener is empty; clicks are attached inside
 * initData.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.flow.constant.FlowConstant;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;

import java.util.ArrayList;
import java.util.List;

public class BusinessItemView extends BaseItemView {

    /**
     * The entry last bound; setItemFlowBusinessContent and setItemFlowLinkTo read it, so it must
     * be assigned before they run.
     */
    private FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity;
    /**
     * Common data of the last bind, read by setItemFlowLinkTo when it builds arrow-style link
     * rows.
     */
    private ItemCommonEntity mItemCommonEntity;

    @InjectView(R.id.item_flow_time_tv)
    TextView itemFlowBusinessTime;
    @InjectView(R.id.item_flow_business_title)
    TextView itemFlowBusinessTitle;
    @InjectView(R.id.item_flow_business_content)
    TextView itemFlowBusinessContent;
    @InjectView(R.id.item_flow_business_privacy)
    TextView itemFlowBusinessPrivacy;
    @InjectView(R.id.item_flow_business_attachment)
    AttachmentView itemFlowBusinessAttachment;
    @InjectView(R.id.ll_link_to_content)
    LinearLayout llLinkToContent;
    @InjectView(R.id.rl_link_to_content)
    RelativeLayout rlLinkToContent;
    @InjectView(R.id.rl_flow)
    RelativeLayout rlFlow;
    @InjectView(R.id.item_flow_business_dashline)
    View dashline;
    @InjectView(R.id.look_order_detail)
    TextView orderDetail;

    private Context mContext;

    public BusinessItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initData(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {

        this.contentEntity = contentEntity;

        mItemCommonEntity = itemCommonEntity;

        itemFlowBusinessTime.setText(contentEntity.getPostTime());

        itemFlowBusinessTitle.setText(contentEntity.getTitle());

        setTitleIcon(contentEntity);

        setItemFlowBusinessContent(contentEntity.getContentList(), itemCommonEntity);

        setItemFlowBusinessPrivacyView(contentEntity, itemCommonEntity.getIsOwner());

        itemFlowBusinessAttachment.setData(contentEntity, itemCommonEntity);

        // Runs before setItemFlowLinkTo on purpose: the dashline first follows the attachment
        // check, and then link rows can force it visible. If the two calls were swapped, an entry
        // with links but no attachment would end with the line hidden.
        setItemFlowBusinessDashline(contentEntity);

        setItemFlowLinkTo(contentEntity.getLinkTo());

        //变成总是长按可复制
        FlowDetailHelper.showCopyWindow(rlFlow, itemFlowBusinessContent.getText().toString());
        //单独突出复制内容
        FlowDetailHelper.showCopyWindow(rlFlow, itemFlowBusinessContent, itemFlowBusinessContent.getText().toString());

        //首发流程，添加一个查看详情，并处理跳转逻辑
        if (itemCommonEntity.isGuideFlow() && !TextUtils.isEmpty(contentEntity.getUrlType()) && contentEntity.getUrlParams() != null) {
            // Hidden again below for other items, so a recycled view does not keep it visible.
            orderDetail.setVisibility(View.VISIBLE);
            // The click passes the view and this listener's class and method signature to
            // MobileDispatcher.monitorListener, then hands the same entry and common data to
            // dealGuideFlow.
            orderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/BusinessItemView$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    dealGuideFlow(contentEntity, itemCommonEntity);
                }
            });
        } else {
            // Clearing the listener as well means a reused view keeps no handler from an earlier
            // guide-flow entry.
            orderDetail.setVisibility(View.GONE);
            orderDetail.setOnClickListener(null);
        }

    }

    @Override
    protected void setListener(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
    }

    /**
     * Picks the title icon by an exact, case-sensitive match on the entry type; "Intention",
     * "VideoOrder" and any unlisted type all get the default icon. Example: "PatientSignin" gets
     * the registration icon, while "proposal" in lower case falls to the default.
     */
    private void setTitleIcon(ContentEntity contentEntity) {
        Drawable drawable;
        String type = contentEntity.getType();
        if (type.equals("Proposal")) { //意见建议
            drawable = mContext.getResources().getDrawable(
                    R.drawable.ptt_item_flow_title_icon_online);
        } else if (type.equals("ReGroupMember")) {
            drawable = mContext.getResources().getDrawable(
                    R.drawable.ptt_item_flow_title_icon_add);
        } else if (type.equals("PatientSignin")) { //挂号成功标志
            drawable = mContext.getResources().getDrawable(
                    R.drawable.ptt_item_flow_title_icon_registration);
        }else if (type.equals("Intention")) {
            drawable = mContext.getResources().getDrawable(
                    R.drawable.ptt_item_flow_title_icon_default);
        }else if (type.equals("VideoOrder")) {
            drawable = mContext.getResources().getDrawable(
                    R.drawable.ptt_item_flow_title_icon_default);
        }else if (type.equals("FamilyDoctorTelRecord")) {
            drawable = mContext.getResources().getDrawable(
                    R.drawable.ptt_item_flow_title_icon_family_doctor);
        }else if (type.equals("OperationAppointment")) {
            drawable = mContext.getResources().getDrawable(R.drawable.item_flow_title_icon_operation_appointment);
        }else {
            drawable = mContext.getResources().getDrawable(
                    R.drawable.ptt_item_flow_title_icon_default);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; without this step the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemFlowBusinessTitle.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.ptt_item_flow_business;
    }

    /**
     * 业务流程内容
     */
    private void setItemFlowBusinessContent(List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> contents,
                                            ItemCommonEntity itemCommonEntity) {
        // Joins the content list into one string. A null or empty result hides the text view.
        // Otherwise the text becomes clickable HTML built with the stored entry, and the link
        // movement method is installed so that taps on its links register.
        String text = FlowDetailHelper.getContent(contents);
        if (text == null || text.length() == 0) {
            itemFlowBusinessContent.setVisibility(View.GONE);
        } else {
            itemFlowBusinessContent.setVisibility(View.VISIBLE);
            itemFlowBusinessContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
            itemFlowBusinessContent.setText(FlowDetailHelper.getClickableHtml(getContext(), itemCommonEntity, text, contentEntity));
        }
    }

    /**
     * 虚线
     */
    private void setItemFlowBusinessDashline(ContentEntity contentEntity) {
        // Reset to hidden first so that only the attachment check decides here; setItemFlowLinkTo
        // may still turn it on later.
        dashline.setVisibility(View.GONE);
        if (FlowDetailHelper.hasAttachment(contentEntity)) {
            dashline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐私设置
     */
    private void setItemFlowBusinessPrivacyView(ContentEntity contentEntity, String isOwner) {
        // Shown only when the entry has an attachment and the viewer is not the owner; for
        // example, isOwner equal to FlowConstant.IS_OWNER keeps it hidden even when there are
        // attachments.
        itemFlowBusinessPrivacy.setVisibility(View.GONE);
        if (FlowDetailHelper.hasAttachment(contentEntity) && isPrivacy(isOwner)) {
            itemFlowBusinessPrivacy.setVisibility(View.VISIBLE);
        }
    }


    private boolean isPrivacy(String isOwner) {
        // isOwner must be non-null; any value other than FlowConstant.IS_OWNER counts as a
        // non-owner.
        return !isOwner.equals(FlowConstant.IS_OWNER);
    }

    /**
     * 流程关联项
     */
    private void setItemFlowLinkTo(List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linktos) {
        // Old rows are removed before the empty check, so a reused view never shows a previous
        // entry's links.
        llLinkToContent.removeAllViews();
        if (linktos == null || linktos.isEmpty()) {
            rlLinkToContent.setVisibility(View.GONE);
            return;
        }
        rlLinkToContent.setVisibility(View.VISIBLE);
        // Link rows get the dashline as a separator even when the entry has no attachment.
        dashline.setVisibility(View.VISIBLE);

        for (FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linktoEntity : linktos) {
            // A URL containing "toTelRecordDetail?" gets a row with an arrow, built from the
            // stored common data and entry; any other URL gets a plain text row. Each link's URL
            // must be non-null.
            if (linktoEntity.getUrl().contains("toTelRecordDetail?")) {
                llLinkToContent.addView(FlowDetailHelper.getlinkToTextViewWithArrow(mContext, linktoEntity, mItemCommonEntity, contentEntity));
            } else {
                llLinkToContent.addView(FlowDetailHelper.getlinkToTextView(mContext, linktoEntity));
            }
        }
    }

}
