/*
 * Header view for the service list. getHeaderLayout supplies the layout resource, and init hands
 * the content view to onInitHeader, an empty hook that subclasses can fill.
 */
package com.selvotec.android.homenew;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsListHeader;
import com.selvotec.android.homenew.infiniteviewpager.AutoScrollViewPager;

/**
 * @Description:服务与干货页面headview
 */
public class NewHomeServiceView extends AbsListHeader
{
    private AutoScrollViewPager mViewPager;

    protected void onInitHeader(View view)
    {
    }

    @Override
    public void init(View contentView)
    {
        onInitHeader(contentView);
    }

    @Override
    public int getHeaderLayout()
    {
        return R.layout.a_new_fragment_homemessage_head;
    }
}
