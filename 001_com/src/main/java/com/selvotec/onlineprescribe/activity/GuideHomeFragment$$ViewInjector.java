/*
 * Binds three views of GuideHomeFragment for ButterKnife: the header image and the two entry
 * layouts. Each is stored in its field and given a debounced click listener. All three listeners
 * call the same IvOnLick method, which tells them apart by view ID. reset nulls all three fields,
 * so the fragment keeps no view references afterward.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class GuideHomeFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.GuideHomeFragment target, Object source) {
        View view = finder.findRequiredView(source, R.id.iv_guide_header, "field 'mIvHeader' and method 'IvOnLick'");
        target.mIvHeader = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.IvOnLick(p0);
            }
        });
        // The same local variable is reused for each lookup. The description string passed to
        // findRequiredView appears in its exception when the ID is missing from the layout.
        view = finder.findRequiredView(source, R.id.layout_reexamination, "field 'mLayoutReexam' and method 'IvOnLick'");
        target.mLayoutReexam = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.IvOnLick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_dermatology, "field 'mLayoutDermatology' and method 'IvOnLick'");
        target.mLayoutDermatology = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.IvOnLick(p0);
            }
        });
    }

    public static void reset(com.selvotec.onlineprescribe.activity.GuideHomeFragment target) {
        target.mIvHeader = null;
        target.mLayoutReexam = null;
        target.mLayoutDermatology = null;
    }
}
