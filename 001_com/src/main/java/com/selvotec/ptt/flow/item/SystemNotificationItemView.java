/*
 * Shows a system notification in a flow list: the post time and the content list, turned into one
 * string by FlowDetailHelper.getContent and rendered as clickable HTML. The text view gets a
 * link-aware movement method, a long-click listener and a copy window, all set in initData, so
 * setListener has nothing to do.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知
 */
public class SystemNotificationItemView extends BaseItemView {
	@InjectView(R.id.item_flow_time_tv)
	TextView itemFlowTimeTv;
	@InjectView(R.id.item_flow_sysytem_notification_content)
	TextView itemFlowSystemNotificationContent;

	public SystemNotificationItemView(Context context) {
		super(context);
	}

	@Override
	protected void initData(ContentEntity contentBean, ItemCommonEntity entity) {
		itemFlowTimeTv.setText(contentBean.getPostTime());
		// Without a link-aware movement method, the spans from getClickableHtml would not respond
		// to taps.
		itemFlowSystemNotificationContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
		String content = FlowDetailHelper.getContent(contentBean.getContentList());
		itemFlowSystemNotificationContent.setText(FlowDetailHelper.getClickableHtml(HelperFactory.getInstance().getTopActivity(), entity, content, contentBean));

		//设置系统通知的长按监听事件 复制功能
		itemFlowSystemNotificationContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/SystemNotificationItemView$1", "onLongClick", "onLongClick(Landroid/view/View;)Z");
				// Returning false leaves the long press unconsumed, so other long-click handling
				// on this view can still run.
				return false;
			}
		});
		// This call comes after setText because it reads the displayed text, so it must see this
		// item's content rather than a previous item's.
		FlowDetailHelper.showCopyWindow(itemFlowSystemNotificationContent, itemFlowSystemNotificationContent.getText().toString());
	}

	@Override
	protected void setListener(ContentEntity contentBean, ItemCommonEntity entity) {

	}

	@Override
	protected int getViewLayoutId() {
		return R.layout.ptt_item_flow_system_notification;
	}
}
