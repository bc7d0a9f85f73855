/*
 * Binds the views of TeamConsultSupplyActivity once its layout exists. inject finds the required
 * description EditText and stores it in the target's field, then attaches a debounced click
 * listener to the voice button that forwards to target.onClick. reset clears the field reference.
 */
package com.selvotec.teamnetcase;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class TeamConsultSupplyActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.teamnetcase.TeamConsultSupplyActivity target, Object source)
    {
        // findRequiredView fails when the id is absent from source, and the description string
        // names the binding in that error.
        View view = finder.findRequiredView(source, R.id.edtSupplyContent, "field 'edtSupplyContent'");
        target.edtSupplyContent = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_add_patientcourse_record, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(com.selvotec.teamnetcase.TeamConsultSupplyActivity target)
    {
        target.edtSupplyContent = null;
    }
}
