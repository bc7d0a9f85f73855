/*
 * Renders one checklist entry of a flow detail list: post time, title, an optional project
 * subtitle, HTML content with clickable links, a row of link buttons and a cancel marker. initData
 * fills these parts in order, and every helper it calls sets both content and visibility on each
 * branch. A rebind therefore always replaces the previous state. Cancelled entries are drawn grey
 * in both the subtitle and the content. getViewLayoutId supplies the layout that holds the
 * injected fields.
 */
package com.selvotec.ptt.flow.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.ptt.flow.constant.FlowConstant;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.utils.FlowDetailHyperlinkIntentHelper;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;
import com.selvotec.ptt.flow.view.FlowChangeTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 自助化流程工单
 */

public class ChecklistItemView extends BaseItemView {

    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;
    @InjectView(R.id.item_flow_checklist_title)
    TextView mItemFlowChecklistTitle;
    @InjectView(R.id.tv_check_project)
    TextView mTvCheckProject;
    @InjectView(R.id.item_flow_checklist_content)
    FlowChangeTextView mItemFlowChecklistContent;
    @InjectView(R.id.ll_link_to_content)
    LinearLayout mLlLinkToContent;

    /**
     * Orange for the subtitle of an active entry. COLOR_CACNEL is the grey for cancelled ones, the
     * same #969696 the content markup switches to.
     */
    private static final int COLOR_PROJECT_TITLE = Color.parseColor("#ff8c28");
    private static final int COLOR_CACNEL = Color.parseColor("#969696");

    private FlowDetailEntity.FlowContentEntity.ContentEntity mSubTitle;
    @InjectView(R.id.iv_isCancel)
    ImageView mIVIsCancel;

    public ChecklistItemView(Context context) {
        super(context);
    }

    public ChecklistItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(FlowDetailEntity.FlowContentEntity.ContentEntity entity, ItemCommonEntity common) {
        mItemFlowTimeTv.setText(entity.getPostTime());
        mItemFlowChecklistTitle.setText(entity.getTitle());
        setSubTitleView(entity);
        setItemFlowChecklistContent(entity, common);
        // Link buttons appear only when the viewer is the owner. Otherwise the container is
        // explicitly hidden rather than left as it was.
        if (FlowConstant.IS_OWNER.equals(common.getIsOwner())) {
            setItemFlowLinkTo(entity, common);
        } else {
            mLlLinkToContent.setVisibility(View.GONE);
        }
        // The cancel marker is hidden first and shown only when the type is CheckSheetFlowPost and
        // the entry is cancelled. A cancelled entry of any other type shows no marker.
        mIVIsCancel.setVisibility(View.GONE);
        if ("CheckSheetFlowPost".equals(entity.getType())) {
            if (entity.isCancel()) {
                mIVIsCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Nothing to wire here: link taps are handled by the content's movement method and by the
     * per-button listeners built in setItemFlowLinkTo.
     */
    @Override
    protected void setListener(FlowDetailEntity.FlowContentEntity.ContentEntity entity, ItemCommonEntity common) {

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.biz_flow_item_checklist;
    }

    /**
     * Builds the content markup from the entry's content list. For a cancelled entry every opening
     * blue tag #46a0f0 is rewritten to grey and the whole text is wrapped in a grey font tag. For
     * example, "<font color='#46a0f0'>A</font>" becomes "<font color='#969696'><font
     * color='#969696'>A</font></font>".
     */
    private void setItemFlowChecklistContent(FlowDetailEntity.FlowContentEntity.ContentEntity entity, ItemCommonEntity common) {
        String content = FlowDetailHelper.getContent(entity.getContentList());
        if (entity.isCancel()) {
            content = "<font color='#969696'>" + content.replace("<font color='#46a0f0'>", "<font color='#969696'>") + "</font>";
        }
        // Empty content hides the text view entirely instead of leaving a blank line.
        if (content == null || content.length() == 0) {
            mItemFlowChecklistContent.setVisibility(View.GONE);
        } else {
            mItemFlowChecklistContent.setVisibility(View.VISIBLE);
            //设置link部分的点击事件
            mItemFlowChecklistContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
            // getClickableHtml turns the markup into text with clickable spans tied to this entry
            // and context. The movement method set just above is what lets those spans receive
            // taps.
            mItemFlowChecklistContent.setText(FlowDetailHelper.getClickableHtml(getContext(), common, content, entity));
        }

    }

    /**
     * Shows the subtitle as a project label, grey when cancelled and orange otherwise. A null,
     * empty or whitespace-only subtitle hides the label.
     */
    public void setSubTitleView(FlowDetailEntity.FlowContentEntity.ContentEntity entity) {
        String content = entity.getSubTitle();
        if (StringUtils.isBlank(content)) {
            mTvCheckProject.setVisibility(View.GONE);
        } else {
            if (entity.isCancel()) {
                mTvCheckProject.setTextColor(COLOR_CACNEL);
            } else {
                mTvCheckProject.setTextColor(COLOR_PROJECT_TITLE);
            }
            mTvCheckProject.setText(content);
            mTvCheckProject.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds one styled button per link entry. removeAllViews runs first, so binding the same view
     * again replaces the earlier buttons instead of appending to them. A null or empty link list
     * hides the whole row.
     */
    private void setItemFlowLinkTo(final FlowDetailEntity.FlowContentEntity.ContentEntity entity, final ItemCommonEntity common) {
        mLlLinkToContent.removeAllViews();
        List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linktos = entity.getLinkTo();
        if (linktos == null || linktos.isEmpty()) {
            mLlLinkToContent.setVisibility(View.GONE);
        } else {
            mLlLinkToContent.setVisibility(View.VISIBLE);
            for (final FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkToEntity : linktos) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(linearParams);

                // 7dp of horizontal padding converted to pixels for the screen density, with no
                // vertical padding.
                int padding = DensityUtils.dp2px(mContext, 7);
                textView.setPadding(padding, 0, padding, 0);
                textView.setTextColor(mContext.getResources().getColor(R.color.ptt_color_46a0f0));
                textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ptt_flow_open_and_close));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setGravity(Gravity.CENTER);
                // Every ">>" is removed from the link name for display, so "Open report>>" shows
                // as "Open report".
                textView.setText(linkToEntity.getName().replace(">>",""));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        // Reports the tap to MobileDispatcher with the clicked view and the
                        // listener's class and method signature before acting on it.
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/ChecklistItemView$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // Navigation only happens when this item's context is an Activity. The
                        // helper is then built on the current top activity with this entry and the
                        // shared item context, and it is handed the link's URL.
                        if(mContext instanceof Activity){
                            FlowDetailHyperlinkIntentHelper hyperlinkIntentHelper = new FlowDetailHyperlinkIntentHelper(HelperFactory.getInstance().getTopActivity(), common, entity);
                            hyperlinkIntentHelper.gotoIntent(linkToEntity.getUrl());
                        }
                    }
                });
                mLlLinkToContent.addView(textView);
            }
        }
    }

}
