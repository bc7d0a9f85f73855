/*
 * ActionMode callback for API 11 and later that also reports each item's checked-state change by
 * position and id.
 */
package com.selvotec.android.base.components.horizontallistview.library.util.v11;

import android.annotation.TargetApi;
import android.view.ActionMode;

@TargetApi(11)
public interface MultiChoiceModeListener extends ActionMode.Callback {
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
}
