/*
 * Base list adapter over a shared list of objects. It appends one "next page" row when the
 * PageEntity says more pages exist. getView routes the row at index mList.size() to a paging view
 * built from item_page and every other row to the subclass's getConverView. getItemViewType
 * reports the same split, so the two kinds of view are recycled separately. Map rows can be read
 * through getEntity, and notifyEmptyDataSetChanged asks a ProfileListActivity host to show its
 * empty view when the list is empty.
 */
package com.android.comm.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.activity.ProfileListActivity;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 封装ListView需要的一些方法 实现了ItemTypeView, 一般化需要实现getConverView
 * </pre>
 */
public abstract class ListAdapter extends AbaseAdapter {

	/**
	 * Paging state; when it is null the list gets no paging row.
	 */
	protected PageEntity	mPage;

	private Activity		mContext;

	protected List<Object>	mList;

	public ListAdapter(Activity context, List<Object> list, PageEntity page) {
		super();
		this.mPage = page;
		this.mList = list;
		this.mContext = context;
	}

	public List<Object> getList() {
		return mList;
	}

	public Activity getActivity() {
		return mContext;
	}

	@Override
	public int getCount() {
		// Example: with 10 entries and a next page, the count is 11 and position 10 is the paging
		// row.
		int size = mList.size();
		if (mPage != null && mPage.isNextPage()) {
			size = size + 1;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position is the paging row only when a next page exists and the position equals the
		// list size.
		if (mPage == null || !mPage.isNextPage()
				|| mList.size() != position) {
			return getConverView(position, convertView, parent);
		} else {
			// 需要显示下一页
			return getPageConvertView(position, convertView);
		}
	}

	protected View getPageConvertView(int position, View convertView) {
		// A recycled view is kept only when its tag equals VIEW_TAG_PAGE; otherwise item_page is
		// inflated.
		if (!isViewPage(convertView)) {
			convertView = mContext.getLayoutInflater().inflate(
					R.layout.item_page, null);
		}
		String tip = getNextPageTip();
		// An empty subclass tip falls back to text built from nextPageSize and getTheme; a next
		// page size of 20 puts 20 into the message.
		if (tip == null || tip.length() == 0) {
			tip = "点击获取下" + mPage.nextPageSize() + "条" + getTheme() + "信息";
		}
		((TextView) convertView.findViewById(R.id.tv_tip)).setText(tip);
		return convertView;
	}

	private static final String	VIEW_TAG_PAGE			= "PAGET";

	/** The Constant ITEM_VIEW_TYPE_CONTENT. */
	public final static int		ITEM_VIEW_TYPE_CONTENT	= 0;

	/** The Constant ITEM_VIEW_TYPE_PAGE. */
	public final static int		ITEM_VIEW_TYPE_PAGE		= 1;

	private boolean isViewPage(View convertView) {
		return convertView != null && convertView.getTag() != null
				&& convertView.getTag().equals(VIEW_TAG_PAGE);
	}

	@Override
	public int getItemViewType(int position) {
		// Position equal to the list size only occurs when getCount has added the paging row.
		if (mList.size() == position) {
			return ITEM_VIEW_TYPE_PAGE;
		} else {
			return ITEM_VIEW_TYPE_CONTENT;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Two types: content rows and the paging row.
		return 2;
	}

	@Override
	public void notifyDataSetInvalidatedByFetched(boolean isReset) {
		notifyDataSetInvalidated();
	}

	protected abstract View getConverView(int position, View convertView,
			ViewGroup parent);
	

	/**
	 * Gets the next page tip.
	 *
	 * @return the next page tip
	 */
	protected String getNextPageTip() {
		return "";
	}

	/**
	 * Gets the theme.
	 *
	 * @return the theme
	 */
	protected String getTheme() {
		return "";
	}

	/**
	 * Gets the drawable.
	 *
	 * @param res the res
	 * @return the drawable
	 */
	protected Drawable getDrawable(int res) {
		// Zero or negative ids return null without a resource lookup.
		if (res <= 0) {
			return null;
		}
		return this.mContext.getResources().getDrawable(res);
	}

	/**
	 * Inflate view.
	 *
	 * @param resourceId
	 *            the resource id
	 * @return the view
	 */
	protected View inflateView(int resourceId) {
		return mContext.getLayoutInflater().inflate(resourceId, null);
	}

	public Map<String, Object> getEntity(int position) {
		Object obj = getObject(position);
		Map<String, Object> entity = null;
		// Items that are not maps give null instead of a cast failure.
		if (obj != null && obj instanceof Map) {
			entity = (Map<String, Object>) obj;
		}
		return entity;
	}

	public Object getObject(int position) {
		// A null or empty list yields null.
		return getList() != null && getList().size() > 0 ? getList().get(
				position) : null;
	}

	protected PageEntity getPageEntity() {
		return mPage;
	}

	public void notifyEmptyDataSetChanged() {
		// An empty list goes to the host's empty view instead of a redraw; a host of any other
		// type gets no notification.
		if (mList == null || mList.size() == 0) {
			if (mContext != null
					&& mContext instanceof ProfileListActivity) {
				((ProfileListActivity) mContext)
						.refreshEmptyView();
			}
		} else {
			notifyDataSetChanged();
		}
	}

}
