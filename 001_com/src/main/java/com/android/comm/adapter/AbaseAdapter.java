package com.android.comm.adapter;

import android.widget.BaseAdapter;

/**
 * The Class AbaseAdapter.
 */
public abstract class AbaseAdapter extends BaseAdapter {

	/**
	 * Notify data set invalidated by fetched.
	 *
	 * @param isNext			
	 *            the is next
	 */
	public abstract void notifyDataSetInvalidatedByFetched(boolean isNext);

	/**
	 * The listener interface for receiving onListAdapterItem events.
	 */
	public interface OnListAdapterItem {

		/**
		 * On bare item.
		 *
		 * @param item
		 *            the item
		 */
		void onBareItem(BareItem item);

		/**
		 * On section item.
		 *
		 * @param item
		 *            the item
		 */
		void onSectionItem(SectionItem item);

		/**
		 * On page item.
		 *
		 * @param item
		 *            the item
		 */
		void onPageItem(PageItem item);

	}

	/**
	 * The Class Item.
	 */
	public class Item {

		/** The text. */
		private String	text;

		/** The res id. */
		private int		resId;

		/**
		 * Instantiates a new item.
		 *
		 * @param text			
		 *            the text
		 * @param resId				
		 *            the res id
		 */
		public Item() {
			this("", 0);
		}

		public Item(String text, int resId) {
			// Text may be empty; subclasses pass "" when they have only a resource id.
			this.text = text;
			this.resId = resId;
		}

		/**
		 * Gets the text.
		 *
		 * @return the text
		 */
		public String getText() {
			return text;
		}

		/**
		 * Sets the text.
		 *
		 * @param text			
		 *            the new text
		 */
		public void setText(String text) {
			this.text = text;
		}

		/** The text, under the name the older adapters use. */
		public String getTitle() {
			return text;
		}

		public void setTitle(String title) {
			this.text = title;
		}

		/**
		 * Gets the res id.
		 *
		 * @return the res id
		 */
		public int getResId() {
			return resId;
		}

		/**
		 * Sets the res id.
		 *
		 * @param resId			
		 *            the new res id
		 */
		public void setResId(int resId) {
			this.resId = resId;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// Returns the text, so a list or spinner that shows items through toString displays it
			// directly.
			return text;
		}

	}

	/**
	 * The Class SectionItem.
	 */
	public class SectionItem extends Item {

		/**
		 * Instantiates a new section item.
		 *
		 * @param resId			
		 *            the res id
		 */
		public SectionItem(int resId) {
			// A section item built from only a resource id has empty text.
			this("", resId);
		}

		/**
		 * Instantiates a new section item.
		 *
		 * @param text			
		 *            the text
		 * @param resId				
		 *            the res id
		 */
		public SectionItem(String text, int resId) {
			super(text, resId);
		}

	}

	/**
	 * The Class PageItem.
	 */
	public class PageItem extends Item {

		/**
		 * Instantiates a new page item.
		 *
		 * @param resId			
		 *            the res id
		 */
		public PageItem() {
			this(0);
		}

		public PageItem(int resId) {
			// A page item without text gets the default "获取下一页" label.
			this("获取下一页", resId);
		}

		/**
		 * Instantiates a new page item.
		 *
		 * @param text			
		 *            the text
		 * @param resId				
		 *            the res id
		 */
		public PageItem(String text, int resId) {
			super(text, resId);
		}

	}

	/**
	 * The Class BareItem.
	 */
	public class BareItem extends Item {

		/**
		 * Instantiates a new bare item.
		 *
		 * @param resId			
		 *            the res id
		 */
		public BareItem() {
			this(0);
		}

		public BareItem(String text) {
			this(text, 0);
		}

		public BareItem(int resId) {
			// A bare item built from only a resource id has empty text.
			this("", resId);
		}

		/**
		 * Instantiates a new bare item.
		 *
		 * @param text			
		 *            the text
		 * @param resId				
		 *            the res id
		 */
		public BareItem(String text, int resId) {
			super(text, resId);
		}

	}

}
