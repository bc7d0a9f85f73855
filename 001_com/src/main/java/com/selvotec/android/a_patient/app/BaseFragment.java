package com.selvotec.android.a_patient.app;

import android.support.v4.app.Fragment;

/**
 * Fragment that BaseFragmentManager shows and hides: it is told onFragmentResume when it comes to
 * the front and onFragmentPause when another one covers it, since hide and show do not resume or
 * pause a fragment.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set by subclasses once their views are built, so a resume before that can be told apart.
     */
    protected boolean isCreaded = false;

    protected void onFragmentResume() {
    }

    /**
     * The first resume brings the fragment to the front: BaseFragmentManager tells only a fragment
     * that it shows again, and the host's later restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isCreaded && !isHidden()) {
            onFragmentResume();
            isCreaded = true;
        }
    }

    protected void onFragmentPause() {
    }

    /**
     * Tells the fragment which kind of page it is shown as.
     */
    public void setFragmentType(int fragmentType) {
    }
}
