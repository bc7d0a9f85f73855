/*
 * Binds four LinearLayout fields of DoctorCommentViewPagerFragment from its layout and routes
 * clicks on the down-arrow row to the fragment's onClick. The parent view-pager fragment's views
 * are bound first. reset clears the parent's fields first, then these four.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.doctorcomment.base.TextViewPagerFragment$$ViewInjector;

public class DoctorCommentViewPagerFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.comment.fragment.DoctorCommentViewPagerFragment target, Object source) {
        // The parent runs first so the base class's fields are filled before the subclass ones.
        // reset follows the same parent-first order.
        TextViewPagerFragment$$ViewInjector.inject(finder, target, source);
        View view;
        // findRequiredView throws if the id is missing from source, and the quoted text names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.ll_down_arrow, "field 'mLlDownArrow' and method 'onClick'");
        target.mLlDownArrow = (LinearLayout) view;
        // The debouncing listener lets a quick double tap reach onClick only once, so the popup is
        // not opened twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
        target.mLlTitle = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
        target.mLlEmpty = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_divide, "field 'mLlDivide'");
        target.mLlDivide = (LinearLayout) view;
    }

    /**
     * Only nulls the fields; the click listener set in inject stays on the view itself.
     */
    public static void reset(com.selvotec.ptt.doctorbrand.comment.fragment.DoctorCommentViewPagerFragment target) {
        TextViewPagerFragment$$ViewInjector.reset(target);
        target.mLlDownArrow = null;
        target.mLlTitle = null;
        target.mLlEmpty = null;
        target.mLlDivide = null;
    }
}
