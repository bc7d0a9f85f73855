/*
 * Renders a doctor's reply inside a flow. initData loads the doctor's logo, passes the entry to
 * the attachment view, fills in the time, admin comment and body, and applies visibility rules
 * based on ownership, privacy and attachments. The ownership and privacy flags are strings
 * compared with "1". The two privacy steps write to the same mTvSetPrivacy and mViewAttachment, so
 * their order decides the final state. The copy popup is attached last because it reads the body
 * text just set. setListener makes the avatar log an analytics event, chosen by ownership, and
 * then open the doctor's home page.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DoctorReplyItemView extends BaseItemView {
    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;
    @InjectView(R.id.iv_icon)
    CircleImageView mIvIcon;
    @InjectView(R.id.tv_content)
    TextView mTvContent;
    @InjectView(R.id.view_attachment)
    AttachmentView mViewAttachment;
    @InjectView(R.id.id_divider_line)
    TextView mIdDividerLine;
    @InjectView(R.id.id_admin_comment)
    TextView mIdAdminComment;
    @InjectView(R.id.ll_flow)
    LinearLayout mLlFlow;
    @InjectView(R.id.tv_set_privacy)
    TextView mTvSetPrivacy;
    @InjectView(R.id.tv_private)
    TextView mTvPrivate;

    public DoctorReplyItemView(Context context) {
        super(context);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.ptt_item_flow_doctor_reply;
    }

    /**
     * initPostPrivacyView has to run after initAttachmentPrivacyView: for another user's private
     * post it hides mTvSetPrivacy even if the attachment check showed it.
     */
    @Override
    protected void initData(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity
            , ItemCommonEntity itemCommonEntity) {
        final FlowDetailEntity.FlowContentEntity.ContentEntity entity = contentEntity;
        final ItemCommonEntity item = itemCommonEntity;
        // The logo URL is loaded without an empty check, with a default doctor-head drawable
        // passed alongside it.
        HelperFactory.getInstance().getImaghelper().load(itemCommonEntity.getDoctorInfo().getLogoUrl(), mIvIcon, R.drawable.icon_default_doctor_head);

        mViewAttachment.setData(contentEntity, itemCommonEntity);

        //设置附件可见性
        initAttachmentPrivacyView(entity, item);

        //时间
        mItemFlowTimeTv.setText(entity.getPostTime());

        //初始化点评内容
        initCommentView(entity, item);

        //内容
        initContentView(entity, item);

        //初始化帖子可见性
        initPostPrivacyView(entity, item);

        // Both showCopyWindow overloads receive the body text as it stands after initContentView.
        FlowDetailHelper.showCopyWindow(mLlFlow, mTvContent.getText().toString());
        FlowDetailHelper.showCopyWindow(mLlFlow, mTvContent, mTvContent.getText().toString());

    }

    /**
     * For an own post, the private label is hidden and attachments are shown. For another user's
     * private post, the label is shown and both attachments and the set-privacy button are hidden.
     * For another user's public post, the label is hidden, attachments are shown, and the
     * set-privacy button keeps what initAttachmentPrivacyView chose. Both flags must be non-null
     * because equals is called on them.
     */
    private void initPostPrivacyView(FlowDetailEntity.FlowContentEntity.ContentEntity entity, ItemCommonEntity item) {
        if (!item.getIsOwner().equals("1")) {
            //别人的帖子
            if (entity.getIsPrivate().equals("1")) {
                //自己可见
                mTvPrivate.setVisibility(View.VISIBLE);
                mViewAttachment.setVisibility(View.GONE);
                mTvSetPrivacy.setVisibility(View.GONE);
            } else {
                mTvPrivate.setVisibility(View.GONE);
                mViewAttachment.setVisibility(View.VISIBLE);
            }

        } else {
            //自己的帖子
            mTvPrivate.setVisibility(View.GONE);
            mViewAttachment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The set-privacy button is shown only on another user's post for which
     * FlowDetailHelper.hasAttachment is true; initPostPrivacyView may hide it again afterwards.
     */
    private void initAttachmentPrivacyView(FlowDetailEntity.FlowContentEntity.ContentEntity entity, ItemCommonEntity item) {
        if (item.getIsOwner().equals("1")) {
            //自己的贴，默认不显示
            mTvSetPrivacy.setVisibility(View.GONE);

        } else {
            //别人的贴，判断是否有附件
            if (FlowDetailHelper.hasAttachment(entity)) {
                mTvSetPrivacy.setVisibility(View.VISIBLE);

            } else {
                //隐藏设置可见性按钮
                mTvSetPrivacy.setVisibility(View.GONE);

            }
        }
    }

    /**
     * A blank body (null, empty or whitespace, per StringUtils.isBlank) hides the view. Otherwise
     * links become tappable through CustomLinkMovementMethod and the clickable HTML is set. If
     * building that HTML throws any exception, the raw string is shown instead, so binding carries
     * on.
     */
    private void initContentView(FlowDetailEntity.FlowContentEntity.ContentEntity entity, ItemCommonEntity item) {
        final ItemCommonEntity item1 = item;
        final FlowDetailEntity.FlowContentEntity.ContentEntity entity1 = entity;
        String content = FlowDetailHelper.getContent(entity);
        if (StringUtils.isBlank(content)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
            try {
                mTvContent.setText(FlowDetailHelper.getClickableHtml(getContext(), item1, content, entity1));
            } catch (Exception e) {
                mTvContent.setText(content);
            }
        }
    }

    private void initCommentView(FlowDetailEntity.FlowContentEntity.ContentEntity entity, ItemCommonEntity item) {
        // The blank check applies to the result of turnString, not to the raw admin comment. The
        // divider and the comment are shown or hidden together, with the same clickable-HTML step
        // and plain-text fallback as the body.
        String comment = FlowDetailHelper.turnString(entity.getAdminComment());
        final ItemCommonEntity item1 = item;
        final FlowDetailEntity.FlowContentEntity.ContentEntity entity1 = entity;
        if (StringUtils.isBlank(comment)) {
            mIdDividerLine.setVisibility(View.GONE);
            mIdAdminComment.setVisibility(View.GONE);
        } else {
            mIdDividerLine.setVisibility(View.VISIBLE);
            mIdAdminComment.setVisibility(View.VISIBLE);
            mIdAdminComment.setMovementMethod(CustomLinkMovementMethod.getInstance());
            try {
                mIdAdminComment.setText(FlowDetailHelper.getClickableHtml(getContext(), item1, comment, entity1));
            } catch (Exception e) {
                mIdAdminComment.setText(comment);
            }
        }
    }

    /**
     * Only the avatar gets a listener. Ownership picks which analytics event name is logged, and
     * both paths then open DoctorHomeActivity with the doctor's id and name.
     */
    @Override
    protected void setListener(FlowDetailEntity.FlowContentEntity.ContentEntity entity, final ItemCommonEntity item) {
        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/DoctorReplyItemView$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (item.getIsOwner().equals("1")) {
                    UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(), "flowdetails_mypostdoctor");

                } else {
                    UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(), "flowdetails_otherpostdoctor");

                }
                DoctorHomeActivity.startActivity(HelperFactory.getInstance().getTopActivity(),
                        item.getDoctorInfo().getDoctorId(), item.getDoctorInfo().getDoctorName());
            }
        });
    }
}
