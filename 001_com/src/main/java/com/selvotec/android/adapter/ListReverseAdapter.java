/*
 * Works like a list adapter whose marker rows go at the head: a BareItem placeholder when the list
 * is empty and not fetching, and a PageItem page row inserted at index 0 while the PageEntity
 * reports another page. getCount inserts these markers into the caller's list before returning its
 * size. includePage also removes a page row at the head once no next page remains. getView picks a
 * builder by item type, asking a subclass hook first and inflating a default layout if the hook
 * returns null. The fetching flag hides every row until notifyDataSetInvalidatedByFetched clears
 * it.
 */
package com.selvotec.android.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.entity.PageEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class ListReverseAdapter extends AbaseAdapter implements android.widget.ListAdapter,AbaseAdapter.OnListAdapterItem{
	
	/**
	 * 非Item类型
	 */
	private static final int ITEM_VIEW_TYPE_BARE=241;
	/**
	 * 指引类型
	 */
	private static final int ITEM_VIEW_TYPE_PAGE=242;
	/**
	 * 片段类型
	 */
	private static final int ITEM_VIEW_TYPE_SECTION=243;
	/**
	 * 内容类型
	 */
	private static final int ITEM_VIEW_TYPE_CONTENT=244;
	private static final String TAG_ITEM_BARE = "bare";
	private static final String TAG_ITEM_PAGE = "page";
	private static final String TAG_ITEM_SECTION = "section";
	
	private Activity mContext;
	private List<Object> mList;
	private boolean fetching;
	/**
	 * 具体Item显示内容的 布局文件
	 */
	private int mLayoutResId;
	private PageEntity mPage;
	

	/**
	 * The list reference is kept as given, so inserted and removed marker rows change the caller's
	 * list.
	 */
	public ListReverseAdapter(Activity mContext, List<Object> mList,
			int mLayoutResId, PageEntity mPage, boolean fetching) {
		super();
		this.mPage = mPage;
		this.mList = mList;
		this.mContext = mContext;
		this.fetching = fetching;
		this.mLayoutResId = mLayoutResId;
	}

	@Override
	public int getCount() {
		// Markers are inserted before the size is read; the count is 0 while fetching even if a
		// page row was just added.
		includeListItems();
		return fetching?0:mList.size();
	}
	/**
	 * 按需在列表首部加入空数据项和分页项
	 */
	private void includeListItems() {
		// Both steps insert at index 0, so the page row ends above the placeholder. Example: with
		// an empty list and a next page, the bare row is added first, then index 0 is not a
		// PageItem, so the page row goes in front, giving [page, bare] and a count of 2.
		includeBare();
		includePage();
		
	}
	

	private void includeBare() {
		if (isNull()) {
			if(mList==null){
				mList=new ArrayList<Object>();
			}
			Object item = null;
			if (mList.size()>0) {
				item = mList.get(0);
			}
			if (item instanceof BareItem) {
				onBareItem((BareItem) item);
			} else {
				// Built with no title argument; any text must come from BareItem or the onBareItem
				// hook.
				BareItem bare=new BareItem();
				onBareItem(bare);
				mList.add(0, bare);
			}
		}
	}
	

	private void includePage() {
		if (mPage != null && mPage.isNextPage()) {
			if(mList==null){
				mList=new ArrayList<Object>();
			}
			Object item = null;
			if (mList.size()>0) {
				// The head is checked, not the tail, because the page row lives at index 0.
				item = mList.get(0);
			}
			if (item instanceof PageItem) {
				onPageItem((PageItem) item);
			} else {
				PageItem page=new PageItem();
				onPageItem(page);
				mList.add(0, page);
			}
		}else{
			Object item = null;
			if (mList!=null && mList.size()>0) {
				item = mList.get(0);
			}
			if (item instanceof PageItem) {
				mList.remove(0);
			}
		}
	}
	
	protected boolean isNull() {
		return !fetching && (mList==null || mList.size() == 0);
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
		// No bounds check here: position must be below the list size.
		if (mList.get(position) instanceof BareItem) {
			return getBareView(position);
		}else if (mList.get(position) instanceof SectionItem) {
			return  getSectionView(position);
		} else if (mList.get(position) instanceof PageItem) {
			return getPageView(position);
		} else {
			// When mLayoutResId is 0 the subclass receives null and must build the row; content
			// rows get their position as id.
			view=getConverView(position, getContentItemView(position,view),parent);
			view.setId(position);
			return view;
		}
	}
	
	/**
	 * Untagged views count as new, views tagged with any of the three marker tags count as new,
	 * and any other tag marks a reusable content view. Content views inflated here get no tag.
	 */
	private boolean isNewContentView(View view) {
		boolean result=true;
		if(view!=null && view.getTag()!=null){
			Object o=view.getTag();
			if(o.equals(TAG_ITEM_BARE) ||  
					o.equals(TAG_ITEM_PAGE)
					|| o.equals(TAG_ITEM_SECTION) ){
				result=true;
			}else{
				result=false;
			}
		}
		return result;
	}

	private View	getContentItemView(int position,View view){
		return mLayoutResId!=0 ? 
				(isNewContentView(view)?mContext.getLayoutInflater().inflate(mLayoutResId, null)
						:view):null;
	}
	/**
	 * Without a hook view, the default text embeds nextPageSize. There is no tip override in this
	 * class.
	 */
	private View	getPageView(int position){
		View view=getPageConvertView(position);
				if(view==null){
					view=mContext.getLayoutInflater().inflate(R.layout.item_page, null);
					PageEntity page=mPage;
					((TextView)view.findViewById(R.id.tv_tip)).setText("获取下"+page.nextPageSize()+"条信息");
				}
		// An id of -1 sets the page row apart from content rows, whose id is their position.
		view.setId(-1);
		view.setTag(TAG_ITEM_PAGE);
		return view;
		
	}
	
	/**
	 * The title is written only when the default layout is inflated; a view from the hook is used
	 * as returned.
	 */
	private View	getSectionView(int position){
		View view=getSectionConvertView(position);
				if(view==null){
					view=mContext.getLayoutInflater().inflate(R.layout.item_section, null);
					((TextView)view).setText(((SectionItem)mList.get(position)).getTitle());
				}
		view.setTag(TAG_ITEM_SECTION);
		return view;
		
	}
	
	private View	getBareView(int position){
		View view=getBareConvertView(position);
				if(view==null){
					view=mContext.getLayoutInflater().inflate(R.layout.item_bare, null);
					((TextView)view.findViewById(R.id.tv_bare)).setText(((BareItem)mList.get(position)).getTitle());
				}
		view.setTag(TAG_ITEM_BARE);
		return view;
		
	}
	
	public void setFetching(boolean fetching) {
		this.fetching = fetching;
	}
	@Override
	public void notifyDataSetInvalidatedByFetched(boolean fetching) {
		// Passing true marks the fetch as done, so fetching becomes false and the rows are shown.
		this.fetching=!fetching;
		notifyDataSetInvalidated();
	}


	protected  <T extends View	> T	getViewById(View view,int resId){
		return (T) view.findViewById(resId);
		
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getItemViewType(int position) {
		if (getItem(position) instanceof BareItem) {
			return ITEM_VIEW_TYPE_BARE;
		}else if (getItem(position) instanceof PageItem) {
			return ITEM_VIEW_TYPE_PAGE;
		}else if (getItem(position) instanceof  SectionItem ) {
			return ITEM_VIEW_TYPE_SECTION;
		}else{
			return ITEM_VIEW_TYPE_CONTENT;
		}
		
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEnabled(int position) {
		// No bounds check; bare and section rows cannot be clicked, page and content rows can.
		return !(mList.get(position) instanceof BareItem) && !(mList.get(position) instanceof SectionItem);
	}

	@Override
	public boolean isEmpty() {
		return fetching;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Observers are handed to the base adapter so the notify calls reach the list view.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}
	protected	View	inflateView(int layoutId){
		// A non-positive layout id returns null.
		return layoutId >0 ? mContext.getLayoutInflater().inflate(layoutId, null):null;
	}
	protected	Drawable	getDrawable(int id){
		return  id<=0?null:mContext.getResources().getDrawable(id);
	}
	
	protected	Activity	getContext(){
		return mContext;
	}

	protected abstract View getBareConvertView(int position);

	protected abstract View getConverView(int position, View view, ViewGroup parent);

	protected abstract View getPageConvertView(int position);

	protected abstract View getSectionConvertView(int position);

}
