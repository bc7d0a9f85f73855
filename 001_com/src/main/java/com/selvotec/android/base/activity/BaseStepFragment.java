package com.selvotec.android.base.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * One step of a BaseStepActivity: nextStep() shows the step named by setNextStepName.
 */
public class BaseStepFragment extends Fragment {

    protected Activity mActivity;
    private String mNextStepName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public BaseStepFragment setNextStepName(String nextStepName) {
        mNextStepName = nextStepName;
        return this;
    }

    public boolean isHaveNextStep() {
        return mNextStepName != null;
    }

    protected void nextStep() {
        if (isHaveNextStep() && mActivity instanceof BaseStepActivity) {
            ((BaseStepActivity) mActivity).nextStep(mNextStepName);
        }
    }
}
