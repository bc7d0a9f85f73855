package com.selvotec.android.base.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * One step of a BaseStepActivity: nextStep() shows the step named by setNextStepName.
 */
public class BaseStepFragment extends Fragment {

    /**
     * The step host, when the fragment is attached to a BaseStepActivity.
     */
    protected BaseStepActivity mActivity;
    private String mNextStepName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseStepActivity) {
            mActivity = (BaseStepActivity) activity;
        }
    }

    public BaseStepFragment setNextStepName(String nextStepName) {
        mNextStepName = nextStepName;
        return this;
    }

    public boolean isHaveNextStep() {
        return mNextStepName != null;
    }

    /**
     * Asked by the host's no-network page to load this step again.
     */
    public void reload() {
    }

    protected void nextStep() {
        if (isHaveNextStep() && mActivity != null) {
            mActivity.nextStep(mNextStepName);
        }
    }
}
