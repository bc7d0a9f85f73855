/*
 * Binds the description input of the message screen to VipCommitMaterialActivity and routes taps
 * on the submit button to its onClick. reset clears only the bound input field.
 */
package com.selvotec.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

public class VipCommitMaterialActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder,final com.selvotec.vip.VipCommitMaterialActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_disease_desc, "field 'edtDiseaseDesc'");
        target.edtDiseaseDesc = (EditTextPlus) view;
        // The submit button gets no field, only a debounced listener, so reset has nothing of it
        // to clear.
        view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    public static void reset(com.selvotec.vip.VipCommitMaterialActivity target) {
        target.edtDiseaseDesc = null;
    }
}
