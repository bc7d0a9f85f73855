/*
 * Binds each message's title, read state and date into a row view supplied by SelvotecBaseAdapter,
 * and reports counts and fetch state back to that base class. The list is kept by reference, and
 * notifyDataSetInvalidatedByFetch recomputes the empty flag and data size from it before
 * redrawing.
 */
package com.selvotec.android.platform.data.adapter.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.MessageListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;

/**
 * Binds MessageListEntity rows into the layout chosen by the caller; paging, theme and empty
 * handling sit in SelvotecBaseAdapter.
 */
public class MessageListApapter extends SelvotecBaseAdapter {


	private List<MessageListEntity> messageList;

	public MessageListApapter(Activity context, ListView listView,
			List<MessageListEntity> messageList, PageEntity page, int layoutId,
			String theme, boolean fetched) {
		this.ResLayout = layoutId;
		this.context = context;
		this.messageList = messageList;
		this.listView = listView;
		this.fetched = fetched;
		this.theme = theme;
		this.page = page;
	}

	@Override
	public View getResView(int position, View v, ViewGroup parent) {
		// Status "1" swaps the left icon to the opened drawable, and other statuses leave the
		// view's existing background. getTime() must have at least ten characters, since its first
		// ten are shown after the fixed label.
		if(this.messageList.get(position).getStatus().equals("1")){
		((ImageView) ((v.findViewById(R.id.message_item_left_img)))).setBackgroundResource(R.drawable.icon_msg_opened);
		}

		((TextView) (v.findViewById(R.id.message_item_content_tv)))
				.setText(this.messageList.get(position).getTitle());
		((TextView) (v.findViewById(R.id.message_item_time_tv)))
				.setText("时间:"+this.messageList.get(position).getTime().substring(0, 10));
		// The row position doubles as the view id.
		v.setId(position);
		return v;
	}

	/**
	 * Never below one: a null or empty list still counts as one row.
	 */
	public int getSourceCount() {
		return messageList == null ? 1 : messageList.size() == 0 ? 1
				: messageList.size();
	}

	/**
	 * dataSize follows the list size only when fetched is true. With fetched false it keeps its
	 * previous value, so 20 stays 20 even if the list now holds 25.
	 */
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		this.isNull = (messageList == null || messageList.size() == 0);
		if (messageList != null) {
			dataSize = fetched ? messageList.size() : dataSize;
		}
		this.fetched = fetched;
		notifyDataSetChanged();

	}
	@Override
	public void release() {
		// Drops every held reference to the activity, list view, list and page, so the adapter
		// cannot bind rows afterwards.
		this.context = null;
		this.fetched = false;
		this.listView = null;
		this.messageList = null;
		this.page = null;
		this.theme = null;
		EUtil.LogDestroy(this);

	}
}
