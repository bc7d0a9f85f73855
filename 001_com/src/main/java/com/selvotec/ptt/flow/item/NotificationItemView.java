/*
 * Shows one notification in a flow list: post time, title and rich content that can be expanded
 * and collapsed. initData fills the views and applies the stored expanded state. setListener wires
 * the toggle, which writes that state back to the entity. onMeasure decides after layout whether
 * the expand footer is needed. The private isCollapse flag and the six-line limit are shared by
 * the toggle, the footer check and the open and close helpers.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.event.RefreshListEvent;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NotificationItemView extends BaseItemView {

    @InjectView(R.id.item_flow_time_tv)
    TextView        mItemFlowTimeTv;// 时间
    @InjectView(R.id.item_flow_notification_title)
    TextView        mItemFlowNotificationTitle;// 标题
    @InjectView(R.id.rl_flow)
    RelativeLayout  mRlFlow;
    @InjectView(R.id.expandable_text)
    TextView        mTvContent;// 内容
    @InjectView(R.id.expand_collapse)
    TextView        mExpandCollapse;// 展开或折叠
    @InjectView(R.id.expand_footer)
    RelativeLayout  mExpandFooter;// 统筹栏
    /**
     * True after doOpen and false after doClose. The click handler reads it to choose which one to
     * run next.
     */
    private boolean isCollapse = false;

    public NotificationItemView(final Context context) {
        super(context);
    }

    /**
     * The movement method is set before the clickable text so that links in the content respond to
     * taps.
     */
    @Override
    protected void initData(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity commonEntity) {
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        String notificationTitle = contentEntity.getTitle();
        mItemFlowNotificationTitle.setText(notificationTitle);
        String content = FlowDetailHelper.getContent(contentEntity);// 将结构化数据解析成平铺字符串
        mTvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        mTvContent.setText(FlowDetailHelper.getClickableHtml(getContext(), commonEntity, content, contentEntity));
        FlowDetailHelper.showCopyWindow(mRlFlow, mTvContent.getText().toString());
        FlowDetailHelper.showCopyWindow(mRlFlow, mTvContent, mTvContent.getText().toString());
        // Restores the state that the click handler saved on the entity, so a rebound item keeps
        // its expanded or collapsed look.
        if (contentEntity.isOpenedDetail()) {// 用户是否打开过详情，如果打开过，进行还原
            doOpen();
        } else {
            doClose();
        }
    }

    /**
     * The first pass lays out the text, so getLineCount is valid for refreshFooterUi. Showing or
     * hiding the footer changes the content height, so the view is measured a second time to
     * include it.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        refreshFooterUi();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void refreshFooterUi() {
        // The footer appears only when the text runs past six lines. For example, 7 lines makes it
        // VISIBLE and 6 lines makes it GONE.
        if (mTvContent.getLineCount() > 6) {
            mExpandFooter.setVisibility(VISIBLE);
        } else {
            mExpandFooter.setVisibility(GONE);
        }
    }

    /**
     * Clicking toggles on isCollapse and mirrors the new state into contentEntity for initData to
     * restore. The analytics event is sent only when expanding.
     */
    @Override
    protected void setListener(final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, final ItemCommonEntity commonEntity) {
        mExpandCollapse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Reports the click together with the listener's class and method descriptor
                // before the handler runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/NotificationItemView$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (isCollapse) {
                    doClose();
                    contentEntity.setOpenedDetail(false);
                } else {
                    UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(),"flowdetails_serviceopen");
                    doOpen();
                    contentEntity.setOpenedDetail(true);
                }
            }
        });
        // Posted once each time setListener runs, not on each click.
        EventBus.getDefault().post(new RefreshListEvent());
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.ptt_item_flow_notification;
    }

    private void doClose() {
        isCollapse = false;
        mExpandCollapse.setText(mContext.getString(R.string.flow_open_detail));
        // Six matches the threshold in refreshFooterUi, so the footer shows exactly when lines are
        // hidden.
        mTvContent.setMaxLines(6);
    }

    private void doOpen() {
        isCollapse = true;
        mExpandCollapse.setText(mContext.getString(R.string.flow_close_detail));
        // Integer.MAX_VALUE effectively removes the line limit.
        mTvContent.setMaxLines(Integer.MAX_VALUE);
    }
}
