/*
 * Wires FamilyDoctorIntroduceActivity to its layout. inject fills seven view fields from the
 * source by id and attaches debounced click listeners, and reset clears those fields. Every lookup
 * is required, so a layout missing any of these ids fails during inject. The service-change and
 * choose-doctor views both send clicks to the same OnClick method, which tells them apart by view
 * id.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FamilyDoctorIntroduceActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final FamilyDoctorIntroduceActivity target, final Object source) {
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mBtnTitleRight = (TextView)finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
        target.mGvServiceIntroduce = (GridView)finder.findRequiredView(source, R.id.gv_fd_service_introduce, "field 'mGvServiceIntroduce'");
        target.mLlServiceContent = (LinearLayout)finder.findRequiredView(source, R.id.ll_fd_service_content, "field 'mLlServiceContent'");
        target.mLlServiceComment = (LinearLayout)finder.findRequiredView(source, R.id.ll_fd_service_comment, "field 'mLlServiceComment'");
        // One lookup serves two bindings: this view is stored as a field and also gets a listener.
        final View view = finder.findRequiredView(source, R.id.tv_fd_service_change, "field 'mTvServiceChange' and method 'OnClick'");
        target.mTvServiceChange = (TextView)view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.OnClick(p0);
            }
        });
        target.mLvServiceEvaluate = (ListView)finder.findRequiredView(source, R.id.list_fd_service_evaluate, "field 'mLvServiceEvaluate'");
        // The back button is bound only to a method, so no field keeps it.
        final View headerView1 = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
        headerView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onBackClick(p0);
            }
        });
        // The choose-doctor view only gets a listener and is not stored in any field.
        final View headerView2 = finder.findRequiredView(source, R.id.tv_fd_choice_doctor, "method 'OnClick'");
        headerView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.OnClick(p0);
            }
        });
    }
    
    /**
     * Only the fields are nulled; the click listeners stay attached to their views.
     */
    public static void reset(final FamilyDoctorIntroduceActivity target) {
        target.mTvTitle = null;
        target.mBtnTitleRight = null;
        target.mGvServiceIntroduce = null;
        target.mLlServiceContent = null;
        target.mLlServiceComment = null;
        target.mTvServiceChange = null;
        target.mLvServiceEvaluate = null;
    }
}
