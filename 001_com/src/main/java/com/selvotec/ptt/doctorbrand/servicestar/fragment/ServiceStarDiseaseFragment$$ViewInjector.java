/*
 * Binds four views in ServiceStarDiseaseFragment's layout to its public fields, and releases them
 * again. inject looks up each id through the Finder in the given source and casts the view to the
 * field's type. reset sets all four fields back to null.
 */
package com.selvotec.ptt.doctorbrand.servicestar.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ServiceStarDiseaseFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.servicestar.fragment.ServiceStarDiseaseFragment target, Object source) {
        View view;
        // If an id is missing, findRequiredView fails and names the field from this text. A view
        // of a different class fails the cast on the next line.
        view = finder.findRequiredView(source, R.id.grid, "field 'mGridView'");
        target.mGridView = (GridView) view;
        view = finder.findRequiredView(source, R.id.ly_scrollview_service, "field 'mScrollView'");
        target.mScrollView = (HorizontalScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_more_service_doctor, "field 'moreServiceDoctor'");
        target.moreServiceDoctor = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_disease_service_title, "field 'serviceTitle'");
        target.serviceTitle = (TextView) view;
    }

    public static void reset(com.selvotec.ptt.doctorbrand.servicestar.fragment.ServiceStarDiseaseFragment target) {
        target.mGridView = null;
        target.mScrollView = null;
        target.moreServiceDoctor = null;
        target.serviceTitle = null;
    }
}
