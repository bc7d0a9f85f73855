/*
 * Shows a caller-supplied List<Object> in a list view, mixing content rows with three kinds of
 * marker row. A BareItem placeholder is shown when the list is empty and no fetch is running,
 * SectionItem rows are headers, and a PageItem row sits at the tail while the PageEntity reports
 * another page. getCount inserts the missing markers into the shared list before it reports a
 * size, and getView picks a builder by item type. For each marker row a subclass hook runs first,
 * and a default layout is inflated only when the hook returns null. While the fetching flag is set
 * the adapter reports zero rows, and notifyDataSetInvalidatedByFetched clears it and redraws.
 */
package com.selvotec.android.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.entity.PageEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter extends AbaseAdapter implements android.widget.ListAdapter,AbaseAdapter.OnListAdapterItem{

	/**
	 * 非Item类型
	 */
	private static final int ITEM_VIEW_TYPE_BARE = 241;
	/**
	 * 指引类型
	 */
	private static final int ITEM_VIEW_TYPE_PAGE = 242;
	/**
	 * 片段类型
	 */
	private static final int ITEM_VIEW_TYPE_SECTION = 243;
	/**
	 * 内容类型
	 */
	private static final int ITEM_VIEW_TYPE_CONTENT = 244;
	private static final String TAG_ITEM_BARE = "bare";
	private static final String TAG_ITEM_PAGE = "page";
	private static final String TAG_ITEM_SECTION = "section";
	private static final String TAG_ITEM_CONTENT = "content";
	/**
	 * Text spliced into the default empty and next-page tips; a null theme from the constructor
	 * leaves it empty.
	 */
	private String theme = "";
	private Activity mContext;
	private List<Object> mList;
	private boolean fetching;
	/**
	 * 具体Item显示内容的 布局文件
	 */
	private int mLayoutResId;
	/**
	 * Decides whether a page row is appended and how many items its default tip announces.
	 */
	private PageEntity mPage;

	public ListAdapter getNullAdapter() {
		return this;
	}

	/**
	 * The list reference is stored as given, so marker rows inserted later also appear in the
	 * caller's list.
	 */
	public ListAdapter(Activity mContext, List<Object> mList, int mLayoutResId,
			PageEntity mPage, boolean fetching) {
		this.mPage = mPage;
		this.mList = mList;
		this.mContext = mContext;
		this.fetching = fetching;
		this.mLayoutResId = mLayoutResId;
	}

	public ListAdapter(Activity mContext, List<Object> mList, int mLayoutResId,
			PageEntity mPage, String theme, boolean fetching) {
		this(mContext, mList, mLayoutResId, mPage, fetching);
		if (theme != null) {
			this.theme = theme;
		}
	}

	@Override
	public int getCount() {
		includeListItems();
		// Markers are added before the size is read so the count includes them. Example: an empty
		// list gets a BareItem, and the count becomes 1.
		return fetching ? 0 : mList.size();
	}

	protected boolean isFetching() {
		return fetching;
	}

	/**
	 * 按需在列表首部加入空数据项，在尾部加入分页项
	 */
	private void includeListItems() {
		includeBare();
		includePage();
	}

	private void includeBare() {
		// isNull is false once the bare row is in the list, so later getCount calls do not insert
		// a second placeholder.
		if (isNull()) {
			if (mList == null) {
				mList = new ArrayList<Object>();
			}
			Object item = null;
			if (mList.size() > 0) {
				item = mList.get(0);
			}
			// A placeholder already at the head is reused, and onBareItem is called again on each
			// count so subclasses can refresh it.
			if (item instanceof BareItem) {
				onBareItem((BareItem) item);
			} else {
				String str = getNullTip();
				// An empty tip from getNullTip falls back to the default message built around
				// theme.
				if (str.length() == 0) {
					str = "暂时没有" + theme + "信息";
				}
				BareItem bare = new BareItem(str);
				onBareItem(bare);
				mList.add(0, bare);
			}
		}
	}

	protected List<Object> getList() {
		return mList;
	}

	private void includePage() {
		// The page row is kept at the tail; an existing PageItem there is reused, so repeated
		// counts do not stack duplicates.
		if (mPage != null && mPage.isNextPage()) {
			if (mList == null) {
				mList = new ArrayList<Object>();
			}
			Object item = null;
			if (mList.size() > 0) {
				item = mList.get(mList.size() - 1);
			}
			if (item instanceof PageItem) {
				onPageItem((PageItem) item);
			} else {
				PageItem page = new PageItem();
				onPageItem(page);
				mList.add(page);
			}
		}
	}

	protected boolean isNull() {
		// True only when not fetching and the list is null or empty; while fetching, no
		// placeholder is added.
		return !fetching && (mList == null || mList.size() == 0);
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Each check is bounded by the list size, so out-of-range positions fall through to the
		// content branch. The order of the checks is bare, section, page, then content.
		if (position < mList.size() && mList.get(position) instanceof BareItem) {
			return getBareView(position);
		} else if (position < mList.size()
				&& mList.get(position) instanceof SectionItem) {
			return getSectionView(position, view);
		} else if (position < mList.size()
				&& mList.get(position) instanceof PageItem) {
			return getPageView(position);
		} else {
			// When mLayoutResId is 0 the subclass receives a null view and must build the row
			// itself; content rows get their position as id.
			view = getConverView(position, getContentItemView(position, view),
					parent);
			view.setId(position);
			return view;
		}
	}

	/**
	 * Marker rows share the recycler with content rows, so a recycled view is reused only when it
	 * carries the content tag.
	 */
	private boolean isNewContentView(View view) {
		return view == null
				|| view.getTag() == null
				|| !view.getTag().equals(TAG_ITEM_CONTENT);
	}

	private View getContentItemView(int position, View view) {
		if (mLayoutResId != 0) {
			if (isNewContentView(view)) {
				view = mContext.getLayoutInflater().inflate(mLayoutResId, null);
				view.setTag(TAG_ITEM_CONTENT);
			}
		} else {
			view = null;
		}
		return view;
	}

	private View getPageView(int position) {
		// Default text comes from getNextPageTip or, when that is null, from nextPageSize and
		// theme. For example, nextPageSize 20 puts 20 into the tip.
		View view = getPageConvertView(position);
		if (view == null) {
			view = mContext.getLayoutInflater().inflate(R.layout.item_page,
					null);
			PageEntity page = mPage;
			String str = getNextPageTip();
			TextView tv = (TextView) view.findViewById(R.id.tv_tip);
			if (str == null) {
				str = "点击获取下" + page.nextPageSize() + "条" + theme + "信息";
			}
			tv.setText(str);
		}
		// An id of -1 sets this row apart from content rows, whose id is their position.
		view.setId(-1);
		view.setTag(TAG_ITEM_PAGE);

		return view;

	}

	/**
	 * 只用于显示固定子项目分区！
	 */
	private View getSectionView(int position, View view) {
		// A recycled view tagged as a section is reused; otherwise the hook runs, then the default
		// layout. The title is written on every call, so a reused row shows the current title. The
		// view itself must be a TextView.
		if (view == null || view.getTag() == null
				|| !view.getTag().equals(TAG_ITEM_SECTION)) {
			view = getSectionConvertView(position);
			if (view == null) {
				view = mContext.getLayoutInflater().inflate(
						R.layout.item_section, null);
				view.setTag(TAG_ITEM_SECTION);
			}
		}
		TextView tv = (TextView) view;
		SectionItem section = (SectionItem) mList.get(position);
		tv.setText(section.getTitle());

		return view;

	}

	private View getBareView(int position) {
		// The title is written only on a default inflate; a view returned by the hook is used as
		// it comes.
		View view = getBareConvertView(position);
		if (view == null) {
			view = mContext.getLayoutInflater().inflate(R.layout.item_bare,
					null);
			TextView tv = (TextView) view.findViewById(R.id.tv_bare);
			BareItem bare = (BareItem) mList.get(position);
			tv.setText(bare.getTitle());
		}
		view.setTag(TAG_ITEM_BARE);
		return view;
	}

	public void setFetching(boolean fetching) {
		this.fetching = fetching;
	}

	@Override
	public void notifyDataSetInvalidatedByFetched(boolean fetching) {
		// Passing true means the fetch has finished, so fetching becomes false and the rows
		// reappear.
		this.fetching = !fetching;
		notifyDataSetInvalidated();
	}

	/**
	 * Returning null selects the default next-page text.
	 */
	protected String getNextPageTip() {
		return null;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getItemViewType(int position) {
		if (position < mList.size() && getItem(position) instanceof BareItem) {
			return ITEM_VIEW_TYPE_BARE;
		} else if (position < mList.size()
				&& getItem(position) instanceof PageItem) {
			return ITEM_VIEW_TYPE_PAGE;
		} else if (position < mList.size()
				&& getItem(position) instanceof SectionItem) {
			return ITEM_VIEW_TYPE_SECTION;
		} else {
			return ITEM_VIEW_TYPE_CONTENT;
		}

	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEnabled(int position) {
		// Bare and section rows cannot be clicked, page and content rows can, and positions past
		// the end return false.
		return position < mList.size()
				&& !(mList.get(position) instanceof BareItem)
				&& !(mList.get(position) instanceof SectionItem);
	}

	@Override
	public boolean isEmpty() {
		// Tied to the fetching flag, not to the list size.
		return fetching;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	protected View inflateView(int layoutId) {
		// A non-positive layout id yields null rather than an inflation.
		return layoutId > 0 ? mContext.getLayoutInflater().inflate(layoutId,
				null) : null;
	}

	protected Drawable getDrawable(int id) {
		return id <= 0 ? null : mContext.getResources().getDrawable(id);
	}

	protected Activity getContext() {
		return mContext;
	}

	/**
	 * An empty string here selects the default empty-list tip.
	 */
	protected String getNullTip() {
		return "";
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T getViewById(View view, int resId) {
		// The unchecked cast means the caller's declared type must match the found view, or a
		// ClassCastException occurs at the assignment.
		return (T) view.findViewById(resId);
	}

	protected abstract View getBareConvertView(int position);

	protected abstract View getConverView(int position, View view, ViewGroup parent);

	protected abstract View getPageConvertView(int position);

	protected abstract View getSectionConvertView(int position);
}
