package com.selvotec.prehospital.booking.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment with an empty view that the booking pool introduction holds, so that its free-submit
 * check (a fragment-bound request) has a fragment to report to.
 */
public class FreeCommitEmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
