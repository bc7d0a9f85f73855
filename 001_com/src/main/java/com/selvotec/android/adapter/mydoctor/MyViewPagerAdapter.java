/*
 * Splits a list of objects into pages of four, each page being a GridView inflated from a layout
 * and backed by a GridViewAdapter over that page's slice of the list. getCount gives the page
 * count, instantiateItem builds and attaches a page, and destroyItem detaches it. Every grid
 * shares one item-click listener passed in by the caller. Since getItemPosition always reports
 * POSITION_NONE, calling notifyDataSetChanged makes the pager rebuild every page from the current
 * list.
 */
package com.selvotec.android.adapter.mydoctor;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selvotec.android.R;
import com.selvotec.android.activity.mydoctor.MyDoctorListActivity;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private List<GridView> array;
    private Context mContext;
    /**
     * The caller's list itself is stored, not a copy, so later edits to it show up on rebuilt
     * pages.
     */
    private List<Object> patientList;
    private int length;
    private AdapterView.OnItemClickListener gridViewItemClick;

    public MyViewPagerAdapter(MyDoctorListActivity context,
                              List<Object> list, AdapterView.OnItemClickListener l) {
        patientList = list;
        mContext = context;
        // Only a snapshot here; instantiateItem re-reads the size before each use.
        length = list.size();
        gridViewItemClick = l;
    }

    @Override
    public int getCount() {
        // Ceiling of size / 4: 9 items give 2 + 1 = 3 pages, 8 items give 2, and an empty list
        // gives 0 pages.
        return patientList.size() / 4
                + (patientList.size() % 4 > 0 ? 1 : 0);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page is identified by the GridView that instantiateItem returns, so identity
        // comparison is enough.
        return arg0 == arg1;
    }

    public List<Object> getData() {
        return patientList;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager no existing page is still valid, so each data change
        // re-creates all pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        int start = position * 4;
        // The last page is clipped to length, so 9 items give page 2 the range 8 to 9; length is
        // refreshed here so it follows later list changes.
        length = patientList.size();
        int end = start + 4 < length ? start + 4 : length;
        GridView gridView = (GridView) LayoutInflater.from(mContext).inflate(
                R.layout.new_xgridview, null);
        // The listener is attached to each grid, so the position it receives counts from 0 within
        // that page's slice, not within the whole list.
        gridView.setOnItemClickListener(gridViewItemClick);
        // subList is a view onto patientList, so the page's adapter reads the shared list
        // directly.
        List<Object> subList = patientList.subList(start, end);
        GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext, subList);
        gridView.setAdapter(gridViewAdapter);
        ((ViewPager) container).addView(gridView);
        return gridView;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // PagerAdapter's default ViewGroup overload forwards to the View overload above, which
        // does the real work.
        return super.instantiateItem(container, position);
    }

    /**
     * Removes the GridView returned for this page, undoing the addView in instantiateItem.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
