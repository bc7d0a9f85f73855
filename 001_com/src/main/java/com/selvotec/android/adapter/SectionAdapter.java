/*
 * Backs a sectioned list from two maps that share keys: an ordered titles map decides which rows
 * exist and in what order, and an entity map supplies each row's value. The keys are copied into
 * an array in the titles map's insertion order, and every position lookup goes through that array.
 * The array must therefore be refreshed through notifyDataSetInvalidatedByFetched after the titles
 * change. Subclasses render rows in getConverView, and rows whose title is a SectionItem are
 * disabled as headers.
 */
package com.selvotec.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selvotec.android.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SectionAdapter extends AbaseAdapter {

	private LinkedHashMap<String, Object> mTitles;
	private Map<String, Object> mEntity;
	private Activity mContext;
	public static final String SECTION_KEY = "SECTION_KEY";

	private boolean fetching;
	/**
	 * Copy of the title keys, where position N maps to keys[N]; it stays empty when the titles map
	 * is null or empty.
	 */
	private String[] keys = new String[0];

	public SectionAdapter(Activity activity, Map<String, Object> entity, LinkedHashMap<String, Object> titles,
			boolean fetching) {
		this.mTitles = titles;
		this.mEntity = entity;
		this.mContext = activity;
		this.fetching = fetching;
		if (mTitles != null && mTitles.size() > 0) {
			keys = mTitles.keySet().toArray(keys);
		}
	}

	@Override
	public boolean isEnabled(int position) {
		// Positions past the key array count as enabled; otherwise a SectionItem title marks a
		// header row that cannot be clicked.
		return position >= keys.length ? true : !(getTitleByPosition(position) instanceof SectionItem);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		// Reports no rows while fetching, so the list stays empty until data arrives.
		return fetching ? 0 : mTitles.size();
	}

	@Override
	public Object getItem(int position) {
		return mEntity.get(keys[position]);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public void notifyDataSetInvalidatedByFetched(boolean fetched) {
		// Copies the keys again before invalidating, so the position lookups see any new titles.
		this.fetching = !fetched;
		keys = mTitles.keySet().toArray(new String[0]);
		notifyDataSetInvalidated();
	}

	protected boolean isFetching() {
		return this.fetching;
	}

	protected View inflateView(int layouResId) {
		return layouResId > 0 ? mContext.getLayoutInflater().inflate(layouResId, null) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.item_default_map, null);
		}
		convertView = getConverView(position, convertView);
		// The view id is set to the row position, so the position can be read back from the view.
		convertView.setId(position);
		return convertView;
	}

	protected abstract View getConverView(int position, View convertView);

	public String getKeyByPosition(int position) {
		return keys[position];
	}

	protected Object getTitleByPosition(int position) {
		return mTitles.get(keys[position]);
	}

	protected Object getMapValueByPosition(int position) {
		Object value = mEntity.get(keys[position]);
		// A missing value comes back as an empty string rather than null, so callers can call
		// toString without a null check.
		return value == null ? "" : value;
	}

	protected boolean containKey(String key) {
		return key == null ? false : Arrays.asList(keys).contains(key) ? true : false;
	}

	protected Object getMapValueByKey(String key) {
		Object value = mEntity.get(key);
		return value == null ? "" : value;
	}

	protected int getMapSize() {
		return keys == null ? 0 : keys.length;
	}

	protected Activity getContext() {
		return mContext;
	}

	/**
	 * Pairs a title with a layout resource, and toString yields the title. The subclasses below
	 * add no members and differ only by type.
	 */
	public class ShapeItem extends Item {
		private int layoutRes;

		public ShapeItem(String title, int layoutRes) {
			this.layoutRes = layoutRes;
			this.setTitle(title);
		}

		public int getLayoutRes() {
			return layoutRes;
		}

		public void setLayoutRes(int layoutRes) {
			this.layoutRes = layoutRes;
		}

		@Override
		public String toString() {
			return this.getTitle();
		}

	}

	public class ShapeRoundBowItem extends ShapeItem {

		public ShapeRoundBowItem(String title, int layoutRes) {
			super(title, layoutRes);
		}

	}

	public class ShapeUpBowItem extends ShapeItem {

		public ShapeUpBowItem(String title, int layoutRes) {
			super(title, layoutRes);
		}

	}

	public class ShapeDownBowItem extends ShapeItem {

		public ShapeDownBowItem(String section, int layoutRes) {
			super(section, layoutRes);
		}

	}

}
