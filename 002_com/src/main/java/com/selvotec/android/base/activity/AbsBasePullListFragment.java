package com.selvotec.android.base.activity;

/**
 * The pull-down/pull-up list fragment under the name its older callers use.
 */
public abstract class AbsBasePullListFragment extends AbsBaseDragListFragment {
}
