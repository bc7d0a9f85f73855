/*
 * Binds the fragment's annotated views once its layout is inflated. inject looks up six views by
 * id, stores five of them in the target's fields, and routes clicks from five of them to the
 * target's single onClick, which tells them apart by view id. reset clears those five fields, so
 * the target must not use them again until the next inject.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

public class AbnormalSituationFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final com.selvotec.ptt.medical.diary.AbnormalSituationFragment target, Object source)
    {
        View view;

        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every view listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.et_insert, "field 'mEtInsert' and method 'onClick'");
        target.mEtInsert = (EditText) view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // hands the clicked view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onClick'");
        target.mIvVoice = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });

        // This view is stored as text only; no click listener is attached here.
        view = finder.findRequiredView(source, R.id.tv_rest, "field 'mTvRest'");
        target.mTvRest = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_related_medicine, "field 'mTvRelatedMedicine' and method 'onClick'");
        target.mTvRelatedMedicine = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
        target.flowLayout = (FlowLayout) view;

        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });

        // The arrow gets a listener but no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_right_arrow, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners set by inject stay on the views.
     */
    public static void reset(com.selvotec.ptt.medical.diary.AbnormalSituationFragment target)
    {
        target.mEtInsert = null;
        target.mIvVoice = null;
        target.mTvRest = null;
        target.mTvRelatedMedicine = null;
        target.flowLayout = null;
        target.mIvDelete = null;
    }
}
