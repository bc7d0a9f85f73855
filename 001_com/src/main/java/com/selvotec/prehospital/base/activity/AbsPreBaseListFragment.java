package com.selvotec.prehospital.base.activity;

import com.selvotec.android.base.activity.AbsBaseListFragment;

/**
 * Base of the pre-hospital list fragments.
 */
public abstract class AbsPreBaseListFragment extends AbsBaseListFragment {
    protected void setListDividerHeight(int height) {
        setDividerHeight(height);
    }

    /**
     * Redraws the rows after the data list was changed in place.
     */
    public void invalidated() {
        updata();
    }
}
