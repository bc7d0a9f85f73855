/*
 * Binds the views of ChannelChoiceListActivity's layout to its annotated fields and connects three
 * of them to its onClick handler. inject looks up each view by resource id in source through the
 * ButterKnife Finder, casts it to the field's type and stores it on target. reset sets all eleven
 * fields back to null, so the activity keeps no views after unbinding. Both methods must stay in
 * step with the @InjectView and @OnClick annotations in the activity.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ChannelChoiceListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ChannelChoiceListActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is not in source; the quoted text names the field
        // (and the method, where there is one) so that the failure points to the binding at fault.
        view = finder.findRequiredView(source, R.id.rl_menu, "field 'rlMenu'");
        target.rlMenu = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
        target.btnTitleLeft = (TextView) view;
        // The back button, rlDiseaseOffice and rlSort each get a DebouncingOnClickListener, which
        // drops clicks that come too soon after one it has just handled. It then passes the view
        // to target.onClick, where the view id picks the action.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        target.tvDiseaseOffice = (TextView) finder.findRequiredView(source, R.id.tv_disease_office, "field 'tvDiseaseOffice'");
        view = finder.findRequiredView(source, R.id.im_disease_office, "field 'imDiseaseOffice'");
        target.imDiseaseOffice = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_disease_office, "field 'rlDiseaseOffice' and method 'onClick'");
        target.rlDiseaseOffice = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        target.tvSelectAddress = (TextView) finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress'");
        view = finder.findRequiredView(source, R.id.im_select_address, "field 'imSelectAddress'");
        target.imSelectAddress = (ImageView) view;
        // rlSelectAddress is bound only as a field and gets no listener, matching the ids listed
        // in the activity's @OnClick.
        view = finder.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress'");
        target.rlSelectAddress = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = (TextView) view;
        view = finder.findRequiredView(source, R.id.im_sort, "field 'imSort'");
        target.imSort = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort' and method 'onClick'");
        target.rlSort = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Clears the same eleven fields that inject sets; a field added to inject needs a matching
     * line here.
     */
    public static void reset(ChannelChoiceListActivity target) {
        target.rlMenu = null;
        target.btnTitleLeft = null;
        target.tvDiseaseOffice = null;
        target.imDiseaseOffice = null;
        target.rlDiseaseOffice = null;
        target.tvSelectAddress = null;
        target.imSelectAddress = null;
        target.rlSelectAddress = null;
        target.tvSort = null;
        target.imSort = null;
        target.rlSort = null;
    }
}
