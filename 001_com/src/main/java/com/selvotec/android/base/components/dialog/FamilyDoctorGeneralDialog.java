package com.selvotec.android.base.components.dialog;

import android.content.Context;
import android.view.View;

/**
 * The family doctor pages' notice: a GeneralDialog whose only button is an "知道了" button.
 */
public class FamilyDoctorGeneralDialog extends GeneralDialog {

    private static final String BUTTON_TEXT = "知道了";

    public FamilyDoctorGeneralDialog(Context context) {
        super(context);
    }

    @Override
    public FamilyDoctorGeneralDialog builder() {
        super.builder();
        return this;
    }

    @Override
    public FamilyDoctorGeneralDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public FamilyDoctorGeneralDialog setCancelableOnTouchOutside(boolean cancel) {
        super.setCancelableOnTouchOutside(cancel);
        return this;
    }

    public FamilyDoctorGeneralDialog setNegativeButton(View.OnClickListener listener) {
        super.setNegativeButton(BUTTON_TEXT, listener);
        return this;
    }
}
