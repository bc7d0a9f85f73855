/*
 * Binds the add-patient fragment's views. inject finds each required view in source and stores it
 * in the matching fragment field. For the clickable views it also attaches a listener that
 * forwards to the fragment's single onClick, which tells the views apart by id. reset clears the
 * stored fields again and is meant to follow an earlier inject. The seven views bound to clicks
 * here are the same seven ids the fragment lists in its OnClick annotation.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiaryAddPatientFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final DiaryAddPatientFragment target, Object source)
    {
        // Reused for each lookup. Every view is cast to the type of the field it fills, so a
        // layout element of another type fails with a ClassCastException during inject.
        View view;
        // findRequiredView fails with the given description when the id is absent, so every view
        // named here must exist in the layout. This numeric id is the same one the fragment's
        // tvTitle annotation uses.
        view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = (TextView) view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onClick once and cannot, for example, submit the form twice.
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClick(p0);
                    }
                }
                                );
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onClick'");
        target.tvGender = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClick(p0);
                    }
                }
                                );
        view = finder.findRequiredView(source, R.id.tv_relationship, "field 'tvRelationship' and method 'onClick'");
        target.tvRelationship = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClick(p0);
                    }
                }
                                );
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
        target.tvProvince = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClick(p0);
                    }
                }
                                );
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClick(p0);
                    }
                }
                                );
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        // The fragment declares this field as a TextView, so the cast matches that declaration;
        // the fragment reads its content through getEditableText.
        target.etMobile = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClick(p0);
                    }
                }
                                );
        // The left title button is bound only for its click and has no field, so reset has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View p0)
                    {
                        target.onClick(p0);
                    }
                }
                                );
    }

    /**
     * Nulls exactly the nine fields that inject assigned; the click listeners stay attached to the
     * views themselves.
     */
    public static void reset(DiaryAddPatientFragment target)
    {
        target.tvTitle = null;
        target.etName = null;
        target.tvBirthday = null;
        target.tvGender = null;
        target.tvRelationship = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.etMobile = null;
        target.tvTitleRight = null;
    }
}
