/*
 * Shows a map as rows whose order and labels come from an ordered title map. The keys array is
 * taken from the title map's key set, and each row's value is looked up in the entity map under
 * that key. getCount follows the title map's size, or 0 while fetching. getView supplies a default
 * layout and leaves filling it to the subclass. notifyDataSetInvalidatedByFetched rebuilds the
 * keys, so titles added after construction reach the rows.
 */
package com.selvotec.android.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.selvotec.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapAdapter extends AbaseAdapter {

	private Activity mContext;
	private Map<String, Object> mEntity;
	private LinkedHashMap<String, String> mTitle;
	private boolean fetching;
	/**
	 * 用于循环遍历 的 key 数组
	 */
	private String[] keys = new String[0];
	
	public MapAdapter(Activity context, Map<String, Object> entity,
			LinkedHashMap<String, String> title, boolean fetching) {
		mTitle = title;
		mEntity = entity;
		mContext = context;
		this.fetching = fetching;
		if (mTitle != null && mTitle.size() > 0) {
			keys = mTitle.keySet().toArray(keys);
		}
	}

	@Override
	public int getCount() {
		// mTitle must be non-null whenever fetching is false.
		return fetching?0:mTitle.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a key the entity map lacks; getMapValueByPosition returns "" instead.
		return mEntity.get(keys[position]);
	}

	@Override
	public long getItemId(int position) {
	
		return 0;
	}
	/**
	 * arrayList.size() = 0 时候 加载或者空显示，
	 * 通过 is Fecthing 来判断 是 加载 还是 空
	 */
	@Override
	public void notifyDataSetInvalidatedByFetched(boolean fetching) {
		this.fetching=!fetching;
		// Keys are recaptured in the title map's insertion order, so rows follow any titles
		// changed before this call.
		keys = mTitle.keySet().toArray(keys);
		notifyDataSetInvalidated();
	}
	
	protected	View	inflateView(int layouResId){
		return layouResId > 0? mContext.getLayoutInflater().inflate(layouResId, null):null;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view is passed to the subclass as it is; only a missing view is inflated.
		if(view==null){
			 view=mContext.getLayoutInflater().inflate(R.layout.item_default_map_hosintro, null);
		}
		view=getConverView(position,view);
		view.setId(position);
		return view;
	}
	/**
	 * 由子类为指定位置的项填充视图
	 * @param position
	 * @param view
	 * @return
	 */
	protected abstract	View	getConverView(int position,View	view);
	
	public String getKeyByPosition(int position) {
		return keys[position];
	}
	protected String  getTitleByPosition(int position){
		return mTitle.get(keys[position]);
	}
	protected Object  getMapValueByPosition(int position){
		Object obj = mEntity.get(keys[position]);
		// A missing value becomes "", so callers always receive a non-null object.
		if (obj == null) {
			obj = "";
		}
		return  obj;
	}
	protected Object  getMapValueByKey(String key){
		Object obj = mEntity.get(key);
		if (obj == null) {
			obj = "";
		}
		return  obj;
	}
	protected boolean isFecthing(){
		return fetching;
	}
	protected   Drawable  getDrawable(int resId){
		return resId>0 ? mContext.getResources().getDrawable(resId):null;
	}
}
