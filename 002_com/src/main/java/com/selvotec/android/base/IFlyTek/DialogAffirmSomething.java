/*
 * Shows a one-button confirmation dialog fragment. Its tip text and callbacks are set through
 * chained setters before the fragment builds its view. init puts affirmText into the tip view, and
 * both the button click and the back key are handed to the IDialog passed to setDOnClick.
 */
package com.selvotec.android.base.IFlyTek;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsDialogFragment;
import com.selvotec.android.base.components.dialog.IDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Description:用户显示确认提示
 */

public class DialogAffirmSomething extends AbsDialogFragment implements View.OnClickListener {
    public static final String TAG = "DialogAffirmSomething";
    TextView mTvAffirm;
    TextView mTvAffirmTips;
    /**
     * Starts empty and keeps its last value when setAffirmText receives null, so init never sets
     * null text.
     */
    private String affirmText = "";
    private IDialog mIDialog;

    public DialogAffirmSomething setDOnClick(IDialog onclick) {
        this.mIDialog = onclick;
        return this;
    }

    public DialogAffirmSomething setAffirmText(String text) {
        // 提示Tips
        if (text != null)
            this.affirmText = text;
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.ptt_dialog_affirm;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        mTvAffirm = (TextView) view.findViewById(R.id.tv_affirm);
        mTvAffirmTips = (TextView) view.findViewById(R.id.tv_affirm_tips);
        mTvAffirmTips.setText(affirmText);
        mTvAffirm.setOnClickListener(this);
    }

    @Override
    protected boolean onKeyBack() {
        // Whatever the IDialog returns is passed back as this fragment's back-key result.
        return mIDialog.onKeyBack();
    }

    @Override
    protected boolean isOpenFull() {
        return false;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        mIDialog.onClickButton(view);
    }

}
