package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * A dialog fragment that may be shown after its host saved its state: the transaction that adds it
 * is committed allowing state loss instead of throwing.
 */
public class StateLossDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
