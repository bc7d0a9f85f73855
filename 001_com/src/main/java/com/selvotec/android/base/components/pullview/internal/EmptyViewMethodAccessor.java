/*
 * Declares two methods that take a view to set as an empty view.
 */
package com.selvotec.android.base.components.pullview.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
	void setEmptyViewInternal(View view);

	void setEmptyView(View view);
}
