package com.selvotec.base.dialog;

import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog fragment that dims the screen behind it while it shows.
 */
public class BlurDialogFragment extends DialogFragment {

    private static final float DIM_AMOUNT = 0.5f;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(DIM_AMOUNT);
        }
    }
}
