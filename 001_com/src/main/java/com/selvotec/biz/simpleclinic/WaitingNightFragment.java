/*
 * Displays a title and a tip text passed in through the newInstance arguments, with the cancel
 * button hidden and a back button that forwards to the activity's back handling. ButterKnife fills
 * the annotated views in onViewCreated, so they can be used only from then on.
 */
package com.selvotec.biz.simpleclinic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;

public class WaitingNightFragment extends android.support.v4.app.Fragment {

    @InjectView(R.id.tv_title)
    protected TextView mTitle;
    @InjectView(R.id.tv_tips)
    protected TextView mTips;
    @InjectView(R.id.btn_cancel)
    protected TextView mCancelBtn;

    /**
     * The arguments are stored under the keys "title" and "tips", which onViewCreated reads back.
     */
    public static Fragment newInstance(String title, String tips) {
        Fragment fragment = new WaitingNightFragment();
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("tips", tips);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_clinic_waiting_night, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Cancel is hidden every time the view is created, whatever the arguments.
        mCancelBtn.setVisibility(View.GONE);
        String title;
        // A missing or null title or tips is shown as an empty string, so setText never receives
        // null.
        if (null == getArguments().getString("title")) {
            title = "";
        } else {
            title = getArguments().getString("title");
        }

        String tips;
        if (null == getArguments().get("tips")) {
            tips = "";
        } else {
            tips = getArguments().getString("tips");
        }

        mTitle.setText(title);
        mTips.setText(tips);
    }

    @OnClick(R.id.btn_back)
    protected void onBack(View v) {
        // Delegates to the host activity, so this button behaves the same as the system back key.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_show_order_detail)
    protected void onShowOrderDetail(View v) {
    }

    private static class Data {

        String title;
        String tips;
        String recipeTotalOrderId;
    }
}
