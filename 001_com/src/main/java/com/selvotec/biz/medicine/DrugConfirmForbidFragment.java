/*
 * Shows an announcement on the biz_medicine_confirm_empty layout: init binds tv_announce, marks
 * the fragment as loaded, and copies the "announce" argument into the view only when it is
 * non-empty, so an empty value leaves the layout's own text. The fragment needs an arguments
 * Bundle, since getArguments() is read without a null check.
 */
package com.selvotec.biz.medicine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;

public class DrugConfirmForbidFragment extends AbsBaseFragment {
    @InjectView(R.id.tv_announce)
    TextView tv_announce;
    String announce;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_medicine_confirm_empty;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        announce = getArguments().getString("announce");
        if (!TextUtils.isEmpty(announce)) {
            tv_announce.setText(announce);
        }
    }
}
