/*
 * Base class for the consultation steps. onCreate reads the progress value and next-step name that
 * init stores in the arguments, updates the host activity's progress bar and title, and keeps the
 * host for subclasses. init must therefore be called before the fragment is attached.
 */
package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.selvotec.android.base.utils.logs.Logs;

@SuppressWarnings("ConstantConditions")
public abstract class NNCBaseFragment extends Fragment {
    protected String nextStepName;
    protected NewNetConsultSubmitActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logs.page(this.getClass().getCanonicalName());
        // Assumes the host is always a NewNetConsultSubmitActivity; any other host fails this
        // cast.
        mActivity = (NewNetConsultSubmitActivity) getActivity();
        mActivity.updateProgressBar(getArguments().getInt("progress", 0));
        nextStepName = getArguments().getString("nextStep");
        if (this instanceof UploadProveFragment) {
            mActivity.setTitleBar("上传证明");
        } else {
            mActivity.setTitleBar("");
        }
    }

    /**
     * Returns this, so a step can be created, configured and handed on in one expression.
     */
    public NNCBaseFragment init(int progress, String nextStep) {
        Bundle args = new Bundle();
        args.putInt("progress", progress);
        args.putString("nextStep", nextStep);
        setArguments(args);
        return this;
    }

    public void nextStep() {
        // A null or empty step name makes this a no-op.
        if (nextStepName != null && nextStepName.length() > 0) {
            mActivity.nextStep(nextStepName);
        }
    }

    public abstract void reload();
}
