package com.selvotec.android.base.activity;

import android.view.View;

/**
 * Base for one list row: supplies the row layout, looks up its views once, then fills them per
 * item.
 */
public abstract class AbsAdapterItem<T> {

	/** The row's index, set by the list's adapter before bindData. */
	public int position;

	public AbsAdapterItem() {
		super();
	}

	abstract public int getItemLayout();

	abstract public void init(View itemView);

	abstract public void bindData(T t);

}
