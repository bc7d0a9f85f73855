package com.selvotec.prehospital.base.activity;

import com.selvotec.android.base.activity.AbsBaseListFragment;

/**
 * Base of the pre-hospital list fragments.
 */
public abstract class AbsPreBaseListFragment extends AbsBaseListFragment {
}
