package com.selvotec.prehospital.base.activity;

import com.selvotec.android.base.activity.AbsBaseFragment;

/**
 * Base of the pre-hospital fragments: an AbsBaseFragment with its loading, content, empty and
 * error pages.
 */
public abstract class AbsPreBaseFragment extends AbsBaseFragment {
}
