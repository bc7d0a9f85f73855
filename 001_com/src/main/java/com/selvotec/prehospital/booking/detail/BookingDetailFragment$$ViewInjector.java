/*
 * Binds the views of BookingDetailFragment's header layout to its package-private fields, and can
 * clear them again. inject looks up each resource id through the ButterKnife Finder and casts the
 * result to the field's declared widget type. reset sets each of those fields back to null.
 * BookingDetailFragment.init calls ButterKnife.inject with the fragment and its root view, which
 * leads here, so inject must run before any fragment method touches these fields.
 */
package com.selvotec.prehospital.booking.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Holds only static methods. ButterKnife finds this class by the target class name plus the
 * $$ViewInjector suffix, so renaming either side breaks the binding.
 */
public class BookingDetailFragment$$ViewInjector
{
    /**
     * source is what the Finder searches, here the fragment's root view. Each lookup uses
     * findRequiredView, which throws if the id is missing from the layout; the quoted string only
     * names the field in that error message. Lookups run in field order and stop at the first
     * missing view, so fields after it stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final BookingDetailFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.pre_booking_intention_status_layout, "field 'intention_status_layout'");
        // The cast throws ClassCastException if the layout declares a different widget type for
        // this id, so the field type and the layout tag must stay in step.
        target.intention_status_layout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pre_booking_detail_bottom_layout, "field 'pre_booking_detail_bottom_layout'");
        target.pre_booking_detail_bottom_layout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pre_booking_look_again_layout, "field 'pre_booking_look_again_layout'");
        target.pre_booking_look_again_layout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pre_booking_order_number_tv, "field 'order_number_tv'");
        target.order_number_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_order_status, "field 'order_order_status_iv'");
        target.order_order_status_iv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_order_status_date_tv, "field 'order_booking_date_tv'");
        target.order_booking_date_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_order_status_title_tv, "field 'order_booking_title_tv'");
        target.order_booking_title_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_order_status_content_tv, "field 'order_booking_title_content_tv'");
        target.order_booking_title_content_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_order_cancel, "field 'order_cancel_bt'");
        target.order_cancel_bt = (Button) view;
        view = finder.findRequiredView(source, R.id.pre_booking_order_pull_down, "field 'pull_down_bt'");
        target.pull_down_bt = (Button) view;
        view = finder.findRequiredView(source, R.id.pre_booking_doctor_tv, "field 'booking_doctor_tv'");
        target.booking_doctor_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_date_tv, "field 'booking_date_tv'");
        target.booking_date_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_cure_place_tv, "field 'cure_place_tv'");
        target.cure_place_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_patient_name_tv, "field 'patient_name_tv'");
        target.patient_name_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_patient_address_tv, "field 'patient_address_tv'");
        target.patient_address_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_more_patient_tv, "field 'more_patient_tv'");
        target.more_patient_tv = (TextView) view;
        // cost_numb_line is kept as a plain View with no cast, so any view type in the layout for
        // this id is accepted.
        view = finder.findRequiredView(source, R.id.cost_numb_line, "field 'cost_numb_line'");
        target.cost_numb_line = view;
        view = finder.findRequiredView(source, R.id.pre_bookingdetall_cost_layout, "field 'pre_bookingdetall_cost_layout'");
        target.pre_bookingdetall_cost_layout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pre_order_detall_layout, "field 'pre_order_detall_layout'");
        target.pre_order_detall_layout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pre_apply_detall_layout, "field 'pre_apply_detall_layout'");
        target.pre_apply_detall_layout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pre_booking_expect_time_tv, "field 'pre_booking_expect_time_tv'");
        target.pre_booking_expect_time_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_expect_address_tv, "field 'pre_booking_expect_address_tv'");
        target.pre_booking_expect_address_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_expect_hospital_tv, "field 'pre_booking_expect_hospital_tv'");
        target.pre_booking_expect_hospital_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_isspecailclinic_tv, "field 'pre_isspecailclinic_tv'");
        target.pre_isspecailclinic_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_booking_cost_tv, "field 'pre_booking_cost_tv'");
        target.pre_booking_cost_tv = (TextView) view;
        // These two bind the container and the text of the present row, which
        // BookingDetailFragment.setPresentView shows, hides and fills.
        view = finder.findRequiredView(source, R.id.ll_present, "field 'mLlPresent'");
        target.mLlPresent = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_present, "field 'mTvPresent'");
        target.mTvPresent = (TextView) view;
    }

    /**
     * Nulls each of the 27 fields that inject assigned, dropping the fragment's references to the
     * old view tree. Afterwards any fragment method that touches these fields throws
     * NullPointerException until inject runs again.
     */
    public static void reset(BookingDetailFragment target)
    {
        target.intention_status_layout = null;
        target.pre_booking_detail_bottom_layout = null;
        target.pre_booking_look_again_layout = null;
        target.order_number_tv = null;
        target.order_order_status_iv = null;
        target.order_booking_date_tv = null;
        target.order_booking_title_tv = null;
        target.order_booking_title_content_tv = null;
        target.order_cancel_bt = null;
        target.pull_down_bt = null;
        target.booking_doctor_tv = null;
        target.booking_date_tv = null;
        target.cure_place_tv = null;
        target.patient_name_tv = null;
        target.patient_address_tv = null;
        target.more_patient_tv = null;
        target.cost_numb_line = null;
        target.pre_bookingdetall_cost_layout = null;
        target.pre_order_detall_layout = null;
        target.pre_apply_detall_layout = null;
        target.pre_booking_expect_time_tv = null;
        target.pre_booking_expect_address_tv = null;
        target.pre_booking_expect_hospital_tv = null;
        target.pre_isspecailclinic_tv = null;
        target.pre_booking_cost_tv = null;
        target.mLlPresent = null;
        target.mTvPresent = null;
    }
}
