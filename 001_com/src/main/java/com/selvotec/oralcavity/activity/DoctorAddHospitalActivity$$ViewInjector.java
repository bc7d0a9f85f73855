/*
 * Binds DoctorAddHospitalActivity's two text fields and save button from the given view source,
 * and routes save clicks to the activity's onClick through a debouncing listener; reset clears the
 * same three references.
 */
package com.selvotec.oralcavity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorAddHospitalActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final DoctorAddHospitalActivity target, Object source)
    {
        View view;
        // findRequiredView throws with the given description if the id is missing from the source,
        // so a layout without any of these views fails here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.edtHospitalName, "field 'edtHospitalName'");
        target.edtHospitalName = (EditText) view;
        view = finder.findRequiredView(source, R.id.edtFacultyName, "field 'edtFacultyName'");
        target.edtFacultyName = (EditText) view;
        view = finder.findRequiredView(source, com.fenratia.zhumu.R.id.btnSave, "field 'btnSave' and method 'onClick'");
        target.btnSave = (Button) view;
        // The debouncing listener ignores a repeat click that arrives before the first one has
        // been handled, so one quick double tap does not run the save twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulling the references stops the activity from holding views after they are released.
     */
    public static void reset(DoctorAddHospitalActivity target)
    {
        target.edtHospitalName = null;
        target.edtFacultyName = null;
        target.btnSave = null;
    }
}
