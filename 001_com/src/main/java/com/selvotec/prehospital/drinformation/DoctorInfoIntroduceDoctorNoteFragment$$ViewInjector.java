/*
 * Binds and unbinds the two TextViews of DoctorInfoIntroduceDoctorNoteFragment. inject looks up
 * jiyutitle and jiyucontent by id through the finder and casts them, and reset sets both back to
 * null.
 */
package com.selvotec.prehospital.drinformation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorInfoIntroduceDoctorNoteFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, DoctorInfoIntroduceDoctorNoteFragment target, Object source)
    {
        // Each lookup is required, and the quoted field description names the field if the view is
        // absent.
        View view = finder.findRequiredView(source, R.id.jiyutitle, "field 'jiyutitle'");
        target.jiyutitle = ((TextView)view);
        view = finder.findRequiredView(source, R.id.jiyucontent, "field 'jiyucontent'");
        target.jiyucontent = ((TextView)view);
    }

    public static void reset(DoctorInfoIntroduceDoctorNoteFragment target)
    {
        target.jiyutitle = null;
        target.jiyucontent = null;
    }
}
