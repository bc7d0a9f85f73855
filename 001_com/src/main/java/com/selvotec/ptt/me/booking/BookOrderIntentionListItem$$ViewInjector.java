/*
 * Binds the nine view fields of a BookOrderIntentionListItem and clears them again. inject finds
 * each view by resource id through the ButterKnife finder, casts it to the field's type and
 * assigns it. reset nulls the same nine fields. inject has to run before the item's bindData reads
 * any of these fields.
 */
package com.selvotec.ptt.me.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class BookOrderIntentionListItem$$ViewInjector {
    /**
     * Every lookup is a required one, so ButterKnife fails if an id such as
     * tv_bookingpool_nodoctor is missing from the row layout, and it names the quoted field. Each
     * cast fails if the layout uses a different view type for that id.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.booking.BookOrderIntentionListItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
        target.iv_doctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
        target.iv_doctorHeadTemp = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctorName'");
        target.tv_doctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospitalName'");
        target.tv_hospitalName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tv_patientName'");
        target.tv_patientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'tv_commitTime'");
        target.tv_commitTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_booking_waiting_tag, "field 'tv_waitingTag'");
        target.tv_waitingTag = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bookingpool_nodoctor, "field 'tv_bookingpool_nodoctor'");
        target.tv_bookingpool_nodoctor = (TextView) view;
    }

    /**
     * After this runs, bindData on the same target would meet null fields until inject runs again.
     */
    public static void reset(com.selvotec.ptt.me.booking.BookOrderIntentionListItem target) {
        target.iv_doctorHead = null;
        target.iv_doctorHeadTemp = null;
        target.tv_doctorName = null;
        target.tv_hospitalName = null;
        target.tv_status = null;
        target.tv_patientName = null;
        target.tv_commitTime = null;
        target.tv_waitingTag = null;
        target.tv_bookingpool_nodoctor = null;
    }
}
