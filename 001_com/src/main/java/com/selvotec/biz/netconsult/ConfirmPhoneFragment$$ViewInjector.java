/*
 * Binds the confirm-phone fragment's views. It finds the required mobile input, stores it in the
 * fragment's field and forwards each after-text-change to onMobileEdit. It then wires the next
 * button to onNextClick, and reset sets the field back to null.
 */
package com.selvotec.biz.netconsult;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.PasteEditText;

/**
 * ConfirmPhoneFragment ViewInjector
 *
 */
public class ConfirmPhoneFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ConfirmPhoneFragment target, Object source) {
        View view;
        // The quoted text names what this id is bound to, and ButterKnife puts it in the error
        // raised when the view is not in the layout.
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'mMobile' and method 'onMobileEdit'");
        target.mMobile = (PasteEditText) view;
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                target.onMobileEdit(s);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // double tap runs onNextClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onNextClick(view);
            }
        });
    }

    public static void reset(ConfirmPhoneFragment target) {
        target.mMobile = null;
    }
}
