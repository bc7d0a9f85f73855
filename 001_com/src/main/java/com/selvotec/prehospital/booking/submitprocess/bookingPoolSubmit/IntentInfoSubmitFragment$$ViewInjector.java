/*
 * Binds the views and click handlers of IntentInfoSubmitFragment from a layout source. inject
 * finds each required view by id through the ButterKnife Finder, casts nine of them into the
 * matching fragment fields, and gives ten of them a debouncing click listener that calls
 * target.myClick with the tapped view. reset sets those nine fields back to null. Two views, the
 * agreement row and the submit button, are both stored in a field and made clickable.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class IntentInfoSubmitFragment$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
     * with an error that quotes the description string, not later with a null field. The single
     * local view is reused for every lookup, and each listener is attached right after the view it
     * belongs to is found.
     */
    public static void inject(ButterKnife.Finder finder, final IntentInfoSubmitFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.intention_begin_time, "field 'intention_begin_time'");
        target.intention_begin_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.intention_end_time, "field 'intention_end_time'");
        target.intention_end_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_selected_intention_area, "field 'tv_selected_intention_area'");
        target.tv_selected_intention_area = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_selected_intention_hospital, "field 'tv_selected_intention_hospital'");
        target.tv_selected_intention_hospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_booking_pool_accepted, "field 'tv_booking_pool_accepted'");
        target.tv_booking_pool_accepted = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_booking_pool_not_accepted, "field 'tv_booking_pool_not_accepted'");
        target.tv_booking_pool_not_accepted = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_selected_intention_purpose, "field 'tv_selected_intention_purpose'");
        target.tv_selected_intention_purpose = (TextView) view;
        // The description names both the field and myClick because this view is stored in the
        // fragment and also sends its clicks to myClick.
        view = finder.findRequiredView(source, R.id.llayout_booking_pool_agreement, "field 'llayout_booking_pool_agreement' and method 'myClick'");
        target.llayout_booking_pool_agreement = (LinearLayout) view;
        // DebouncingOnClickListener shares one enabled flag across all such listeners, so a second
        // tap arriving before that flag is reset is dropped and myClick runs once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.myClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.booking_pool_submit_button, "field 'booking_pool_submit_button' and method 'myClick'");
        target.booking_pool_submit_button = (Button) view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.myClick(p0);
                }
            });
        // The rows from here on are looked up only to attach a listener and get no field. myClick
        // tells them apart by view id, so these ids must match the cases in its switch.
        view = finder.findRequiredView(source, R.id.rl_intention_begin_time, "method 'myClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.myClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_intention_end_time, "method 'myClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.myClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_intention_area, "method 'myClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.myClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_intention_hospital, "method 'myClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.myClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_booking_pool_accepted, "method 'myClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.myClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_booking_pool_not_accepted, "method 'myClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.myClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.rl_intention_purpose, "method 'myClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.myClick(p0);
                }
            });
        // The service-terms text is the last clickable view. Like the others, it sends its click
        // to the shared myClick handler.
        view = finder.findRequiredView(source, R.id.tv_plus_service_terms, "method 'myClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.myClick(p0);
                }
            });
    }

    /**
     * Only the nine view fields are cleared. The click listeners stay on the views themselves.
     * After this call the fragment holds no reference to those views.
     */
    public static void reset(IntentInfoSubmitFragment target) {
        target.intention_begin_time = null;
        target.intention_end_time = null;
        target.tv_selected_intention_area = null;
        target.tv_selected_intention_hospital = null;
        target.tv_booking_pool_accepted = null;
        target.tv_booking_pool_not_accepted = null;
        target.tv_selected_intention_purpose = null;
        target.llayout_booking_pool_agreement = null;
        target.booking_pool_submit_button = null;
    }
}
