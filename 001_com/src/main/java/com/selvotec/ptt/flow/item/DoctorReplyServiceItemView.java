/*
 * Renders one doctor-reply entry of a flow detail as a list item: post time, an avatar, the reply
 * text, a state marker and a row of link tags under the text. initData stores the bound content
 * entity and decides from its head image whether the avatar belongs to the doctor. setListener
 * wires the avatar click, which reads that decision when tapped. The tag rows are rebuilt on each
 * bind by removing every child of the reply container except the first and inflating one row per
 * link entry, and each row's click hands its URL to FlowDetailHyperlinkIntentHelper with the
 * entity from the latest bind.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.utils.FlowDetailHyperlinkIntentHelper;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DoctorReplyServiceItemView extends BaseItemView {
    /**
     * Written on every initData and read by the avatar click listener at tap time, so a click
     * reflects the entity bound most recently; it starts as true before any bind.
     */
    private boolean mIsDoctor = true;
    @InjectView(R.id.item_flow_time_tv)
    TextView itemFlowTimeTv;
    /**
     * The entity from the latest initData; tag-row click listeners read this field rather than a
     * captured copy, so they act on whatever is bound when the click happens.
     */
    private FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity;

    public DoctorReplyServiceItemView(Context context) {
        super(context);
    }



    @InjectView(R.id.item_flow_doctor_reply_service_logo)
    CircleImageView itemFlowDoctorReplyServiceLogo;
    @InjectView(R.id.item_flow_doctor_reply_service_ll)
    LinearLayout itemFlowDoctorReplyServiceLl;
    @InjectView(R.id.item_flow_doctor_reply_service_tv)
    TextView itemFlowDoctorReplyServiceTv;
    @InjectView(R.id.item_flow_doctor_reply_service_iv)
    ImageView itemFlowDoctorReplyServiceIv;

    @Override
    protected void initData(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity) {
        this.contentEntity = contentEntity;
        itemFlowTimeTv.setText(contentEntity.getPostTime());

        // 标记是否是医生回复的数据
        String headImg = contentEntity.getHeadImg();
        // An empty or null head image means the reply is the doctor's: the doctor's logo from the
        // shared entity is shown and avatar taps open the doctor's page; a non-empty image is the
        // poster's own, and taps then do nothing.
        if(TextUtils.isEmpty(headImg)){
            headImg = itemCommonEntity.getDoctorInfo().getLogoUrl();
            mIsDoctor = true;
        }else{
            mIsDoctor = false;
        }
        // Loads whichever URL was chosen above into the avatar, with the default doctor head
        // drawable passed as the third argument.
        HelperFactory.getInstance().getImaghelper().load(headImg, itemFlowDoctorReplyServiceLogo, R.drawable.icon_default_doctor_head);
        String content = FlowDetailHelper.getContent(contentEntity.getContentList());
        // The content list is first joined into one string by FlowDetailHelper, then converted
        // into clickable text using the top activity and both entities.
        itemFlowDoctorReplyServiceTv.setText(FlowDetailHelper.getClickableHtml(HelperFactory.getInstance().getTopActivity(),itemCommonEntity, content, contentEntity));
        // showstate 为 1 时显示标记并置灰文字
        if (StringUtils.isNotBlank(contentEntity.getShowstate()) && "1".equals(contentEntity.getShowstate())) {
            itemFlowDoctorReplyServiceIv.setVisibility(View.VISIBLE);
            itemFlowDoctorReplyServiceTv.setTextColor(getResources().getColor(R.color.ptt_text_color_969696));
        } else {
            itemFlowDoctorReplyServiceIv.setVisibility(View.GONE);
            itemFlowDoctorReplyServiceTv.setTextColor(getResources().getColor(R.color.color_text_000000));
        }

        // 添加tag
        List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linkTo = contentEntity.getLinkTo();
        // Runs on every bind, so tag rows left from a previously bound entity are removed before
        // the new ones are added.
        setLinkTo(linkTo, itemCommonEntity);

        //显示复制框
        FlowDetailHelper.showCopyWindow(itemFlowDoctorReplyServiceLl, itemFlowDoctorReplyServiceTv.getText().toString());
    }

    @Override
    protected void setListener(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity itemCommonEntity) {
        itemFlowDoctorReplyServiceLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //如果是医生头像才能跳转
                if (mIsDoctor) {
                    if (itemCommonEntity.getIsOwner().equals("1")) {
                        //自己
                        UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(), "flowdetails_mypostdoctor");

                    } else {
                        //别人
                        UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(), "flowdetails_otherpostdoctor");
                    }
                    // Both branches reach the same navigation; only the analytics event key
                    // differs by whether the owner flag is "1". Doctor id and name come from the
                    // shared entity, not from the reply itself.
                    DoctorHomeActivity.startActivity(HelperFactory.getInstance().getTopActivity(), itemCommonEntity.getDoctorInfo().getDoctorId(), itemCommonEntity.getDoctorInfo().getDoctorName());
                }
            }
        });
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.ptt_item_flow_doctor_reply_service;
    }

    /**
     * 设置tag，
     *
     * @param linkTosEntity tag集合
     */
    private void setLinkTo(List<FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity> linkTosEntity, ItemCommonEntity itemCommonEntity) {
        // Clearing happens before the null/empty check, so an entity without links still leaves no
        // stale tag rows behind.
        deleteLinkToLayouts();
        if (linkTosEntity == null || linkTosEntity.isEmpty()) {
            return;
        }
        int count = linkTosEntity.size();
        for (int i = 0; i < count; i++) {
            addLinkToLayout(linkTosEntity.get(i), itemCommonEntity);
        }
    }

    /**
     * 需要把所有的额外的layout移除
     */
    private void deleteLinkToLayouts() {
        // Iterates from the last child down to index 1 so removals don't shift the indexes still
        // to be visited, and child 0 is kept. For example, with four children it removes indexes
        // 3, 2 and 1 and leaves one.
        for (int i = itemFlowDoctorReplyServiceLl.getChildCount() - 1; i >= 1; i--) {
            itemFlowDoctorReplyServiceLl.removeViewAt(i);
        }
    }

    /**
     * 添加到tag的layout中
     *
     * @param linkToEntity
     */
    private void addLinkToLayout(final FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkToEntity, final ItemCommonEntity itemCommonEntity) {
        // Inflated with a null parent, so the root's own layout parameters from XML are not
        // applied; addView below gives it the container's default parameters instead.
        View viewLinkTo = View.inflate(mContext, R.layout.ptt_item_flow_doctor_reply_service_link_to, null);
        TextView linkTv = (TextView) viewLinkTo.findViewById(R.id.item_flow_doctor_reply_service_link_to_tv);
        linkTv.setText(getlinkTvContent(linkToEntity));
        linkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlowDetailHyperlinkIntentHelper hyperlinkIntentHelper = new FlowDetailHyperlinkIntentHelper(HelperFactory.getInstance().getTopActivity(), itemCommonEntity, contentEntity);
                // The helper receives the top activity at click time and the contentEntity field,
                // not an entity passed to addLinkToLayout.
                hyperlinkIntentHelper.gotoIntent(linkToEntity.getUrl());
            }
        });
        // Rows are appended after child 0 in list order, which is why deleteLinkToLayouts keeps
        // only index 0.
        itemFlowDoctorReplyServiceLl.addView(viewLinkTo);
    }

    /**
     * Builds the tag label as the name followed, when the comment is non-empty, by the comment in
     * red parentheses; e.g. name "A" and comment "B" render as A(B) with red brackets, while a
     * null or empty comment renders just A.
     */
    private Spanned getlinkTvContent(FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkToEntity) {
        String comment = "";
        if (linkToEntity.getComment() != null && !linkToEntity.getComment().isEmpty()) {
            comment = "<font color='#ff0000'>(</font>" + linkToEntity.getComment() + "<font color='#ff0000'>)</font>";
        }
        // Name and comment are inserted into the HTML as-is, so any markup inside them is
        // interpreted by Html.fromHtml.
        return Html.fromHtml(linkToEntity.getName() + comment);
    }
}
