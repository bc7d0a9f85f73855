/*
 * Shows a system tip row made of an optional icon loaded from a URL and HTML-formatted text, both
 * taken from the first entry of the content list. initData fills the views from that entry.
 * setListener makes a tap on the text post a ShowPresentDialogEvent on the default EventBus when
 * the first link's URL contains toPresent. Both methods read the same ContentEntity, and the click
 * handler reads its link list only at tap time.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.event.ShowPresentDialogEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SystemTipItemView extends BaseItemView{
	@InjectView(R.id.iv_icon)
	ImageView mIvIcon;
	@InjectView(R.id.textView)
	TextView mTvContent;

	public SystemTipItemView(Context context) {
		super(context);
	}

	public SystemTipItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initData(final ContentEntity contentEntity, ItemCommonEntity commonEntity) {
		List<ContentListEntity> contentListEntityList = contentEntity.getContentList();
		// When the list is null or empty, the icon is hidden and the text is cleared so that
		// nothing from a previous bind stays visible.
		if (contentListEntityList == null || contentListEntityList.size() == 0) {
			mIvIcon.setVisibility(GONE);
			mTvContent.setText("");
			return;
		}
		ContentListEntity contentListEntity = contentListEntityList.get(0);
		// The entry's title field is used as the icon image URL; a blank title hides the icon
		// rather than loading anything.
		String imgUrl = contentListEntity.getTitle();
		if (StringUtils.isBlank(imgUrl)) {
			mIvIcon.setVisibility(GONE);
		}else{
			mIvIcon.setVisibility(VISIBLE);
			HelperFactory.getInstance().getImaghelper().load(imgUrl,mIvIcon, R.drawable.icon_present);
		}
		// Content is parsed as HTML, so its tags become styling instead of showing as literal
		// text.
		mTvContent.setText(Html.fromHtml(contentListEntity.getContent()));
	}

	@Override
	protected void setListener(final ContentEntity contentEntity, ItemCommonEntity commonEntity) {
		mTvContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view is wrapped in a list and reported to MobileDispatcher with this
				// listener's class and method signature before any handling takes place.
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/SystemTipItemView$1", "onClick",
						"onClick(Landroid/view/View;)V");
				List<LinkToEntity> linkToEntityList = contentEntity.getLinkTo();
				// Only the first link is looked at; with no links the tap does nothing.
				if (linkToEntityList == null || linkToEntityList.size() == 0)return;
				String url = linkToEntityList.get(0).getUrl();
				// This is a substring match, so a URL such as one ending in ?action=toPresent
				// triggers the dialog event, while any other URL is ignored.
				if (url.contains("toPresent")){
					EventBus.getDefault().post(new ShowPresentDialogEvent());
				}
			}
		});
	}

	@Override
	protected int getViewLayoutId() {
		return R.layout.item_system_tips;
	}
}
