/*
 * Binds the route activity's views and click handlers by resource id, and later clears those
 * bindings. inject finds each required view through the finder and casts it into the matching
 * field on the target. Four views get a debouncing click listener that forwards to target.onClick,
 * so one method on the activity handles every button by its id. reset nulls the six view fields
 * but leaves the listeners on the views. Each description string passed to findRequiredView names
 * the field or method involved, so a missing view can be reported against the right binding.
 */
package com.selvotec.ptt.hospitalmap;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HospitalMapRouteActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HospitalMapRouteActivity target, Object source) {
        View view;
        // This button is both stored and wired, so its description names the field and the method;
        // DebouncingOnClickListener suppresses a second click arriving in quick succession, so
        // onClick runs once per tap burst.
        view = finder.findRequiredView(source, R.id.map_mylocation, "field 'mBtnMyLocation' and method 'onClick'");
        target.mBtnMyLocation = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.map_ListRoute, "field 'mMapHospitalRoute' and method 'onClick'");
        target.mMapHospitalRoute = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.map_showRoute, "field 'mShowMapRoute' and method 'onClick'");
        target.mShowMapRoute = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The list view gets no listener here because the activity sets its own item-click
        // listener in initRouteList.
        target.mMapListView = (ListView) finder.findRequiredView(source, R.id.mapHospitalRouteList, "field 'mMapListView'");
        view = finder.findRequiredView(source, R.id.layoutRouteView, "field 'mLLRouteView'");
        target.mLLRouteView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_mapRouteHospitalName, "field 'mTvMapRouteHospitalName'");
        target.mTvMapRouteHospitalName = (TextView) view;
        // map_hospitalLocation gets a click handler but no field, so the activity holds no
        // reference to it and reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.map_hospitalLocation, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls exactly the six fields that inject assigned, so the activity stops referencing those
     * views; the click listeners stay attached to the views themselves.
     */
    public static void reset(HospitalMapRouteActivity target) {
        target.mBtnMyLocation = null;
        target.mMapHospitalRoute = null;
        target.mShowMapRoute = null;
        target.mMapListView = null;
        target.mLLRouteView = null;
        target.mTvMapRouteHospitalName = null;
    }
}
