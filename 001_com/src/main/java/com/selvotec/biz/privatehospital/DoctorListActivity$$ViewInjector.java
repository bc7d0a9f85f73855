/*
 * Binds DoctorListActivity's views and click handling from a view source. inject looks up each
 * required view by resource id and stores it in the matching activity field. For four ids it also
 * attaches a debouncing listener that forwards the clicked view to the activity's single onClick,
 * which tells the sources apart by id. reset clears the nine stored fields. The activity reaches
 * this binding through ButterKnife.inject in its init, which must run before any of these fields
 * is used.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorListActivity$$ViewInjector
{
    public static void inject( ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.DoctorListActivity target, Object source )
    {
        View view;
        // The description string names the field or method being bound; the finder puts it in the
        // error it raises when the id is not found in source.
        view = finder.findRequiredView( source, R.id.tv_select_address, "field 'tvSelectAddress'" );
        target.tvSelectAddress = (TextView) view;
        view = finder.findRequiredView( source, R.id.im_select_address, "field 'imSelectAddress'" );
        target.imSelectAddress = (ImageView) view;
        view = finder.findRequiredView( source, R.id.tv_disease_office, "field 'tvDiseaseOffice'" );
        target.tvDiseaseOffice = (TextView) view;
        view = finder.findRequiredView( source, R.id.im_disease_office, "field 'imDiseaseOffice'" );
        target.imDiseaseOffice = (ImageView) view;
        view = finder.findRequiredView( source, R.id.ll_disease_office, "field 'llDiseaseOffice' and method 'onClick'" );
        target.llDiseaseOffice = (LinearLayout) view;
        // The debouncing wrapper filters out rapid repeated clicks before doClick forwards the
        // view to the activity's onClick.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( android.view.View p0 )
            {
                target.onClick( p0 );
            }
        } );
        view = finder.findRequiredView( source, R.id.tv_sort, "field 'tvSort'" );
        target.tvSort = (TextView) view;
        view = finder.findRequiredView( source, R.id.im_sort, "field 'imSort'" );
        target.imSort = (ImageView) view;
        view = finder.findRequiredView( source, R.id.ll_sort, "field 'llSort' and method 'onClick'" );
        target.llSort = (LinearLayout) view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( android.view.View p0 )
            {
                target.onClick( p0 );
            }
        } );
        view = finder.findRequiredView( source, R.id.ll_menu, "field 'llMenu'" );
        target.llMenu = (LinearLayout) view;
        // tv_title_left and ll_select_address get a click listener but no field; the activity
        // reaches them only through onClick's view argument.
        view = finder.findRequiredView( source, R.id.tv_title_left, "method 'onClick'" );
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( android.view.View p0 )
            {
                target.onClick( p0 );
            }
        } );
        view = finder.findRequiredView( source, R.id.ll_select_address, "method 'onClick'" );
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( android.view.View p0 )
            {
                target.onClick( p0 );
            }
        } );
    }

    /**
     * Only the fields are nulled; the click listeners attached in inject stay on the views.
     */
    public static void reset( com.selvotec.biz.privatehospital.DoctorListActivity target )
    {
        target.tvSelectAddress = null;
        target.imSelectAddress = null;
        target.tvDiseaseOffice = null;
        target.imDiseaseOffice = null;
        target.llDiseaseOffice = null;
        target.tvSort = null;
        target.imSort = null;
        target.llSort = null;
        target.llMenu = null;
    }
}
