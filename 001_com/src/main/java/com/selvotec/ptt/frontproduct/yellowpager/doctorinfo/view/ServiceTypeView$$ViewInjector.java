/*
 * Binds the views of a ServiceTypeView to its fields and later releases them. inject looks up each
 * view by resource id in source through ButterKnife's Finder, casts it to the field's type and
 * stores it on target; reset sets the same twelve fields back to null. inject must run after the
 * layout holding these ids has been inflated into source, because findRequiredView fails when an
 * id is absent.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ServiceTypeView$$ViewInjector {
    /**
     * The quoted text in each lookup names the field being filled and appears in the error
     * ButterKnife raises when that id is missing from source.
     */
    public static void inject(ButterKnife.Finder finder, ServiceTypeView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rg_service_type, "field 'mRgServiceType'");
        target.mRgServiceType = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.rb_all_service, "field 'mAllService'");
        target.mAllService = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_service_online, "field 'mServiceOnline'");
        target.mServiceOnline = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_service_phone, "field 'mServicePhone'");
        target.mServicePhone = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_service_pre_order, "field 'mServicePreOrder'");
        target.mServicePreOrder = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_online_doctor, "field 'mOnlineDoctor'");
        target.mOnlineDoctor = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_service_doctor_book, "field 'mDcotorBook'");
        target.mDcotorBook = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_service_remote_book, "field 'mRemoteBook'");
        target.mRemoteBook = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_service_order, "field 'mOrder'");
        target.mOrder = (RadioButton) view;

        // The three divider-line fields are plain View references, so no cast is applied to them.
        view = finder.findRequiredView(source, R.id.line_down_all_service, "field 'lineDownAllService'");
        target.lineDownAllService = view;

        view = finder.findRequiredView(source, R.id.line_down_service_online, "field 'lineDownServiceOnline'");
        target.lineDownServiceOnline = view;
        // The line with id line_down_service_phone is stored in getLineDownServiceOnline, so trace
        // this view by its id rather than by the field name.
        view = finder.findRequiredView(source, R.id.line_down_service_phone, "field 'getLineDownServiceOnline'");
        target.getLineDownServiceOnline = view;
    }

    /**
     * Drops every reference inject set, so target no longer holds these views, and reading the
     * fields afterwards yields null.
     */
    public static void reset(ServiceTypeView target) {
        target.mRgServiceType = null;
        target.mAllService = null;
        target.mServiceOnline = null;
        target.mServicePhone = null;
        target.mServicePreOrder = null;
        target.mOnlineDoctor = null;
        target.mDcotorBook = null;
        target.mRemoteBook = null;
        target.mOrder = null;
        target.lineDownAllService = null;
        target.lineDownServiceOnline = null;
        target.getLineDownServiceOnline = null;
    }
}
