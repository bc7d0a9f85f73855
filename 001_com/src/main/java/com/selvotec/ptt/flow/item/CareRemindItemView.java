/*
 * Shows a care-reminder entry in a flow timeline, with its read state, the feedback given and the
 * doctor's text. initData stores the read and feedback flags in fields. It then fills the full
 * view for the owner, or shows only the time and the unread panel for anyone else. setListener
 * reads the same flags to decide which panel, if any, opens the content detail screen.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.senddoctormission.ContentDetailActivity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 关怀提醒流程View
 * <p>
 */
public class CareRemindItemView extends BaseItemView
{

    public CareRemindItemView(Context context)
    {
        super(context);
    }

    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;

    @InjectView(R.id.biz_flow_care_remind_is_read)
    LinearLayout mLlIsRead;
    @InjectView(R.id.biz_flow_care_remind_not_read)
    LinearLayout mLlNotRead;
    @InjectView(R.id.go_feedback)
    LinearLayout mLlGoFeedback;
    @InjectView(R.id.feedback_content)
    LinearLayout mLlFeedbackContent;
    @InjectView(R.id.rl_flow)
    RelativeLayout mRlNotRead;

    @InjectView(R.id.flow_care_remind_feedback)
    TextView mTvFeedback;
    @InjectView(R.id.flow_care_remind_feedback_img)
    ImageView mIvFeedbackImg;
    @InjectView(R.id.flow_care_remind_feedback_content)
    TextView mTvFeedbackContent;
    @InjectView(R.id.flow_care_remind_dr_content)
    TextView mTvDrContent;

    /**
     * Filled in initData, before initView and setListener read them.
     */
    private String mIsRead;
    /**
     * Compared against "0" to decide whether the go-feedback panel shows and, for the owner,
     * whether it gets a click handler.
     */
    private String mIsFeedback;


    @Override
    protected int getViewLayoutId()
    {
        return R.layout.biz_flow_care_remind_item_layout;
    }

    @Override
    protected void initData(ContentEntity contentEntity, ItemCommonEntity itemCommonEntity)
    {
        mIsRead = contentEntity.getIsRead();
        mIsFeedback = contentEntity.getIsFeedback();
        // isOwner "1" means the viewer owns the reminder, and getIsOwner must be non-null. For
        // anyone else only the time and the unread panel are set, and the feedback and doctor-text
        // views keep whatever they held before.
        if (itemCommonEntity.getIsOwner().equals("1"))
        { // 本人
            initView(contentEntity);
        }
        else
        { // 非本人
            mItemFlowTimeTv.setText(contentEntity.getPostTime());
            mLlIsRead.setVisibility(View.GONE);
            mLlNotRead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 本人打开时，展示详细数据
     */
    private void initView(ContentEntity contentEntity)
    {
        // Only the first entry of the content list supplies the doctor's text, so the list needs
        // at least one entry.
        String feedbackType = contentEntity.getFeedbackType();
        String feedbackContent = contentEntity.getFeedbackContent();
        ContentEntity.ContentListEntity contentListEntity = contentEntity.getContentList().get(0);
        String drContent = contentListEntity.getContent();
        // Only "1" counts as read; null or any other value shows the unread panel.
        if ("1".equals(mIsRead))
        {
            mLlIsRead.setVisibility(View.VISIBLE);
            mLlNotRead.setVisibility(View.GONE);
        }
        else
        {
            mLlIsRead.setVisibility(View.GONE);
            mLlNotRead.setVisibility(View.VISIBLE);
        }
        // 未反馈显示情况
        if ("0".equals(mIsFeedback) || "0".equals(feedbackType))
        {
            // Either flag at "0" shows the go-feedback panel; for example, isFeedback "1" with
            // feedbackType "0" still shows it.
            mLlFeedbackContent.setVisibility(View.GONE);
            mLlGoFeedback.setVisibility(View.VISIBLE);
        }
        else
        { // 有反馈类型，直接显示反馈UI样式
            mLlFeedbackContent.setVisibility(View.VISIBLE);
            mLlGoFeedback.setVisibility(View.GONE);
            // Types "1" to "4" set the label and the image, and only "4" also shows the written
            // feedback. Any other type, such as null, shows the feedback panel without touching
            // the label, image or text left from the previous bind.
            if ("1".equals(feedbackType))
            { // 1 谢谢大夫
                mTvFeedback.setText("谢谢大夫");
                mIvFeedbackImg.setImageResource(R.drawable.biz_flow_care_remind_thanks);
                mTvFeedbackContent.setVisibility(View.GONE);
            }
            else if ("2".equals(feedbackType))
            { // 2 我知道啦
                mTvFeedback.setText("我知道啦");
                mIvFeedbackImg.setImageResource(R.drawable.biz_flow_care_remind_get_it);
                mTvFeedbackContent.setVisibility(View.GONE);
            }
            else if ("3".equals(feedbackType))
            { // 3 恢复得不错
                mTvFeedback.setText("恢复得不错");
                mIvFeedbackImg.setImageResource(R.drawable.biz_flow_care_remind_well);
                mTvFeedbackContent.setVisibility(View.GONE);
            }
            else if ("4".equals(feedbackType))
            { // 4 状态不太好
                mTvFeedback.setText("状态不太好");
                mIvFeedbackImg.setImageResource(R.drawable.biz_flow_care_remind_bad);
                mTvFeedbackContent.setVisibility(View.VISIBLE);
                mTvFeedbackContent.setText(feedbackContent);
            }
        }
        // The time and the doctor's text are set whichever panels were chosen above.
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        mTvDrContent.setText(drContent);

    }

    @Override
    protected void setListener(final ContentEntity contentEntity, ItemCommonEntity itemCommonEntity)
    {
        // Captured as final so that the click handlers below can pass it to ContentDetailActivity.
        final String taskId = contentEntity.getMultiTaskId();
        // Listeners are attached for the owner only; a non-owner's views get none here.
        if (itemCommonEntity.getIsOwner().equals("1"))
        { // 本人
            if ("1".equals(mIsRead))
            {
                // Read but without feedback: the go-feedback panel opens the detail screen in its
                // have-read mode. A read reminder that already has feedback gets no listener.
                if ("0".equals(mIsFeedback))
                {
                    mLlGoFeedback.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            // The click first passes the view and this listener's class and method
                            // signature to MobileDispatcher.monitorListener, then starts
                            // ContentDetailActivity from the activity that HelperFactory reports
                            // as top.
                            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/CareRemindItemView$1",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            // 进入卫宣,已读未反馈
                            ContentDetailActivity.startActivity(HelperFactory.getInstance().getTopActivity(), taskId, ContentDetailActivity.FROM_HAVE_READ);
                        }
                    });
                }
            }
            else // 未读
            {
                // Unread: the whole rl_flow container becomes clickable. A click records the
                // "Flow_Remind_Click" event through UmengUtil, then opens the detail screen in its
                // unread mode.
                mRlNotRead.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/CareRemindItemView$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // 统计点击
                        UmengUtil.umengClick(getContext(), "Flow_Remind_Click");
                        // 进入卫宣,未读情况
                        ContentDetailActivity.startActivity(HelperFactory.getInstance().getTopActivity(), taskId, ContentDetailActivity.FROM_UN_READ);
                    }
                });
            }
        }
    }


}
