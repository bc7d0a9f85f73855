/*
 * Binds the fourteen view fields of MyDoctorListFragment to views in its inflated layout, and
 * clears them again. ButterKnife.inject(this, contentView) in the fragment's init leads to inject
 * here, with source being that content view. ButterKnife.reset in onDestroyView leads to reset.
 * Both methods must name the same fields as the fragment's @InjectView annotations. Those fields
 * are package-private, so this class, in the same package, can assign them directly.
 */
package com.selvotec.biz.servicepage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;

import pl.droidsonroids.gif.GifImageView;

public class MyDoctorListFragment$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which throws if the id is absent from source and
     * puts the quoted field description in its message. The returned View is then cast to the
     * field's declared type, so a layout widget of a different class fails here with
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final MyDoctorListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.listView = (ScrollMonitorListView) view;
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.layout_unlogin, "field 'layoutUnlogin'");
        target.layoutUnlogin = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'");
        target.ivEmptyIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goto_invalid_list, "field 'tvGotoInvalidList'");
        target.tvGotoInvalidList = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goto_find_doctor, "field 'tvGotoFindDoctor'");
        target.tvGotoFindDoctor = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.layoutEmpty = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
        target.layoutLoading = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.giv_loading, "field 'gifImageView'");
        target.gifImageView = (GifImageView) view;
        view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
        target.btnReload = (Button) view;
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
        target.layoutError = (RelativeLayout) view;
    }

    /**
     * Sets every bound field to null, so the fragment holds no views after its view is destroyed.
     * Code that runs after this must check these fields for null.
     */
    public static void reset(MyDoctorListFragment target) {
        target.tvTitleRight = null;
        target.layoutTitle = null;
        target.listView = null;
        target.swipeLayout = null;
        target.layoutUnlogin = null;
        target.ivEmptyIcon = null;
        target.tvEmpty = null;
        target.tvGotoInvalidList = null;
        target.tvGotoFindDoctor = null;
        target.layoutEmpty = null;
        target.layoutLoading = null;
        target.gifImageView = null;
        target.btnReload = null;
        target.layoutError = null;
    }
}
