package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.viewpage;

import com.selvotec.ptt.redpointviewpager.RedPointViewPagerFragment;

/**
 * The tabbed pager base of the drug and search pages: the same strip of tabs over a lazy pager as
 * RedPointViewPagerFragment, whose members its subclasses use.
 */
public abstract class DrugViewPagerFragment extends RedPointViewPagerFragment {
}
